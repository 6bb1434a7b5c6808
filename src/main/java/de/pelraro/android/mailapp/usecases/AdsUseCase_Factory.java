/*
 * Dagger factory that builds an AdsUseCase, which takes no dependencies; each get call makes a new
 * instance.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

public final class AdsUseCase_Factory implements Factory<AdsUseCase> {
  @Override
  public AdsUseCase get() {
    return newInstance();
  }

  public static AdsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdsUseCase newInstance() {
    return new AdsUseCase();
  }

  /**
   * Java creates INSTANCE only when create first reads it, so every caller shares one factory.
   */
  private static final class InstanceHolder {
    private static final AdsUseCase_Factory INSTANCE = new AdsUseCase_Factory();
  }
}
