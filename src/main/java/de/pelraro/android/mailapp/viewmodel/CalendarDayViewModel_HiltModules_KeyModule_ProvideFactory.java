/*
 * Adapts the static KeyModule.provide of CalendarDayViewModel into a Dagger Factory of Boolean
 * that always yields true. A single instance lives in InstanceHolder and is created when create
 * first touches it, so repeated create calls return the same object.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarDayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarDayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
