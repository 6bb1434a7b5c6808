/*
 * Declares the one method that fills a CreditFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface CreditFragment_GeneratedInjector {
  void injectCreditFragment(CreditFragment fragment);
}
