/*
 * Declares the one method that fills a SettingsFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment fragment);
}
