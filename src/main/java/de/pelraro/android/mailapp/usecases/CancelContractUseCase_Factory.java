package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

public final class CancelContractUseCase_Factory implements Factory<CancelContractUseCase> {
  @Override
  public CancelContractUseCase get() {
    return newInstance();
  }

  public static CancelContractUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CancelContractUseCase newInstance() {
    return new CancelContractUseCase();
  }

  /**
   * Only one factory exists, built on the first create() call; get() still returns a new use case
   * every time.
   */
  private static final class InstanceHolder {
    private static final CancelContractUseCase_Factory INSTANCE = new CancelContractUseCase_Factory();
  }
}
