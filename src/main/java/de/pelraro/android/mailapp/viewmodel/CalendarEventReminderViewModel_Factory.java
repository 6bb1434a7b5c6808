/*
 * Produces CalendarEventReminderViewModel objects for Dagger, with a provider of a CoroutineScope
 * to UseCaseExecutor function as its only state. get resolves that provider on each call and
 * passes the function to newInstance, which invokes the view model constructor. create and the
 * public constructor build the same factory, and newInstance can be called on its own when the
 * function is already at hand.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarEventReminderViewModel_Factory implements Factory<CalendarEventReminderViewModel> {
  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarEventReminderViewModel_Factory(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarEventReminderViewModel get() {
    return newInstance(useCaseExecutorProvider.get());
  }

  public static CalendarEventReminderViewModel_Factory create(
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarEventReminderViewModel_Factory(useCaseExecutorProvider);
  }

  public static CalendarEventReminderViewModel newInstance(
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarEventReminderViewModel(useCaseExecutorProvider);
  }
}
