/*
 * Supplies KeyModule's true flag as a Boolean through one shared factory. get() and the static
 * provide() both return the module's value.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class CalendarTransparencyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CalendarTransparencyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CalendarTransparencyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, and that creates the
   * single shared factory.
   */
  private static final class InstanceHolder {
    private static final CalendarTransparencyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarTransparencyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
