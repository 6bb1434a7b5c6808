/*
 * Declares the one method that fills an EmailPreviewFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface EmailPreviewFragment_GeneratedInjector {
  void injectEmailPreviewFragment(EmailPreviewFragment fragment);
}
