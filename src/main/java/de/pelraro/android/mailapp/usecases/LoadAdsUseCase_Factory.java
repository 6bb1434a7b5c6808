/*
 * Dagger factory that builds a LoadAdsUseCase around an AdsUseCase taken from a Provider. The
 * constructor parameter is named initAdsUseCase.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadAdsUseCase_Factory implements Factory<LoadAdsUseCase> {
  private final Provider<AdsUseCase> initAdsUseCaseProvider;

  public LoadAdsUseCase_Factory(Provider<AdsUseCase> initAdsUseCaseProvider) {
    this.initAdsUseCaseProvider = initAdsUseCaseProvider;
  }

  @Override
  public LoadAdsUseCase get() {
    // Resolves the AdsUseCase on each call and hands it straight to newInstance.
    return newInstance(initAdsUseCaseProvider.get());
  }

  public static LoadAdsUseCase_Factory create(Provider<AdsUseCase> initAdsUseCaseProvider) {
    return new LoadAdsUseCase_Factory(initAdsUseCaseProvider);
  }

  public static LoadAdsUseCase newInstance(AdsUseCase initAdsUseCase) {
    return new LoadAdsUseCase(initAdsUseCase);
  }
}
