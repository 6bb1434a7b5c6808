/*
 * Creates LoginViewModel objects for Dagger from three providers: the registration-details use
 * case, the account use cases, and a function that turns a coroutine scope into a use case
 * executor. The constructor only stores the providers. get() pulls one value from each provider at
 * call time and forwards them to newInstance, which is the one place the view model constructor is
 * called. create() only wraps the constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.account.AccountUseCases;
import de.pelraro.android.mailapp.usecases.account.GetRegistrationDetailsUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<GetRegistrationDetailsUseCase> getRegistrationDetailsUseCaseProvider;

  private final Provider<AccountUseCases> accountUseCasesProvider;

  /**
   * Yields a function, not an executor, so the scope is supplied later, when the function is
   * applied.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public LoginViewModel_Factory(
      Provider<GetRegistrationDetailsUseCase> getRegistrationDetailsUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.getRegistrationDetailsUseCaseProvider = getRegistrationDetailsUseCaseProvider;
    this.accountUseCasesProvider = accountUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  /**
   * The providers are queried in the order newInstance declares its parameters. Each get()
   * therefore builds a new view model from freshly requested values.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(getRegistrationDetailsUseCaseProvider.get(), accountUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<GetRegistrationDetailsUseCase> getRegistrationDetailsUseCaseProvider,
      Provider<AccountUseCases> accountUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new LoginViewModel_Factory(getRegistrationDetailsUseCaseProvider, accountUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * Lets callers build the view model from ready instances without any providers.
   */
  public static LoginViewModel newInstance(GetRegistrationDetailsUseCase getRegistrationDetailsUseCase,
      AccountUseCases accountUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutor) {
    return new LoginViewModel(getRegistrationDetailsUseCase, accountUseCases, useCaseExecutor);
  }
}
