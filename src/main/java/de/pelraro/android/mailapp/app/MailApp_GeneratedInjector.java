/*
 * Declares the one method by which a MailApp instance receives its injected fields.
 */
package de.pelraro.android.mailapp.app;

public interface MailApp_GeneratedInjector {
  void injectMailApp(MailApp mailApp);
}
