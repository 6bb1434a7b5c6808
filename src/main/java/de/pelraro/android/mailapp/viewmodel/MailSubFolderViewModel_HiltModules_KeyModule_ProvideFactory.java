/*
 * Dagger factory for the boolean from MailSubFolderViewModel_HiltModules.KeyModule.provide();
 * get() and the static provide() both call that method each time and do not cache its value.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class MailSubFolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MailSubFolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MailSubFolderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single shared factory until create() first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final MailSubFolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MailSubFolderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
