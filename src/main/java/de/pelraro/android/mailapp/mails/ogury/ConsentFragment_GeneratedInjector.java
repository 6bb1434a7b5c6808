/*
 * Declares the single injection entry point that accepts a ConsentFragment instance.
 */
package de.pelraro.android.mailapp.mails.ogury;

public interface ConsentFragment_GeneratedInjector {
  void injectConsentFragment(ConsentFragment consentFragment);
}
