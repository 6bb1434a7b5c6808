/*
 * Declares one void method through which an implementer acts on a NewContactFragment.
 */
package de.pelraro.android.mailapp.addressbook;

public interface NewContactFragment_GeneratedInjector {
  void injectNewContactFragment(NewContactFragment newContactFragment);
}
