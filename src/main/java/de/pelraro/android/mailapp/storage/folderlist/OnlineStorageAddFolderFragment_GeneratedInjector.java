/*
 * Declares the one method that fills an OnlineStorageAddFolderFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.storage.folderlist;

public interface OnlineStorageAddFolderFragment_GeneratedInjector {
  void injectOnlineStorageAddFolderFragment(OnlineStorageAddFolderFragment fragment);
}
