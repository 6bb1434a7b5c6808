/*
 * Supplies the KeyModule entry for MailListViewModel as a Dagger factory. create() returns one
 * shared instance held in InstanceHolder, which the JVM initializes once on first use. get() boxes
 * the true that KeyModule.provide() returns.
 */
package de.pelraro.android.mailapp.mails.list;

import dagger.internal.Factory;

public final class MailListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MailListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MailListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MailListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
