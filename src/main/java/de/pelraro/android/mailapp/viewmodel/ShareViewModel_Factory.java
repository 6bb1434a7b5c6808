/*
 * Builds ShareViewModel instances for Dagger from four Providers, covering file upload, the
 * account repository, account use cases and an executor function. Each get() asks all four
 * providers for a value and passes them through newInstance to the constructor, so every call
 * produces a separate view model. The static create builds the factory from providers, and
 * newInstance also serves callers that hold the dependencies themselves.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.repository.AccountRepository;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.storage.UploadFileUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ShareViewModel_Factory implements Factory<ShareViewModel> {
  private final Provider<UploadFileUseCase> uploadFileUseCaseProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  /**
   * Supplies a function mapping a CoroutineScope to a UseCaseExecutor; the function goes unchanged
   * into the view model.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public ShareViewModel_Factory(Provider<UploadFileUseCase> uploadFileUseCaseProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.uploadFileUseCaseProvider = uploadFileUseCaseProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public ShareViewModel get() {
    // Order matches the ShareViewModel constructor: the upload use case first, then the
    // repository, the account use cases and the executor function.
    return newInstance(uploadFileUseCaseProvider.get(), accountRepositoryProvider.get(), accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static ShareViewModel_Factory create(
      Provider<UploadFileUseCase> uploadFileUseCaseProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new ShareViewModel_Factory(uploadFileUseCaseProvider, accountRepositoryProvider, accountUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * Bypasses the providers and takes ready instances.
   */
  public static ShareViewModel newInstance(UploadFileUseCase uploadFileUseCase,
      AccountRepository accountRepository, AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new ShareViewModel(uploadFileUseCase, accountRepository, accountUseCases, useCaseExecutorProvider);
  }
}
