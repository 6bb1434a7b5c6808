/*
 * Builds OnboardingViewModel instances for Dagger: the constructor stores a provider of the
 * function that turns a CoroutineScope into a UseCaseExecutor, and get() resolves that provider on
 * every call and passes the function to newInstance, which runs the view model constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public OnboardingViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new OnboardingViewModel_Factory(useCaseExecutorProvider);
  }

  /**
   * Static route that skips providers, so a caller that already holds the function can build the
   * view model without a factory instance.
   */
  public static OnboardingViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new OnboardingViewModel(useCaseExecutorProvider);
  }
}
