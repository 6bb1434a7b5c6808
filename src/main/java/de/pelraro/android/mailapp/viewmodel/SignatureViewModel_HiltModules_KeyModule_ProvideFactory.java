/*
 * Adapts KeyModule.provide to Factory<Boolean>, so get() returns its constant true in boxed form.
 * create() returns one shared factory kept in InstanceHolder, which the JVM initializes only when
 * create() first reads it.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

public final class SignatureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignatureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignatureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SignatureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignatureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
