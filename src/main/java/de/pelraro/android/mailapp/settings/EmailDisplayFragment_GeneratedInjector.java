/*
 * Declares the one method that fills an EmailDisplayFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface EmailDisplayFragment_GeneratedInjector {
  void injectEmailDisplayFragment(EmailDisplayFragment fragment);
}
