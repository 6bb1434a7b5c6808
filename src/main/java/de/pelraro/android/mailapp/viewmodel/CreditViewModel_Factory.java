/*
 * Builds CreditViewModel from a provider of a function that maps a CoroutineScope to a
 * UseCaseExecutor. get() resolves the provider, and newInstance forwards the function to the
 * constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CreditViewModel_Factory implements Factory<CreditViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CreditViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CreditViewModel get() {
    // Each get() reads the provider again and builds a separate ViewModel. The function stays
    // unapplied until the ViewModel calls it with a scope.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CreditViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CreditViewModel_Factory(useCaseExecutorProvider);
  }

  /**
   * The static form builds the ViewModel from a function that is already resolved, with no
   * provider involved.
   */
  public static CreditViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CreditViewModel(useCaseExecutorProvider);
  }
}
