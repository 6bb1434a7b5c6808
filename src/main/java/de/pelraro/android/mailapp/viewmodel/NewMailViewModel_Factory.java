/*
 * Builds NewMailViewModel instances for Dagger from six Providers that the constructor or create()
 * stores. Each get() call pulls one value from every Provider and passes them, in constructor
 * order, to newInstance, which calls the NewMailViewModel constructor. No result is cached, so
 * every get() returns a new view model; any sharing of use cases comes only from how the Providers
 * are bound. create(), the constructor, get() and newInstance all keep the same parameter order:
 * sender emails, compose, preview, download, account, then the executor function.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases;
import de.pelraro.android.mailapp.usecases.compose.GetSenderEmailsUseCase;
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase;
import de.pelraro.android.mailapp.usecases.storage.PreviewFileUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * All six parameters have distinct types, so passing them in the wrong order fails to compile
 * instead of silently swapping dependencies.
 */
public final class NewMailViewModel_Factory implements Factory<NewMailViewModel> {
  private final Provider<GetSenderEmailsUseCase> getSenderEmailsProvider;

  private final Provider<ComposeUseCases> composeUseCasesProvider;

  private final Provider<PreviewFileUseCase> previewFileUseCaseProvider;

  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  /**
   * The provided value is a function from CoroutineScope to UseCaseExecutor; it reaches the view
   * model unapplied, since nothing here calls it.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public NewMailViewModel_Factory(Provider<GetSenderEmailsUseCase> getSenderEmailsProvider,
      Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<PreviewFileUseCase> previewFileUseCaseProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.getSenderEmailsProvider = getSenderEmailsProvider;
    this.composeUseCasesProvider = composeUseCasesProvider;
    this.previewFileUseCaseProvider = previewFileUseCaseProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public NewMailViewModel get() {
    // The Providers are asked left to right, so if one throws, the later Providers are never asked
    // and no view model is built.
    return newInstance(getSenderEmailsProvider.get(), composeUseCasesProvider.get(), previewFileUseCaseProvider.get(), downloadFileUseCaseProvider.get(), accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static NewMailViewModel_Factory create(
      Provider<GetSenderEmailsUseCase> getSenderEmailsProvider,
      Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<PreviewFileUseCase> previewFileUseCaseProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new NewMailViewModel_Factory(getSenderEmailsProvider, composeUseCasesProvider, previewFileUseCaseProvider, downloadFileUseCaseProvider, accountUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * Takes resolved values rather than Providers so that get() and any caller that already holds
   * the dependencies share one construction path; a change to the view model's constructor then
   * touches only this call.
   */
  public static NewMailViewModel newInstance(GetSenderEmailsUseCase getSenderEmails,
      ComposeUseCases composeUseCases, PreviewFileUseCase previewFileUseCase,
      DownloadFileUseCase downloadFileUseCase, AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new NewMailViewModel(getSenderEmails, composeUseCases, previewFileUseCase, downloadFileUseCase, accountUseCases, useCaseExecutorProvider);
  }
}
