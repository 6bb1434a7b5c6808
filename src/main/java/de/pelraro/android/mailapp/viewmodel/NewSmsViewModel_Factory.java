/*
 * Builds NewSmsViewModel instances for Dagger from two stored Providers: one for the compose use
 * cases and one for a function from CoroutineScope to UseCaseExecutor. Each get() asks both
 * Providers and passes the results to newInstance, so every call returns a new view model.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class NewSmsViewModel_Factory implements Factory<NewSmsViewModel> {
  private final Provider<ComposeUseCases> composeUseCasesProvider;

  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public NewSmsViewModel_Factory(Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.composeUseCasesProvider = composeUseCasesProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public NewSmsViewModel get() {
    // The compose Provider is asked before the executor Provider; if it throws, the executor
    // Provider is never asked.
    return newInstance(composeUseCasesProvider.get(), useCaseExecutorProvider.get());
  }

  public static NewSmsViewModel_Factory create(
      Provider<ComposeUseCases> composeUseCasesProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new NewSmsViewModel_Factory(composeUseCasesProvider, useCaseExecutorProvider);
  }

  /**
   * The executor function arrives here unapplied and goes straight into the constructor, so this
   * factory never creates an executor itself.
   */
  public static NewSmsViewModel newInstance(ComposeUseCases composeUseCases,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new NewSmsViewModel(composeUseCases, useCaseExecutorProvider);
  }
}
