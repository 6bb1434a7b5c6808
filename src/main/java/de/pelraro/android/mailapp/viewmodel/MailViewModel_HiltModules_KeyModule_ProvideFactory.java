/*
 * Dagger factory for KeyModule.provide(), which always returns true for MailViewModel. get() and
 * the static provide() delegate to it, and create() hands out one shared instance.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class MailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Under JVM class initialisation rules, INSTANCE is built only when create() first touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final MailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
