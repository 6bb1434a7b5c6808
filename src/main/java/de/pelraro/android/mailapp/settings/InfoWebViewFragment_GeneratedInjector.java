/*
 * Declares the one method that fills an InfoWebViewFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface InfoWebViewFragment_GeneratedInjector {
  void injectInfoWebViewFragment(InfoWebViewFragment fragment);
}
