/*
 * Dagger factory that supplies PurchaseViewModel instances built from a CheckHasNetworkUseCase
 * provider.
 */
package de.pelraro.android.mailapp.settings;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public PurchaseViewModel_Factory(Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Each call takes a use case from the provider and constructs a new view model; nothing is
    // cached here.
    return newInstance(hasNetworkProvider.get());
  }

  public static PurchaseViewModel_Factory create(
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new PurchaseViewModel_Factory(hasNetworkProvider);
  }

  /**
   * Builds from an already resolved use case; get() routes through here.
   */
  public static PurchaseViewModel newInstance(CheckHasNetworkUseCase hasNetwork) {
    return new PurchaseViewModel(hasNetwork);
  }
}
