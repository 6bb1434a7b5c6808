/*
 * Declares the one method that fills a PinProtectionFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface PinProtectionFragment_GeneratedInjector {
  void injectPinProtectionFragment(PinProtectionFragment fragment);
}
