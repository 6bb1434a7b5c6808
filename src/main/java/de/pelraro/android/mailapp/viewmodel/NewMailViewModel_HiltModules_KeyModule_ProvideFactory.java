/*
 * Wraps KeyModule's constant true marker as a Dagger Factory; get() and the static provide() both
 * delegate to KeyModule.provide().
 */
package de.pelraro.android.mailapp.viewmodel;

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
   * The JVM initializes this holder on the first create() call, so the single shared instance is
   * created lazily without locking.
   */
  private static final class InstanceHolder {
    private static final NewMailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewMailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
