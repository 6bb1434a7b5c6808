/*
 * Declares the one method that fills an AppearanceFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface AppearanceFragment_GeneratedInjector {
  void injectAppearanceFragment(AppearanceFragment fragment);
}
