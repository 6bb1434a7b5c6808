/*
 * Declares one void method through which an implementer acts on a PickContactDetailsFragment.
 */
package de.pelraro.android.mailapp.addressbook;

public interface PickContactDetailsFragment_GeneratedInjector {
  void injectPickContactDetailsFragment(PickContactDetailsFragment pickContactDetailsFragment);
}
