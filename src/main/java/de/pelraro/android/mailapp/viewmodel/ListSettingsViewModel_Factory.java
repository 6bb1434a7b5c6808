/*
 * Builds ListSettingsViewModel objects for Dagger from a single provider. On each get() it asks
 * that provider for the executor function and passes it to the view model constructor through
 * newInstance.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ListSettingsViewModel_Factory implements Factory<ListSettingsViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public ListSettingsViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  /**
   * Each call reads the provider again and returns a separate view model. No instance is cached in
   * this factory.
   */
  @Override
  public ListSettingsViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static ListSettingsViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new ListSettingsViewModel_Factory(useCaseExecutorProvider);
  }

  /**
   * Takes a function from coroutine scope to executor rather than an executor, so the scope is
   * supplied later, whenever the function is applied.
   */
  public static ListSettingsViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new ListSettingsViewModel(useCaseExecutorProvider);
  }
}
