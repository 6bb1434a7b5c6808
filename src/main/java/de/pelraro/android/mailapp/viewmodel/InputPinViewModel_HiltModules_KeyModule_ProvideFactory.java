/*
 * Supplies the boolean marker for InputPinViewModel's key map entry as a Dagger Factory, through
 * one instance that is created lazily and then shared.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class InputPinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Each call returns the same object, which is built when InstanceHolder is first initialized.
   */
  public static InputPinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InputPinViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class on first access and only once, so INSTANCE is built one
   * time.
   */
  private static final class InstanceHolder {
    private static final InputPinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InputPinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
