/*
 * Builds PurchaseViewModel instances for Dagger from three Providers held as fields. Each get()
 * asks every provider for a value, in constructor order, and hands the values to newInstance,
 * which calls the view model constructor. create is a static wrapper around the constructor, and
 * newInstance also serves callers that already hold the dependencies.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.QueryProductDetailsUseCase;
import de.pelraro.android.mailapp.usecases.account.ProcessPurchaseUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<QueryProductDetailsUseCase> queryProductDetailsUseCaseProvider;

  private final Provider<ProcessPurchaseUseCase> processPurchaseUseCaseProvider;

  /**
   * Holds a provider of a function from CoroutineScope to UseCaseExecutor; get() passes that
   * function on without calling it, so no executor is made here.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public PurchaseViewModel_Factory(
      Provider<QueryProductDetailsUseCase> queryProductDetailsUseCaseProvider,
      Provider<ProcessPurchaseUseCase> processPurchaseUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.queryProductDetailsUseCaseProvider = queryProductDetailsUseCaseProvider;
    this.processPurchaseUseCaseProvider = processPurchaseUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Argument order must match the PurchaseViewModel constructor: product query use case, then
    // purchase processing use case, then the executor function.
    return newInstance(queryProductDetailsUseCaseProvider.get(), processPurchaseUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static PurchaseViewModel_Factory create(
      Provider<QueryProductDetailsUseCase> queryProductDetailsUseCaseProvider,
      Provider<ProcessPurchaseUseCase> processPurchaseUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new PurchaseViewModel_Factory(queryProductDetailsUseCaseProvider, processPurchaseUseCaseProvider, useCaseExecutorProvider);
  }

  public static PurchaseViewModel newInstance(QueryProductDetailsUseCase queryProductDetailsUseCase,
      ProcessPurchaseUseCase processPurchaseUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new PurchaseViewModel(queryProductDetailsUseCase, processPurchaseUseCase, useCaseExecutorProvider);
  }
}
