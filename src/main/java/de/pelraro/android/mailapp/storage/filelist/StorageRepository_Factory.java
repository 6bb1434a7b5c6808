/*
 * Dagger factory that supplies StorageRepository instances built from an AccountRepository
 * provider and a StorageApi provider.
 */
package de.pelraro.android.mailapp.storage.filelist;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.login.AccountRepository;

import javax.inject.Provider;

public final class StorageRepository_Factory implements Factory<StorageRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<StorageApi> storageApiProvider;

  public StorageRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<StorageApi> storageApiProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.storageApiProvider = storageApiProvider;
  }

  @Override
  public StorageRepository get() {
    // Both providers are queried on every call, in constructor argument order, and a new
    // StorageRepository is built each time.
    return newInstance(accountRepositoryProvider.get(), storageApiProvider.get());
  }

  public static StorageRepository_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<StorageApi> storageApiProvider) {
    return new StorageRepository_Factory(accountRepositoryProvider, storageApiProvider);
  }

  /**
   * Builds from already resolved dependencies. get() routes through here, so both paths construct
   * the repository the same way.
   */
  public static StorageRepository newInstance(AccountRepository accountRepository,
      StorageApi storageApi) {
    return new StorageRepository(accountRepository, storageApi);
  }
}
