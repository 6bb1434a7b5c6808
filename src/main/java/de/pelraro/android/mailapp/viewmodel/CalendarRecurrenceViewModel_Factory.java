/*
 * Builds CalendarRecurrenceViewModel objects for Dagger from a stored provider of a function that
 * maps a CoroutineScope to a UseCaseExecutor. get reads the provider on every call, not once at
 * construction, and passes the result through newInstance to the view model constructor, so each
 * call returns its own view model. create wraps the constructor, and newInstance skips providers
 * entirely.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarRecurrenceViewModel_Factory implements Factory<CalendarRecurrenceViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarRecurrenceViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarRecurrenceViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CalendarRecurrenceViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarRecurrenceViewModel_Factory(useCaseExecutorProvider);
  }

  public static CalendarRecurrenceViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarRecurrenceViewModel(useCaseExecutorProvider);
  }
}
