/*
 * Builds an AccountRepository for Dagger from a provider of AccountApi and a
 * CheckHasNetworkUseCase. It delegates to AppModule.provideAccountRepository and rejects a null
 * result.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountApi;
import de.pelraro.android.mailapp.login.AccountRepository;
import javax.inject.Provider;

/**
 * Dagger factory for AccountRepository that delegates construction to AppModule.provideAccountRepository.
 */
public final class AppModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  /**
   * Kept as a provider, not an instance, because the module method receives the provider itself.
   */
  private final Provider<AccountApi> providerProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public AppModule_ProvideAccountRepositoryFactory(Provider<AccountApi> providerProvider, Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.providerProvider = providerProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public AccountRepository get() {
    // Only the network use case is resolved here. The AccountApi provider is passed on unresolved,
    // so when to resolve the API is left to provideAccountRepository.
    return provideAccountRepository(providerProvider, hasNetworkProvider.get());
  }

  public static AppModule_ProvideAccountRepositoryFactory create(Provider<AccountApi> providerProvider, Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new AppModule_ProvideAccountRepositoryFactory(providerProvider, hasNetworkProvider);
  }

  public static AccountRepository provideAccountRepository(Provider<AccountApi> provider, CheckHasNetworkUseCase hasNetwork) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccountRepository(provider, hasNetwork));
  }
}
