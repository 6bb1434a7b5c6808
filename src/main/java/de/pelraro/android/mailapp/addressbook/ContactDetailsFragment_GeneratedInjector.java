/*
 * Declares one void method through which an implementer acts on a ContactDetailsFragment.
 */
package de.pelraro.android.mailapp.addressbook;

public interface ContactDetailsFragment_GeneratedInjector {
  void injectContactDetailsFragment(ContactDetailsFragment contactDetailsFragment);
}
