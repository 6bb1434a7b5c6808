/*
 * Declares the single injection entry point that accepts a MailListFragment instance.
 */
package de.pelraro.android.mailapp.mails.list;

public interface MailListFragment_GeneratedInjector {
  void injectMailListFragment(MailListFragment mailListFragment);
}
