/*
 * Builds the StorageRepository from the account repository and the storage API. get resolves both
 * providers, the account repository first, and passes them to the static provideStorageRepository.
 * That method delegates to AppModule.INSTANCE and throws if the module returns null. Unlike the
 * mail repository factory, this one passes no network check.
 */
package de.pelraro.android.mailapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.pelraro.android.mailapp.login.AccountRepository;
import de.pelraro.android.mailapp.storage.filelist.StorageApi;
import de.pelraro.android.mailapp.storage.filelist.StorageRepository;
import javax.inject.Provider;

/**
 * Dagger factory for StorageRepository that delegates construction to AppModule.provideStorageRepository.
 */
public final class AppModule_ProvideStorageRepositoryFactory implements Factory<StorageRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<StorageApi> apiProvider;

  public AppModule_ProvideStorageRepositoryFactory(Provider<AccountRepository> accountRepositoryProvider, Provider<StorageApi> apiProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public StorageRepository get() {
    // Both providers are resolved on every get, and this factory itself keeps no instance between
    // calls. Any sharing of the repository must therefore come from how the binding is scoped.
    return provideStorageRepository(accountRepositoryProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideStorageRepositoryFactory create(Provider<AccountRepository> accountRepositoryProvider, Provider<StorageApi> apiProvider) {
    return new AppModule_ProvideStorageRepositoryFactory(accountRepositoryProvider, apiProvider);
  }

  public static StorageRepository provideStorageRepository(AccountRepository accountRepository, StorageApi api) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStorageRepository(accountRepository, api));
  }
}
