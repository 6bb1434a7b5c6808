/*
 * Builds NewFaxViewModel instances for Dagger from three Providers that the constructor or
 * create() stores. Each get() call asks every Provider for one value and hands the three values to
 * newInstance, which calls the NewFaxViewModel constructor. Nothing is cached here, so every get()
 * yields a new view model; whether the use cases inside it are shared depends only on what each
 * Provider returns.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases;
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class NewFaxViewModel_Factory implements Factory<NewFaxViewModel> {
  private final Provider<ComposeUseCases> composeUseCasesProvider;

  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  /**
   * The provided value is a function from CoroutineScope to UseCaseExecutor; this factory never
   * applies it and passes it on unchanged.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public NewFaxViewModel_Factory(Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.composeUseCasesProvider = composeUseCasesProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public NewFaxViewModel get() {
    // Java evaluates the arguments left to right, so if one Provider throws, the Providers after
    // it are not asked and no view model is built.
    return newInstance(composeUseCasesProvider.get(), downloadFileUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static NewFaxViewModel_Factory create(
      Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new NewFaxViewModel_Factory(composeUseCasesProvider, downloadFileUseCaseProvider, useCaseExecutorProvider);
  }

  /**
   * Takes resolved values rather than Providers, and get() routes through it, so a change to the
   * view model's constructor touches only this call here.
   */
  public static NewFaxViewModel newInstance(ComposeUseCases composeUseCases,
      DownloadFileUseCase downloadFileUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new NewFaxViewModel(composeUseCases, downloadFileUseCase, useCaseExecutorProvider);
  }
}
