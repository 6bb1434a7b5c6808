/*
 * Declares the one method that fills an OnlineStoragePickFolderFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.storage.folderlist;

public interface OnlineStoragePickFolderFragment_GeneratedInjector {
  void injectOnlineStoragePickFolderFragment(OnlineStoragePickFolderFragment fragment);
}
