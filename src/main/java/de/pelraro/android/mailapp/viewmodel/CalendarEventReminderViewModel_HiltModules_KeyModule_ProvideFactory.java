/*
 * Gives Dagger a Factory of Boolean for the key module of CalendarEventReminderViewModel, where
 * get and the static provide both return KeyModule.provide, which is always true. create hands
 * back the one instance stored in InstanceHolder, initialized lazily when first referenced.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class CalendarEventReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarEventReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarEventReminderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CalendarEventReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarEventReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
