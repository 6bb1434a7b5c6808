/*
 * Supplies OnlineStorageFilesViewModel instances to Dagger from eight stored providers: seven
 * file-storage and account use cases, plus the function that builds a UseCaseExecutor from a
 * CoroutineScope. The constructor only keeps the providers. Each get() resolves all of them at
 * call time and hands the results, in constructor order, to newInstance, which is the one place
 * the view model constructor is called. create() is the static way to build the factory itself,
 * and nothing but the providers is kept between calls, so every get() returns a new view model.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.storage.CreateLinkUseCase;
import de.pelraro.android.mailapp.usecases.storage.DeleteFilesUseCase;
import de.pelraro.android.mailapp.usecases.storage.ListFilesUseCase;
import de.pelraro.android.mailapp.usecases.storage.MoveFilesUseCase;
import de.pelraro.android.mailapp.usecases.storage.PreviewFileUseCase;
import de.pelraro.android.mailapp.usecases.storage.UploadFileUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class OnlineStorageFilesViewModel_Factory implements Factory<OnlineStorageFilesViewModel> {
  private final Provider<PreviewFileUseCase> getPreviewFileUseCaseProvider;

  private final Provider<DeleteFilesUseCase> deleteFilesUseCaseProvider;

  private final Provider<CreateLinkUseCase> createExternalStorateLinkUseCaseProvider;

  private final Provider<MoveFilesUseCase> moveFilesUseCaseProvider;

  /**
   * Holds the ListFilesUseCase provider under a read-file name; its fifth position in every
   * argument list is what ties it to the matching view model parameter.
   */
  private final Provider<ListFilesUseCase> readFileUseCaseProvider;

  private final Provider<UploadFileUseCase> uploadFileUseCaseProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  /**
   * Supplies a function, not an executor, so the executor is only built when the view model calls
   * that function with a scope, not here.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public OnlineStorageFilesViewModel_Factory(
      Provider<PreviewFileUseCase> getPreviewFileUseCaseProvider,
      Provider<DeleteFilesUseCase> deleteFilesUseCaseProvider,
      Provider<CreateLinkUseCase> createExternalStorateLinkUseCaseProvider,
      Provider<MoveFilesUseCase> moveFilesUseCaseProvider,
      Provider<ListFilesUseCase> readFileUseCaseProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.getPreviewFileUseCaseProvider = getPreviewFileUseCaseProvider;
    this.deleteFilesUseCaseProvider = deleteFilesUseCaseProvider;
    this.createExternalStorateLinkUseCaseProvider = createExternalStorateLinkUseCaseProvider;
    this.moveFilesUseCaseProvider = moveFilesUseCaseProvider;
    this.readFileUseCaseProvider = readFileUseCaseProvider;
    this.uploadFileUseCaseProvider = uploadFileUseCaseProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public OnlineStorageFilesViewModel get() {
    // Every provider is asked again on each call, so whether use cases are shared between view
    // models depends on how each provider is scoped; the argument order must follow newInstance's
    // parameters.
    return newInstance(getPreviewFileUseCaseProvider.get(), deleteFilesUseCaseProvider.get(), createExternalStorateLinkUseCaseProvider.get(), moveFilesUseCaseProvider.get(), readFileUseCaseProvider.get(), uploadFileUseCaseProvider.get(), accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static OnlineStorageFilesViewModel_Factory create(
      Provider<PreviewFileUseCase> getPreviewFileUseCaseProvider,
      Provider<DeleteFilesUseCase> deleteFilesUseCaseProvider,
      Provider<CreateLinkUseCase> createExternalStorateLinkUseCaseProvider,
      Provider<MoveFilesUseCase> moveFilesUseCaseProvider,
      Provider<ListFilesUseCase> readFileUseCaseProvider,
      Provider<UploadFileUseCase> uploadFileUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    // Same result as calling the public constructor, offered as a static entry point.
    return new OnlineStorageFilesViewModel_Factory(getPreviewFileUseCaseProvider, deleteFilesUseCaseProvider, createExternalStorateLinkUseCaseProvider, moveFilesUseCaseProvider, readFileUseCaseProvider, uploadFileUseCaseProvider, accountUseCasesProvider, useCaseExecutorProvider);
  }

  public static OnlineStorageFilesViewModel newInstance(PreviewFileUseCase getPreviewFileUseCase,
      DeleteFilesUseCase deleteFilesUseCase, CreateLinkUseCase createExternalStorateLinkUseCase,
      MoveFilesUseCase moveFilesUseCase, ListFilesUseCase readFileUseCase,
      UploadFileUseCase uploadFileUseCase, AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    // All eight arguments go straight through in order with no checks, so whatever a provider
    // returned, null included, reaches the view model constructor unchanged.
    return new OnlineStorageFilesViewModel(getPreviewFileUseCase, deleteFilesUseCase, createExternalStorateLinkUseCase, moveFilesUseCase, readFileUseCase, uploadFileUseCase, accountUseCases, useCaseExecutorProvider);
  }
}
