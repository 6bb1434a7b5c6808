/*
 * Builds DebuggingViewModel for Dagger. The factory holds a provider of a function from
 * CoroutineScope to UseCaseExecutor, and on each get() it pulls the function and passes it to the
 * constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class DebuggingViewModel_Factory implements Factory<DebuggingViewModel> {
  /**
   * This provider is not read until get(), so building the factory resolves nothing.
   */
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public DebuggingViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public DebuggingViewModel get() {
    // Each get() builds a new ViewModel.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static DebuggingViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new DebuggingViewModel_Factory(useCaseExecutorProvider);
  }

  /**
   * This is a static path that bypasses the provider, and it hands the function on unchanged with
   * no scope applied.
   */
  public static DebuggingViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new DebuggingViewModel(useCaseExecutorProvider);
  }
}
