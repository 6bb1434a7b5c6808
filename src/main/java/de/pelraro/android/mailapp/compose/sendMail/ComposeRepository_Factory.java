/*
 * Dagger factory that builds a ComposeRepository from an account repository and a compose API,
 * each obtained from its own Provider. Every get() call asks both providers for a value and passes
 * them to newInstance, so whether instances are shared depends on how those providers are scoped.
 */
package de.pelraro.android.mailapp.compose.sendMail;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.compose.ComposeApi;
import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class ComposeRepository_Factory implements Factory<ComposeRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ComposeApi> composeApiProvider;

  public ComposeRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ComposeApi> composeApiProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.composeApiProvider = composeApiProvider;
  }

  @Override
  public ComposeRepository get() {
    return newInstance(accountRepositoryProvider.get(), composeApiProvider.get());
  }

  public static ComposeRepository_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ComposeApi> composeApiProvider) {
    return new ComposeRepository_Factory(accountRepositoryProvider, composeApiProvider);
  }

  /**
   * Builds the repository directly from ready instances without any provider; the argument order
   * follows the ComposeRepository constructor.
   */
  public static ComposeRepository newInstance(AccountRepository accountRepository,
      ComposeApi composeApi) {
    return new ComposeRepository(accountRepository, composeApi);
  }
}
