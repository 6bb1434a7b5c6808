/*
 * Dagger factory that builds an IsAdLoadedUseCase around an AdsUseCase. The AdsUseCase comes from
 * the stored provider.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsAdLoadedUseCase_Factory implements Factory<IsAdLoadedUseCase> {
  private final Provider<AdsUseCase> adHelperProvider;

  public IsAdLoadedUseCase_Factory(Provider<AdsUseCase> adHelperProvider) {
    this.adHelperProvider = adHelperProvider;
  }

  @Override
  public IsAdLoadedUseCase get() {
    // Calls the provider afresh each time, so the use case gets whatever AdsUseCase the provider
    // returns at that moment.
    return newInstance(adHelperProvider.get());
  }

  public static IsAdLoadedUseCase_Factory create(Provider<AdsUseCase> adHelperProvider) {
    return new IsAdLoadedUseCase_Factory(adHelperProvider);
  }

  public static IsAdLoadedUseCase newInstance(AdsUseCase adHelper) {
    return new IsAdLoadedUseCase(adHelper);
  }
}
