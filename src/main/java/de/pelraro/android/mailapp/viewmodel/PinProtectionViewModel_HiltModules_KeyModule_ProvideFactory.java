/*
 * Exposes KeyModule.provide as a Factory<Boolean>, so get() returns the boxed true from that
 * static method. create() always hands out one shared instance, held in InstanceHolder and set up
 * on first access.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class PinProtectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PinProtectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinProtectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PinProtectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinProtectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
