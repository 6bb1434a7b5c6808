/*
 * Returns KeyModule's true flag as a Boolean, through one shared factory instance that create()
 * hands out.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class CalendarRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarRecurrenceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first call to create(), so every caller
   * gets the same factory.
   */
  private static final class InstanceHolder {
    private static final CalendarRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
