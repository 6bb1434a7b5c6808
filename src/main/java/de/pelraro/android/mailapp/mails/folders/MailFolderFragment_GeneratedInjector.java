/*
 * Declares the single injection entry point that accepts a MailFolderFragment instance.
 */
package de.pelraro.android.mailapp.mails.folders;

public interface MailFolderFragment_GeneratedInjector {
  void injectMailFolderFragment(MailFolderFragment mailFolderFragment);
}
