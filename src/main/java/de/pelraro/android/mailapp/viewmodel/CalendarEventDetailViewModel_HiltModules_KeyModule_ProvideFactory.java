/*
 * Serves the constant from KeyModule.provide for CalendarEventDetailViewModel as a Dagger Factory
 * of Boolean, and get boxes it, so callers always see true. create returns the one instance held
 * in InstanceHolder, which is built lazily on first access.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarEventDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarEventDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
