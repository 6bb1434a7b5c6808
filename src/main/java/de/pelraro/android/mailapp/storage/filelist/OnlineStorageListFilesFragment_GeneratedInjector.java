/*
 * Declares the one method that fills an OnlineStorageListFilesFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.storage.filelist;

public interface OnlineStorageListFilesFragment_GeneratedInjector {
  void injectOnlineStorageListFilesFragment(OnlineStorageListFilesFragment fragment);
}
