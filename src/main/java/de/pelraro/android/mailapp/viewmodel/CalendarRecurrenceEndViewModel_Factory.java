/*
 * Supplies CalendarRecurrenceEndViewModel objects to Dagger using one stored provider of a
 * CoroutineScope to UseCaseExecutor function. Each get fetches the function from the provider at
 * that moment and forwards it through newInstance to the view model constructor, giving a new view
 * model per call. create is a static shortcut for the constructor, and newInstance builds a view
 * model directly from a function.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarRecurrenceEndViewModel_Factory implements Factory<CalendarRecurrenceEndViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarRecurrenceEndViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarRecurrenceEndViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CalendarRecurrenceEndViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarRecurrenceEndViewModel_Factory(useCaseExecutorProvider);
  }

  public static CalendarRecurrenceEndViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarRecurrenceEndViewModel(useCaseExecutorProvider);
  }
}
