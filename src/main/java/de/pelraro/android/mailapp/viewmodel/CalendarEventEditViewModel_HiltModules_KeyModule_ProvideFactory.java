/*
 * Turns the static KeyModule.provide for CalendarEventEditViewModel into a Dagger Factory of
 * Boolean, boxing its constant true on each get. The single instance sits in InstanceHolder and is
 * initialized the first time create reads it.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class CalendarEventEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarEventEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarEventEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CalendarEventEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarEventEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
