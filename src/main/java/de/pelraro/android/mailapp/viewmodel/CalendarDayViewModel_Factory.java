/*
 * Builds CalendarDayViewModel objects for Dagger from a single dependency, a provider of a
 * CoroutineScope to UseCaseExecutor function. get pulls that function from the provider at call
 * time rather than at construction. It passes the function through newInstance to the view model
 * constructor, so each get produces a separate view model.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarDayViewModel_Factory implements Factory<CalendarDayViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarDayViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarDayViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CalendarDayViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarDayViewModel_Factory(useCaseExecutorProvider);
  }

  public static CalendarDayViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarDayViewModel(useCaseExecutorProvider);
  }
}
