/*
 * Declares the one method that fills a PurchaseFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface PurchaseFragment_GeneratedInjector {
  void injectPurchaseFragment(PurchaseFragment fragment);
}
