/*
 * Declares one void method through which an implementer acts on a PickContactFragment.
 */
package de.pelraro.android.mailapp.addressbook;

public interface PickContactFragment_GeneratedInjector {
  void injectPickContactFragment(PickContactFragment pickContactFragment);
}
