/*
 * Builds NewPostcardViewModel instances for Dagger from three Providers that the constructor or
 * create() stores. Each get() call takes one value from every Provider and hands them to
 * newInstance, which calls the NewPostcardViewModel constructor. Nothing is cached, so each call
 * yields a new view model.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases;
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * The download use case comes before the compose use cases here, the reverse of the fax factory;
 * the distinct types make a mix-up a compile error.
 */
public final class NewPostcardViewModel_Factory implements Factory<NewPostcardViewModel> {
  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  private final Provider<ComposeUseCases> composeUseCasesProvider;

  /**
   * The value is a function from CoroutineScope to UseCaseExecutor that this factory passes on
   * without calling it.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public NewPostcardViewModel_Factory(
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.composeUseCasesProvider = composeUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public NewPostcardViewModel get() {
    // The arguments are evaluated left to right, so a Provider that throws stops construction
    // before the Providers after it are asked.
    return newInstance(downloadFileUseCaseProvider.get(), composeUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static NewPostcardViewModel_Factory create(
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new NewPostcardViewModel_Factory(downloadFileUseCaseProvider, composeUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * Takes resolved values rather than Providers, and get() routes through it, so a constructor
   * change needs only this call updated.
   */
  public static NewPostcardViewModel newInstance(DownloadFileUseCase downloadFileUseCase,
      ComposeUseCases composeUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new NewPostcardViewModel(downloadFileUseCase, composeUseCases, useCaseExecutorProvider);
  }
}
