/*
 * Creates CountryViewModel, whose only dependency is a function that turns a CoroutineScope into a
 * UseCaseExecutor. get() pulls that function from the stored provider and passes it to
 * newInstance, which calls the constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CountryViewModel_Factory implements Factory<CountryViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CountryViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CountryViewModel get() {
    // The provider is queried again on every call, and the ViewModel gets the function unapplied,
    // so it supplies its own scope later. Each call returns a new instance.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CountryViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CountryViewModel_Factory(useCaseExecutorProvider);
  }

  public static CountryViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CountryViewModel(useCaseExecutorProvider);
  }
}
