/*
 * Declares the one method that fills a PushFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface PushFragment_GeneratedInjector {
  void injectPushFragment(PushFragment fragment);
}
