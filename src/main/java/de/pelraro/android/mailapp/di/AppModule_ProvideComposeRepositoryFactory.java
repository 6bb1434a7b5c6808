/*
 * Builds a ComposeRepository for Dagger from an AccountRepository and a ComposeApi. get resolves
 * both providers and passes the values to AppModule.provideComposeRepository. The static helper
 * throws on a null result.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.compose.ComposeApi;
import de.pelraro.android.mailapp.compose.sendMail.ComposeRepository;
import de.pelraro.android.mailapp.login.AccountRepository;
import javax.inject.Provider;

/**
 * Dagger factory for ComposeRepository that delegates construction to AppModule.provideComposeRepository.
 */
public final class AppModule_ProvideComposeRepositoryFactory implements Factory<ComposeRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ComposeApi> apiProvider;

  public AppModule_ProvideComposeRepositoryFactory(Provider<AccountRepository> accountRepositoryProvider, Provider<ComposeApi> apiProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ComposeRepository get() {
    // The account repository is resolved before the API because Java evaluates arguments left to
    // right. If resolving it throws, the API is never requested.
    return provideComposeRepository(accountRepositoryProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideComposeRepositoryFactory create(Provider<AccountRepository> accountRepositoryProvider, Provider<ComposeApi> apiProvider) {
    // Stores the providers only; no dependency is resolved at creation.
    return new AppModule_ProvideComposeRepositoryFactory(accountRepositoryProvider, apiProvider);
  }

  public static ComposeRepository provideComposeRepository(AccountRepository accountRepository, ComposeApi api) {
    // Can be called with ready instances, bypassing the providers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideComposeRepository(accountRepository, api));
  }
}
