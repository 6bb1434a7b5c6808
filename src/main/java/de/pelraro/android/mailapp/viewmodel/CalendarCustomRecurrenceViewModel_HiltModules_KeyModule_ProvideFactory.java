/*
 * Wraps KeyModule.provide in a Dagger Factory of Boolean, where get boxes the static provide
 * result, which comes from the module and is therefore always true. create returns one shared
 * instance kept in a holder class that the JVM initializes on first use.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class CalendarCustomRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarCustomRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarCustomRecurrenceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CalendarCustomRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarCustomRecurrenceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
