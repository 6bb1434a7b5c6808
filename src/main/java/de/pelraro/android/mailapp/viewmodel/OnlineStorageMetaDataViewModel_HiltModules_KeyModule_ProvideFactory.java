/*
 * Dagger factory for the true value KeyModule contributes for OnlineStorageMetaDataViewModel:
 * get() boxes the result of provide(), which forwards to KeyModule.provide(), and create() always
 * returns the same instance, kept in a nested holder class that is set up on first use.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class OnlineStorageMetaDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnlineStorageMetaDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnlineStorageMetaDataViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OnlineStorageMetaDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnlineStorageMetaDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
