/*
 * Declares the one method that fills a FeedbackFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.settings;

public interface FeedbackFragment_GeneratedInjector {
  void injectFeedbackFragment(FeedbackFragment fragment);
}
