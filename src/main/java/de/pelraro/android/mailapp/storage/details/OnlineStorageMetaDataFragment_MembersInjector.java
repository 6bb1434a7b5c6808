/*
 * Sets the progressListener field of an existing OnlineStorageMetaDataFragment, taking the value
 * from a Dagger Provider. A caller builds the injector through create, then calls injectMembers on
 * each fragment instance.
 */
package de.pelraro.android.mailapp.storage.details;

import dagger.MembersInjector;

import de.pelraro.android.mailapp.api.ProgressListener;

import javax.inject.Provider;

public final class OnlineStorageMetaDataFragment_MembersInjector implements
    MembersInjector<OnlineStorageMetaDataFragment> {
  private final Provider<ProgressListener> progressListenerProvider;

  public OnlineStorageMetaDataFragment_MembersInjector(
      Provider<ProgressListener> progressListenerProvider) {
    this.progressListenerProvider = progressListenerProvider;
  }

  public static MembersInjector<OnlineStorageMetaDataFragment> create(
      Provider<ProgressListener> progressListenerProvider) {
    return new OnlineStorageMetaDataFragment_MembersInjector(progressListenerProvider);
  }

  @Override
  public void injectMembers(OnlineStorageMetaDataFragment instance) {
    // Calls the provider once for every injectMembers call, so each fragment gets whatever that
    // provider hands out.
    injectProgressListener(instance, progressListenerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must not be private and must sit in
   * this package.
   */
  public static void injectProgressListener(OnlineStorageMetaDataFragment instance,
      ProgressListener progressListener) {
    instance.progressListener = progressListener;
  }
}
