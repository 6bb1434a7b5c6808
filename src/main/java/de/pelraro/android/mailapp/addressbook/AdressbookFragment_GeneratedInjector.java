/*
 * Declares one void method through which an implementer acts on an AdressbookFragment.
 */
package de.pelraro.android.mailapp.addressbook;

public interface AdressbookFragment_GeneratedInjector {
  void injectAdressbookFragment(AdressbookFragment adressbookFragment);
}
