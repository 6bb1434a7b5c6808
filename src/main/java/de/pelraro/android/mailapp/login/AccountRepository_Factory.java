/*
 * Creates AccountRepository instances for dependency injection, resolving the network check on
 * each get() but passing the AccountApi provider through unresolved.
 */
package de.pelraro.android.mailapp.login;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AccountApi> accountApiProvider;

  private final Provider<CheckHasNetworkUseCase> hasNetworkProvider;

  public AccountRepository_Factory(Provider<AccountApi> accountApiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    this.accountApiProvider = accountApiProvider;
    this.hasNetworkProvider = hasNetworkProvider;
  }

  @Override
  public AccountRepository get() {
    // accountApiProvider is passed as the Provider itself rather than its value, so
    // AccountRepository decides when to obtain an AccountApi; only hasNetworkProvider is resolved
    // here.
    return newInstance(accountApiProvider, hasNetworkProvider.get());
  }

  public static AccountRepository_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<CheckHasNetworkUseCase> hasNetworkProvider) {
    return new AccountRepository_Factory(accountApiProvider, hasNetworkProvider);
  }

  /**
   * Builds the repository directly from already chosen arguments, without any provider lookup.
   */
  public static AccountRepository newInstance(Provider<AccountApi> accountApiProvider,
      CheckHasNetworkUseCase hasNetwork) {
    return new AccountRepository(accountApiProvider, hasNetwork);
  }
}
