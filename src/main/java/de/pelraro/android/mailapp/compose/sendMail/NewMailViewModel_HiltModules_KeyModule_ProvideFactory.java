/*
 * Dagger factory for the KeyModule boolean that hands each get() to KeyModule.provide(); create()
 * returns one shared instance.
 */
package de.pelraro.android.mailapp.compose.sendMail;

import dagger.internal.Factory;

public final class NewMailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewMailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewMailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the shared instance until create() first touches it, relying on
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final NewMailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewMailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
