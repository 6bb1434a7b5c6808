/*
 * Declares the one method that fills an InfoFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface InfoFragment_GeneratedInjector {
  void injectInfoFragment(InfoFragment fragment);
}
