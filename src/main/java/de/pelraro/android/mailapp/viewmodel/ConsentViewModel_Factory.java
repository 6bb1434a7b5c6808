/*
 * Creates ConsentViewModel with only a function that turns a CoroutineScope into a
 * UseCaseExecutor. get() fetches that function from its provider, and newInstance passes it to the
 * constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ConsentViewModel_Factory implements Factory<ConsentViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public ConsentViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public ConsentViewModel get() {
    // The function is passed on without being called, so no executor exists until the ViewModel
    // applies it to a scope. Each call yields a fresh ViewModel.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static ConsentViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new ConsentViewModel_Factory(useCaseExecutorProvider);
  }

  public static ConsentViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new ConsentViewModel(useCaseExecutorProvider);
  }
}
