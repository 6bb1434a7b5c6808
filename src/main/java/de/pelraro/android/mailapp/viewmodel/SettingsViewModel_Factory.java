/*
 * Builds SettingsViewModel instances for Dagger from four Providers: account repository, account
 * use cases, unseen mail count use case and an executor function. Every get() pulls one value from
 * each provider in that order and hands them to newInstance, which calls the constructor, so each
 * call yields a new view model. create wraps the constructor, and code that already holds the four
 * dependencies can call newInstance directly.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.repository.AccountRepository;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.mail.GetUnseenMailCountUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  private final Provider<GetUnseenMailCountUseCase> getUnseenMailCountProvider;

  /**
   * The provider yields a function from CoroutineScope to UseCaseExecutor, which is forwarded to
   * the view model without being called.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public SettingsViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<GetUnseenMailCountUseCase> getUnseenMailCountProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.getUnseenMailCountProvider = getUnseenMailCountProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Argument order mirrors the constructor. Swapping the two account-related arguments would not
    // compile, since their types differ.
    return newInstance(accountRepositoryProvider.get(), accountUseCasesProvider.get(), getUnseenMailCountProvider.get(), useCaseExecutorProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<GetUnseenMailCountUseCase> getUnseenMailCountProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new SettingsViewModel_Factory(accountRepositoryProvider, accountUseCasesProvider, getUnseenMailCountProvider, useCaseExecutorProvider);
  }

  /**
   * Takes plain values rather than providers, so this path skips the injected providers entirely.
   */
  public static SettingsViewModel newInstance(AccountRepository accountRepository,
      AccountUseCases accountUseCases, GetUnseenMailCountUseCase getUnseenMailCount,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new SettingsViewModel(accountRepository, accountUseCases, getUnseenMailCount, useCaseExecutorProvider);
  }
}
