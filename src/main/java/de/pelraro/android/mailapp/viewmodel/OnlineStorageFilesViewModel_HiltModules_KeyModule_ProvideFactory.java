/*
 * Dagger factory for the true value that KeyModule contributes for OnlineStorageFilesViewModel:
 * get() boxes the result of provide(), which forwards to KeyModule.provide(), and create() returns
 * one shared instance kept in a nested holder class.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class OnlineStorageFilesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnlineStorageFilesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnlineStorageFilesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OnlineStorageFilesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnlineStorageFilesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
