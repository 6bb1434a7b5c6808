/*
 * Wraps KeyModule.provide as a Factory<Boolean> whose get() returns the boxed true. create()
 * returns a single instance stored in the nested InstanceHolder, which is initialized on first
 * access.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class PushViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PushViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PushViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PushViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
