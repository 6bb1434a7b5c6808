/*
 * Exposes KeyModule's true flag as a Dagger Factory of Boolean. create() returns one shared
 * instance from a nested holder class, built on first use, and get() boxes the flag.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class AdressbookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdressbookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdressbookViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdressbookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdressbookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
