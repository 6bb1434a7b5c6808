/*
 * Declares the one method that fills an OnlineStorageListFolderFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.storage.folderlist;

public interface OnlineStorageListFolderFragment_GeneratedInjector {
  void injectOnlineStorageListFolderFragment(OnlineStorageListFolderFragment fragment);
}
