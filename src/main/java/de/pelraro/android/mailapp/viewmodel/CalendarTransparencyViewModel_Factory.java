/*
 * Builds CalendarTransparencyViewModel from a provider of a function that maps a CoroutineScope to
 * a UseCaseExecutor. get() reads the provider and passes the function to newInstance, which calls
 * the constructor.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarTransparencyViewModel_Factory implements Factory<CalendarTransparencyViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarTransparencyViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarTransparencyViewModel get() {
    // The ViewModel receives the function itself, not an executor, so it picks the scope the
    // executor runs in. Each get() reads the provider again and returns a new ViewModel.
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CalendarTransparencyViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarTransparencyViewModel_Factory(useCaseExecutorProvider);
  }

  public static CalendarTransparencyViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarTransparencyViewModel(useCaseExecutorProvider);
  }
}
