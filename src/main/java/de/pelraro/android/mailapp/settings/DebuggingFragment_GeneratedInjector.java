/*
 * Declares the one method that fills a DebuggingFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface DebuggingFragment_GeneratedInjector {
  void injectDebuggingFragment(DebuggingFragment fragment);
}
