/*
 * Declares the one method that fills a ShareFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.share;

public interface ShareFragment_GeneratedInjector {
  void injectShareFragment(ShareFragment fragment);
}
