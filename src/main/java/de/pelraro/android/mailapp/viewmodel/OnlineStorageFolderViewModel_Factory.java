/*
 * Supplies OnlineStorageFolderViewModel instances to Dagger from five stored providers: use cases
 * to delete, create, rename and list storage folders, and the function that builds a
 * UseCaseExecutor from a CoroutineScope. The constructor only keeps these providers. Each get()
 * resolves them at that moment and passes them in order to newInstance, which alone calls the view
 * model constructor, so each call returns a fresh view model. create() is the static way to obtain
 * the factory.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.storage.CreateFolderUseCase;
import de.pelraro.android.mailapp.usecases.storage.DeleteFolderUseCase;
import de.pelraro.android.mailapp.usecases.storage.ListFoldersUseCase;
import de.pelraro.android.mailapp.usecases.storage.RenameFolderUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class OnlineStorageFolderViewModel_Factory implements Factory<OnlineStorageFolderViewModel> {
  private final Provider<DeleteFolderUseCase> deleteFolderUseCaseProvider;

  /**
   * Holds the CreateFolderUseCase provider under an add-folder name; it is matched to the view
   * model by its second position in each argument list.
   */
  private final Provider<CreateFolderUseCase> addFolderUseCaseProvider;

  private final Provider<RenameFolderUseCase> renameFolderUseCaseProvider;

  private final Provider<ListFoldersUseCase> listStorageFoldersUseCaseProvider;

  /**
   * Yields a function from scope to executor; no executor is created in this factory.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public OnlineStorageFolderViewModel_Factory(
      Provider<DeleteFolderUseCase> deleteFolderUseCaseProvider,
      Provider<CreateFolderUseCase> addFolderUseCaseProvider,
      Provider<RenameFolderUseCase> renameFolderUseCaseProvider,
      Provider<ListFoldersUseCase> listStorageFoldersUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.deleteFolderUseCaseProvider = deleteFolderUseCaseProvider;
    this.addFolderUseCaseProvider = addFolderUseCaseProvider;
    this.renameFolderUseCaseProvider = renameFolderUseCaseProvider;
    this.listStorageFoldersUseCaseProvider = listStorageFoldersUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public OnlineStorageFolderViewModel get() {
    // Resolves every provider on each call, in the order newInstance expects, so sharing of use
    // cases across view models follows each provider's own scoping.
    return newInstance(deleteFolderUseCaseProvider.get(), addFolderUseCaseProvider.get(), renameFolderUseCaseProvider.get(), listStorageFoldersUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static OnlineStorageFolderViewModel_Factory create(
      Provider<DeleteFolderUseCase> deleteFolderUseCaseProvider,
      Provider<CreateFolderUseCase> addFolderUseCaseProvider,
      Provider<RenameFolderUseCase> renameFolderUseCaseProvider,
      Provider<ListFoldersUseCase> listStorageFoldersUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new OnlineStorageFolderViewModel_Factory(deleteFolderUseCaseProvider, addFolderUseCaseProvider, renameFolderUseCaseProvider, listStorageFoldersUseCaseProvider, useCaseExecutorProvider);
  }

  public static OnlineStorageFolderViewModel newInstance(DeleteFolderUseCase deleteFolderUseCase,
      CreateFolderUseCase addFolderUseCase, RenameFolderUseCase renameFolderUseCase,
      ListFoldersUseCase listStorageFoldersUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    // Passes the five arguments through in order without checks; a null from any provider reaches
    // the view model constructor as is.
    return new OnlineStorageFolderViewModel(deleteFolderUseCase, addFolderUseCase, renameFolderUseCase, listStorageFoldersUseCase, useCaseExecutorProvider);
  }
}
