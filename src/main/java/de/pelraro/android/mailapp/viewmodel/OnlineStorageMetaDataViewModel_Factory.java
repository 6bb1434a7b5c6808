/*
 * Supplies OnlineStorageMetaDataViewModel instances to Dagger from five stored providers: use
 * cases to download, link, delete and move files, and the function that builds a UseCaseExecutor
 * from a CoroutineScope. The constructor just records the providers. Each get() resolves all five
 * at call time and passes them, in constructor order, to newInstance, the only place the view
 * model constructor is invoked, so every call yields a new view model. create() is the static path
 * to the factory itself.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.storage.CreateLinkUseCase;
import de.pelraro.android.mailapp.usecases.storage.DeleteFilesUseCase;
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase;
import de.pelraro.android.mailapp.usecases.storage.MoveFilesUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class OnlineStorageMetaDataViewModel_Factory implements Factory<OnlineStorageMetaDataViewModel> {
  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  /**
   * Holds the CreateLinkUseCase provider; it sits second here, while the files factory in this
   * package passes the same use case third, so each list follows its own view model constructor.
   */
  private final Provider<CreateLinkUseCase> createExternalStorateLinkUseCaseProvider;

  private final Provider<DeleteFilesUseCase> deleteFilesUseCaseProvider;

  private final Provider<MoveFilesUseCase> moveFilesUseCaseProvider;

  /**
   * Gives the view model a function from scope to executor; the executor itself is built only when
   * that function is called.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public OnlineStorageMetaDataViewModel_Factory(
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<CreateLinkUseCase> createExternalStorateLinkUseCaseProvider,
      Provider<DeleteFilesUseCase> deleteFilesUseCaseProvider,
      Provider<MoveFilesUseCase> moveFilesUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.createExternalStorateLinkUseCaseProvider = createExternalStorateLinkUseCaseProvider;
    this.deleteFilesUseCaseProvider = deleteFilesUseCaseProvider;
    this.moveFilesUseCaseProvider = moveFilesUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public OnlineStorageMetaDataViewModel get() {
    // All providers are queried again on each call and in newInstance's order, so reuse of a use
    // case across view models depends on that provider's scoping.
    return newInstance(downloadFileUseCaseProvider.get(), createExternalStorateLinkUseCaseProvider.get(), deleteFilesUseCaseProvider.get(), moveFilesUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static OnlineStorageMetaDataViewModel_Factory create(
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<CreateLinkUseCase> createExternalStorateLinkUseCaseProvider,
      Provider<DeleteFilesUseCase> deleteFilesUseCaseProvider,
      Provider<MoveFilesUseCase> moveFilesUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new OnlineStorageMetaDataViewModel_Factory(downloadFileUseCaseProvider, createExternalStorateLinkUseCaseProvider, deleteFilesUseCaseProvider, moveFilesUseCaseProvider, useCaseExecutorProvider);
  }

  public static OnlineStorageMetaDataViewModel newInstance(DownloadFileUseCase downloadFileUseCase,
      CreateLinkUseCase createExternalStorateLinkUseCase, DeleteFilesUseCase deleteFilesUseCase,
      MoveFilesUseCase moveFilesUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    // Forwards the five arguments in order with no checks, so a null from a provider reaches the
    // view model constructor unchanged.
    return new OnlineStorageMetaDataViewModel(downloadFileUseCase, createExternalStorateLinkUseCase, deleteFilesUseCase, moveFilesUseCase, useCaseExecutorProvider);
  }
}
