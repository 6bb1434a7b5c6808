/*
 * Dagger factory that builds a ViewContactUseCase, which takes no dependencies; each get call
 * returns a new instance.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

public final class ViewContactUseCase_Factory implements Factory<ViewContactUseCase> {
  @Override
  public ViewContactUseCase get() {
    return newInstance();
  }

  public static ViewContactUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewContactUseCase newInstance() {
    return new ViewContactUseCase();
  }

  /**
   * Java loads this holder only when create first reads INSTANCE, so every caller shares that one
   * factory.
   */
  private static final class InstanceHolder {
    private static final ViewContactUseCase_Factory INSTANCE = new ViewContactUseCase_Factory();
  }
}
