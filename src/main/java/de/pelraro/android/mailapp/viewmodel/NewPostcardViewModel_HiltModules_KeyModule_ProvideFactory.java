/*
 * Wraps KeyModule's constant true marker as a Dagger Factory; get() and the static provide() both
 * delegate to KeyModule.provide().
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class NewPostcardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewPostcardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewPostcardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, so the single shared instance is
   * created lazily without locking.
   */
  private static final class InstanceHolder {
    private static final NewPostcardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewPostcardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
