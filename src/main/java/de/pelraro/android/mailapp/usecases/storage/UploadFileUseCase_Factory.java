/*
 * Builds UploadFileUseCase objects for Dagger from four providers: the storage repository, the
 * account use cases, a RefreshTokenUseCase and a CoroutineContextProvider. The providers are
 * stored either by the constructor or by the static create method. Each get() call then asks every
 * provider for a value and hands the four results to newInstance, which calls the use case
 * constructor in a fixed argument order.
 */
package de.pelraro.android.mailapp.usecases.storage;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.CoroutineContextProvider;
import de.pelraro.android.mailapp.repository.StorageRepository;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase;

import javax.inject.Provider;

public final class UploadFileUseCase_Factory implements Factory<UploadFileUseCase> {
  private final Provider<StorageRepository> storageRepositoryProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  private final Provider<RefreshTokenUseCase> refreshTokensProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public UploadFileUseCase_Factory(Provider<StorageRepository> storageRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<RefreshTokenUseCase> refreshTokensProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.refreshTokensProvider = refreshTokensProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public UploadFileUseCase get() {
    // The providers are read in constructor order on every call, so each get() builds a new use
    // case. Whether its dependencies are shared with other objects depends on how each provider is
    // bound.
    return newInstance(storageRepositoryProvider.get(), accountUseCasesProvider.get(), refreshTokensProvider.get(), coroutineContextProvider.get());
  }

  public static UploadFileUseCase_Factory create(
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<RefreshTokenUseCase> refreshTokensProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new UploadFileUseCase_Factory(storageRepositoryProvider, accountUseCasesProvider, refreshTokensProvider, coroutineContextProvider);
  }

  /**
   * Being static, this lets a caller that already holds the four dependencies build the use case
   * without any providers. The argument order must match the UploadFileUseCase constructor.
   */
  public static UploadFileUseCase newInstance(StorageRepository storageRepository,
      AccountUseCases accountUseCases, RefreshTokenUseCase refreshTokens,
      CoroutineContextProvider coroutineContextProvider) {
    return new UploadFileUseCase(storageRepository, accountUseCases, refreshTokens, coroutineContextProvider);
  }
}
