/*
 * Declares the single injection entry point that accepts an AddToContactFragment instance.
 */
package de.pelraro.android.mailapp.mails.maildetails;

public interface AddToContactFragment_GeneratedInjector {
  void injectAddToContactFragment(AddToContactFragment addToContactFragment);
}
