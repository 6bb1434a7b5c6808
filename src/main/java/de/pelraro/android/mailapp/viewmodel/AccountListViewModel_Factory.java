/*
 * Supplies AccountListViewModel objects to Dagger from three providers: the account repository,
 * the account use cases, and a function from CoroutineScope to UseCaseExecutor. The constructor or
 * the static create method stores the providers. get() asks each provider once per call, in
 * declaration order, and newInstance forwards the three values to the view model constructor
 * unchanged.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.repository.AccountRepository;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class AccountListViewModel_Factory implements Factory<AccountListViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  /**
   * This provider supplies a function, not an executor. The function is passed on without being
   * called, so no UseCaseExecutor exists until something applies it to a scope.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public AccountListViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public AccountListViewModel get() {
    return newInstance(accountRepositoryProvider.get(), accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static AccountListViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new AccountListViewModel_Factory(accountRepositoryProvider, accountUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * Usable without Dagger when all three dependencies are already at hand. The argument order
   * matches the view model constructor.
   */
  public static AccountListViewModel newInstance(AccountRepository accountRepository,
      AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new AccountListViewModel(accountRepository, accountUseCases, useCaseExecutorProvider);
  }
}
