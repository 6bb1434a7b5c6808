/*
 * Supplies CalendarCustomRecurrenceViewModel objects to Dagger. The constructor, or the static
 * create, keeps a provider of a function that turns a CoroutineScope into a UseCaseExecutor. Each
 * get reads that provider once and hands the function to newInstance, which calls the view model
 * constructor. Nothing else is stored, so every get returns a newly built view model.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarCustomRecurrenceViewModel_Factory implements Factory<CalendarCustomRecurrenceViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarCustomRecurrenceViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarCustomRecurrenceViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CalendarCustomRecurrenceViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarCustomRecurrenceViewModel_Factory(useCaseExecutorProvider);
  }

  public static CalendarCustomRecurrenceViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarCustomRecurrenceViewModel(useCaseExecutorProvider);
  }
}
