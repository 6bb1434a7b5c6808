/*
 * Declares the one method that fills an OnlineStoragePickFilesFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.storage.filelist;

public interface OnlineStoragePickFilesFragment_GeneratedInjector {
  void injectOnlineStoragePickFilesFragment(OnlineStoragePickFilesFragment fragment);
}
