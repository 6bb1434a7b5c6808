/*
 * Declares the one method that fills an OnlineStorageMetaDataFragment's injected dependencies.
 */
package de.pelraro.android.mailapp.storage.details;

public interface OnlineStorageMetaDataFragment_GeneratedInjector {
  void injectOnlineStorageMetaDataFragment(OnlineStorageMetaDataFragment fragment);
}
