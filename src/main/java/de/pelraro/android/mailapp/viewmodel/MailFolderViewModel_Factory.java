/*
 * Assembles MailFolderViewModel for Dagger from six providers: four mail-folder use cases (list,
 * create, rename, delete), the account use cases, and a function mapping a coroutine scope to a
 * use case executor. The constructor only stores the providers, and nothing is resolved until
 * get(). get() asks each provider for one value and forwards them in order to newInstance.
 * newInstance is the one place the view model constructor is called, so any change to that
 * constructor's parameters must be mirrored there and in get().
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.mailfolders.CreateMailFolderUseCase;
import de.pelraro.android.mailapp.usecases.mailfolders.DeleteMailFoldersUseCase;
import de.pelraro.android.mailapp.usecases.mailfolders.ListMailFoldersUseCase;
import de.pelraro.android.mailapp.usecases.mailfolders.RenameMailFolderUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class MailFolderViewModel_Factory implements Factory<MailFolderViewModel> {
  /**
   * Each provider field is read once per get() and never reassigned. Holding providers instead of
   * values defers resolving the use cases until a view model is requested.
   */
  private final Provider<ListMailFoldersUseCase> listMailFoldersUseCaseProvider;

  private final Provider<CreateMailFolderUseCase> createMailFolderUseCaseProvider;

  private final Provider<RenameMailFolderUseCase> renameMailFolderUseCaseProvider;

  private final Provider<DeleteMailFoldersUseCase> deleteMailFoldersUseCaseProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  /**
   * Yields a function, not an executor, so the coroutine scope is supplied when the function is
   * applied.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public MailFolderViewModel_Factory(
      Provider<ListMailFoldersUseCase> listMailFoldersUseCaseProvider,
      Provider<CreateMailFolderUseCase> createMailFolderUseCaseProvider,
      Provider<RenameMailFolderUseCase> renameMailFolderUseCaseProvider,
      Provider<DeleteMailFoldersUseCase> deleteMailFoldersUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.listMailFoldersUseCaseProvider = listMailFoldersUseCaseProvider;
    this.createMailFolderUseCaseProvider = createMailFolderUseCaseProvider;
    this.renameMailFolderUseCaseProvider = renameMailFolderUseCaseProvider;
    this.deleteMailFoldersUseCaseProvider = deleteMailFoldersUseCaseProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  /**
   * Arguments follow the order newInstance declares: list, create, rename, delete, account,
   * executor function. The six parameter types all differ, so a misordering fails to compile
   * rather than passing the wrong use case. Each call returns a new view model.
   */
  @Override
  public MailFolderViewModel get() {
    return newInstance(listMailFoldersUseCaseProvider.get(), createMailFolderUseCaseProvider.get(), renameMailFolderUseCaseProvider.get(), deleteMailFoldersUseCaseProvider.get(), accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor. It does not call any provider.
   */
  public static MailFolderViewModel_Factory create(
      Provider<ListMailFoldersUseCase> listMailFoldersUseCaseProvider,
      Provider<CreateMailFolderUseCase> createMailFolderUseCaseProvider,
      Provider<RenameMailFolderUseCase> renameMailFolderUseCaseProvider,
      Provider<DeleteMailFoldersUseCase> deleteMailFoldersUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new MailFolderViewModel_Factory(listMailFoldersUseCaseProvider, createMailFolderUseCaseProvider, renameMailFolderUseCaseProvider, deleteMailFoldersUseCaseProvider, accountUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * Builds the view model directly from ready instances, for callers that hold no providers.
   */
  public static MailFolderViewModel newInstance(
      ListMailFoldersUseCase listMailFoldersUseCase, CreateMailFolderUseCase createMailFolderUseCase,
      RenameMailFolderUseCase renameMailFolderUseCase,
      DeleteMailFoldersUseCase deleteMailFoldersUseCase, AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new MailFolderViewModel(listMailFoldersUseCase, createMailFolderUseCase, renameMailFolderUseCase, deleteMailFoldersUseCase, accountUseCases, useCaseExecutorProvider);
  }
}
