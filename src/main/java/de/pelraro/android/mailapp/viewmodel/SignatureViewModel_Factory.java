/*
 * Creates SignatureViewModel instances for Dagger from a provider for account use cases and a
 * provider for the executor function. get() takes a value from each provider on every call and
 * forwards them via newInstance to the constructor. create builds the factory from the providers.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SignatureViewModel_Factory implements Factory<SignatureViewModel> {
  private final Provider<AccountUseCases> accountUseCasesProvider;

  /**
   * Yields a function from CoroutineScope to UseCaseExecutor, which is passed to the view model
   * without being invoked here.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public SignatureViewModel_Factory(Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public SignatureViewModel get() {
    // Each call constructs a new SignatureViewModel; no instance is kept.
    return newInstance(accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static SignatureViewModel_Factory create(
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new SignatureViewModel_Factory(accountUseCasesProvider, useCaseExecutorProvider);
  }

  public static SignatureViewModel newInstance(AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new SignatureViewModel(accountUseCases, useCaseExecutorProvider);
  }
}
