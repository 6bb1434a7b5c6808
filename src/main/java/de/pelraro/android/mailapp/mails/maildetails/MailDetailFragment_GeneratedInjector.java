/*
 * Declares the single injection entry point that accepts a MailDetailFragment instance.
 */
package de.pelraro.android.mailapp.mails.maildetails;

public interface MailDetailFragment_GeneratedInjector {
  void injectMailDetailFragment(MailDetailFragment mailDetailFragment);
}
