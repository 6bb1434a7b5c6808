/*
 * Declares the single injection entry point that accepts a MailSubFolderFragment instance.
 */
package de.pelraro.android.mailapp.mails.folders;

public interface MailSubFolderFragment_GeneratedInjector {
  void injectMailSubFolderFragment(MailSubFolderFragment mailSubFolderFragment);
}
