/*
 * Supplies AdViewModel objects to Dagger from providers of CanShowInterstitialUseCase, AdsUseCase,
 * LoadAdsUseCase and AdDataWrapper. The constructor or create stores the providers once. Every
 * get() reads each provider and passes the four values through newInstance to the AdViewModel
 * constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.model.AdDataWrapper;
import de.pelraro.android.mailapp.usecases.AdsUseCase;
import de.pelraro.android.mailapp.usecases.CanShowInterstitialUseCase;
import de.pelraro.android.mailapp.usecases.LoadAdsUseCase;

import javax.inject.Provider;

public final class AdViewModel_Factory implements Factory<AdViewModel> {
  /**
   * Field names differ from their types (canShowAds holds CanShowInterstitialUseCase, and initAds
   * holds AdsUseCase). Constructor parameter order, not these names, decides which value goes
   * where.
   */
  private final Provider<CanShowInterstitialUseCase> canShowAdsUseCaseProvider;

  private final Provider<AdsUseCase> initAdsUseCaseProvider;

  private final Provider<LoadAdsUseCase> loadAdsUseCaseProvider;

  private final Provider<AdDataWrapper> adDataWrapperProvider;

  public AdViewModel_Factory(Provider<CanShowInterstitialUseCase> canShowAdsUseCaseProvider,
      Provider<AdsUseCase> initAdsUseCaseProvider,
      Provider<LoadAdsUseCase> loadAdsUseCaseProvider,
      Provider<AdDataWrapper> adDataWrapperProvider) {
    this.canShowAdsUseCaseProvider = canShowAdsUseCaseProvider;
    this.initAdsUseCaseProvider = initAdsUseCaseProvider;
    this.loadAdsUseCaseProvider = loadAdsUseCaseProvider;
    this.adDataWrapperProvider = adDataWrapperProvider;
  }

  @Override
  public AdViewModel get() {
    // Each call builds a new AdViewModel. Whether the AdDataWrapper it receives is shared with
    // other objects depends on how that provider is bound.
    return newInstance(canShowAdsUseCaseProvider.get(), initAdsUseCaseProvider.get(), loadAdsUseCaseProvider.get(), adDataWrapperProvider.get());
  }

  public static AdViewModel_Factory create(
      Provider<CanShowInterstitialUseCase> canShowAdsUseCaseProvider,
      Provider<AdsUseCase> initAdsUseCaseProvider,
      Provider<LoadAdsUseCase> loadAdsUseCaseProvider,
      Provider<AdDataWrapper> adDataWrapperProvider) {
    return new AdViewModel_Factory(canShowAdsUseCaseProvider, initAdsUseCaseProvider, loadAdsUseCaseProvider, adDataWrapperProvider);
  }

  public static AdViewModel newInstance(CanShowInterstitialUseCase canShowAdsUseCase,
      AdsUseCase initAdsUseCase, LoadAdsUseCase loadAdsUseCase, AdDataWrapper adDataWrapper) {
    return new AdViewModel(canShowAdsUseCase, initAdsUseCase, loadAdsUseCase, adDataWrapper);
  }
}
