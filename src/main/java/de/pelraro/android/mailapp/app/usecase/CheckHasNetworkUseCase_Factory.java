/*
 * Dagger factory for CheckHasNetworkUseCase, which has no dependencies. create hands out one
 * shared factory held in InstanceHolder, while every get still builds a new use case.
 */
package de.pelraro.android.mailapp.app.usecase;

import dagger.internal.Factory;

public final class CheckHasNetworkUseCase_Factory implements Factory<CheckHasNetworkUseCase> {
  @Override
  public CheckHasNetworkUseCase get() {
    return newInstance();
  }

  public static CheckHasNetworkUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckHasNetworkUseCase newInstance() {
    return new CheckHasNetworkUseCase();
  }

  private static final class InstanceHolder {
    private static final CheckHasNetworkUseCase_Factory INSTANCE = new CheckHasNetworkUseCase_Factory();
  }
}
