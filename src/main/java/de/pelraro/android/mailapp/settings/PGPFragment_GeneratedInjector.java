/*
 * Declares the one method that fills a PGPFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface PGPFragment_GeneratedInjector {
  void injectPGPFragment(PGPFragment fragment);
}
