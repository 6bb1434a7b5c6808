/*
 * Declares the single injection entry point that accepts a PickMailFolderFragment instance.
 */
package de.pelraro.android.mailapp.mails.folders;

public interface PickMailFolderFragment_GeneratedInjector {
  void injectPickMailFolderFragment(PickMailFolderFragment pickMailFolderFragment);
}
