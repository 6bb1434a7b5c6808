/*
 * Dagger Factory for the KeyModule marker Boolean. get() and the static provide() both delegate to
 * MailDetailViewModel_HiltModules.KeyModule.provide(), and create() returns one shared factory.
 */
package de.pelraro.android.mailapp.mails.maildetails;

import dagger.internal.Factory;

public final class MailDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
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
   * Holder idiom: INSTANCE is built the first time create() touches this nested class, and later
   * calls reuse it.
   */
  private static final class InstanceHolder {
    private static final MailDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
