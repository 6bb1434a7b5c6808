/*
 * Declares the one method that fills a SignatureFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface SignatureFragment_GeneratedInjector {
  void injectSignatureFragment(SignatureFragment fragment);
}
