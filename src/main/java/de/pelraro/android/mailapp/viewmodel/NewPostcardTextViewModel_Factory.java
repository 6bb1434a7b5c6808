/*
 * Builds NewPostcardTextViewModel instances for Dagger from the one Provider it stores. That
 * Provider yields a function from CoroutineScope to UseCaseExecutor. Each get() asks the Provider
 * again and passes the function unapplied to newInstance, so every call returns a new view model.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class NewPostcardTextViewModel_Factory implements Factory<NewPostcardTextViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public NewPostcardTextViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public NewPostcardTextViewModel get() {
    // Because the Provider is asked again on every call, whether two view models share the same
    // function depends only on how the Provider is bound.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static NewPostcardTextViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new NewPostcardTextViewModel_Factory(useCaseExecutorProvider);
  }

  public static NewPostcardTextViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new NewPostcardTextViewModel(useCaseExecutorProvider);
  }
}
