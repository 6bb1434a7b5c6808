/*
 * Declares the one method that fills a ListSettingsFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface ListSettingsFragment_GeneratedInjector {
  void injectListSettingsFragment(ListSettingsFragment fragment);
}
