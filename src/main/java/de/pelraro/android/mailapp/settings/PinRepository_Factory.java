/*
 * Dagger factory that supplies PinRepository instances built from an AccountRepository provider.
 */
package de.pelraro.android.mailapp.settings;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class PinRepository_Factory implements Factory<PinRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public PinRepository_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public PinRepository get() {
    // Each call takes an AccountRepository from the provider and builds a new PinRepository; the
    // factory keeps no instance.
    return newInstance(accountRepositoryProvider.get());
  }

  public static PinRepository_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PinRepository_Factory(accountRepositoryProvider);
  }

  /**
   * Builds from an already resolved repository; get() routes through here.
   */
  public static PinRepository newInstance(AccountRepository accountRepository) {
    return new PinRepository(accountRepository);
  }
}
