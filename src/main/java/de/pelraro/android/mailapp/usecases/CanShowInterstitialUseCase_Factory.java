/*
 * Dagger factory that builds a CanShowInterstitialUseCase from an IsAdLoadedUseCase and an
 * AdDataWrapper, each taken from its own Provider. The create method wraps the two providers, and
 * get resolves both and passes them to newInstance.
 */
package de.pelraro.android.mailapp.usecases;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.model.AdDataWrapper;

import javax.inject.Provider;

public final class CanShowInterstitialUseCase_Factory implements Factory<CanShowInterstitialUseCase> {
  private final Provider<IsAdLoadedUseCase> isAdLoadedUseCaseProvider;

  private final Provider<AdDataWrapper> adDataWrapperProvider;

  public CanShowInterstitialUseCase_Factory(
      Provider<IsAdLoadedUseCase> isAdLoadedUseCaseProvider,
      Provider<AdDataWrapper> adDataWrapperProvider) {
    this.isAdLoadedUseCaseProvider = isAdLoadedUseCaseProvider;
    this.adDataWrapperProvider = adDataWrapperProvider;
  }

  @Override
  public CanShowInterstitialUseCase get() {
    // Resolves both providers again on every call, in the order the constructor expects.
    return newInstance(isAdLoadedUseCaseProvider.get(), adDataWrapperProvider.get());
  }

  public static CanShowInterstitialUseCase_Factory create(
      Provider<IsAdLoadedUseCase> isAdLoadedUseCaseProvider,
      Provider<AdDataWrapper> adDataWrapperProvider) {
    return new CanShowInterstitialUseCase_Factory(isAdLoadedUseCaseProvider, adDataWrapperProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold both dependencies can build the use
   * case directly.
   */
  public static CanShowInterstitialUseCase newInstance(IsAdLoadedUseCase isAdLoadedUseCase,
      AdDataWrapper adDataWrapper) {
    return new CanShowInterstitialUseCase(isAdLoadedUseCase, adDataWrapper);
  }
}
