/*
 * Exposes KeyModule's constant true as a Dagger Factory, shared as a single instance.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class ListSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result from provide() to satisfy Factory<Boolean>.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, thread-safely, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ListSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
