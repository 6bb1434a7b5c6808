/*
 * Exposes KeyModule's constant true as a Dagger Factory, shared as a single instance.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class MailDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result from provide() to satisfy Factory<Boolean>.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static MailDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MailDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, thread-safely, on first access from create().
   */
  private static final class InstanceHolder {
    private static final MailDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
