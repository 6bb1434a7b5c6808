/*
 * Builds the purchase repository from an AccountApi supplied through an injected provider. get()
 * resolves the API first, then passes it to the static method, which calls AppModule.INSTANCE and
 * rejects a null repository.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.api.definition.AccountApi;
import de.pelraro.android.mailapp.repository.PurchaseRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePurchaseRepositoryFactory implements Factory<PurchaseRepository> {
  // Held as a provider rather than an AccountApi, so the API is resolved only when get() runs, not
  // when the factory is built.
  private final Provider<AccountApi> apiProvider;

  public AppModule_ProvidePurchaseRepositoryFactory(Provider<AccountApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PurchaseRepository get() {
    return providePurchaseRepository(apiProvider.get());
  }

  public static AppModule_ProvidePurchaseRepositoryFactory create(Provider<AccountApi> apiProvider) {
    return new AppModule_ProvidePurchaseRepositoryFactory(apiProvider);
  }

  public static PurchaseRepository providePurchaseRepository(AccountApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePurchaseRepository(api));
  }
}
