/*
 * Creates ContactDetailsViewModel from a file-download use case and a function that maps a
 * CoroutineScope to a UseCaseExecutor. Each dependency has its own provider field. get() resolves
 * both and forwards them to newInstance, which calls the constructor with the download use case
 * first.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ContactDetailsViewModel_Factory implements Factory<ContactDetailsViewModel> {
  private final Provider<DownloadFileUseCase> downloadStorageFileProvider;

  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public ContactDetailsViewModel_Factory(
      Provider<DownloadFileUseCase> downloadStorageFileProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.downloadStorageFileProvider = downloadStorageFileProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public ContactDetailsViewModel get() {
    // Both providers are read on every call, so repeated get() calls produce separate ViewModels.
    // Whether they share the use case depends on its binding.
    return newInstance(downloadStorageFileProvider.get(), useCaseExecutorProvider.get());
  }

  public static ContactDetailsViewModel_Factory create(
      Provider<DownloadFileUseCase> downloadStorageFileProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new ContactDetailsViewModel_Factory(downloadStorageFileProvider, useCaseExecutorProvider);
  }

  /**
   * The parameter names differ from the field names, but the order must stay the same as the
   * ContactDetailsViewModel constructor: the download use case, then the executor function.
   */
  public static ContactDetailsViewModel newInstance(DownloadFileUseCase downloadStorageFile,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new ContactDetailsViewModel(downloadStorageFile, useCaseExecutorProvider);
  }
}
