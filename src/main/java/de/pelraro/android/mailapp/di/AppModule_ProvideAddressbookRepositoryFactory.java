/*
 * Builds an AddressbookRepositoryImpl for Dagger from an AccountRepository, an AddressbookApi and
 * a CheckHasNetworkUseCase. get resolves all three providers and hands the values to
 * AppModule.provideAddressbookRepository. The static helper rejects a null result.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.addressbook.AddressbookApi;
import de.pelraro.android.mailapp.addressbook.AddressbookRepositoryImpl;
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;
import de.pelraro.android.mailapp.login.AccountRepository;
import javax.inject.Provider;

/**
 * Dagger factory for AddressbookRepositoryImpl that delegates construction to AppModule.provideAddressbookRepository.
 */
public final class AppModule_ProvideAddressbookRepositoryFactory implements Factory<AddressbookRepositoryImpl> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AddressbookApi> apiProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public AppModule_ProvideAddressbookRepositoryFactory(Provider<AccountRepository> accountRepositoryProvider, Provider<AddressbookApi> apiProvider, Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiProvider = apiProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public AddressbookRepositoryImpl get() {
    // Java evaluates arguments left to right, so the account repository is resolved first, then
    // the API, then the network use case. If one of them throws, the later ones are not resolved.
    return provideAddressbookRepository(accountRepositoryProvider.get(), apiProvider.get(), hasNetworkProvider.get());
  }

  public static AppModule_ProvideAddressbookRepositoryFactory create(Provider<AccountRepository> accountRepositoryProvider, Provider<AddressbookApi> apiProvider, Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new AppModule_ProvideAddressbookRepositoryFactory(accountRepositoryProvider, apiProvider, hasNetworkProvider);
  }

  public static AddressbookRepositoryImpl provideAddressbookRepository(AccountRepository accountRepository, AddressbookApi api, CheckHasNetworkUseCase hasNetwork) {
    // Can also be called directly with ready instances, skipping the providers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAddressbookRepository(accountRepository, api, hasNetwork));
  }
}
