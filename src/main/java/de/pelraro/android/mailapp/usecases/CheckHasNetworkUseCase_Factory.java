/*
 * Dagger factory that builds a CheckHasNetworkUseCase, which takes no dependencies; each get call
 * returns a new instance.
 */
package de.pelraro.android.mailapp.usecases;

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

  /**
   * The JVM initializes this nested class on first access, giving one lazily created factory
   * without locking.
   */
  private static final class InstanceHolder {
    private static final CheckHasNetworkUseCase_Factory INSTANCE = new CheckHasNetworkUseCase_Factory();
  }
}
