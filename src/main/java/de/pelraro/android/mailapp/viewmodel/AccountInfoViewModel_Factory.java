/*
 * Supplies AccountInfoViewModel objects to Dagger from one provider of a function that maps a
 * CoroutineScope to a UseCaseExecutor. get() reads that function and passes it through newInstance
 * to the view model constructor. The function itself is never applied here, so no executor is made
 * at this point.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class AccountInfoViewModel_Factory implements Factory<AccountInfoViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public AccountInfoViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public AccountInfoViewModel get() {
    // The provider is read once per call, so each get() builds a separate view model.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static AccountInfoViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new AccountInfoViewModel_Factory(useCaseExecutorProvider);
  }

  public static AccountInfoViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new AccountInfoViewModel(useCaseExecutorProvider);
  }
}
