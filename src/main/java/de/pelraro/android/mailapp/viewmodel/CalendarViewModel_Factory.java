/*
 * Builds CalendarViewModel from four calendar use cases and a function that maps a CoroutineScope
 * to a UseCaseExecutor. The factory keeps one provider per dependency. get() reads all five and
 * hands the values to newInstance, which calls the constructor in the same order. create() is the
 * static entry point for wiring the factory, and newInstance builds the ViewModel directly from
 * values that are already in hand.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.calendar.DeleteEventUseCase;
import de.pelraro.android.mailapp.usecases.calendar.ListCalendarsFromCacheUseCase;
import de.pelraro.android.mailapp.usecases.calendar.ListCalendarsUseCase;
import de.pelraro.android.mailapp.usecases.calendar.ListEventsUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  /**
   * The factory stores providers rather than values, so each get() asks for the dependencies
   * again. Whether that yields new or shared objects depends on how each dependency is bound.
   */
  private final Provider<ListCalendarsFromCacheUseCase> listCalendarsFromCacheUseCaseProvider;

  private final Provider<ListCalendarsUseCase> listCalendarsUseCaseProvider;

  private final Provider<ListEventsUseCase> listEventUseCaseProvider;

  private final Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  /**
   * The constructor only stores the providers. None of them is read until get() is called.
   */
  public CalendarViewModel_Factory(
      Provider<ListCalendarsFromCacheUseCase> listCalendarsFromCacheUseCaseProvider,
      Provider<ListCalendarsUseCase> listCalendarsUseCaseProvider,
      Provider<ListEventsUseCase> listEventUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.listCalendarsFromCacheUseCaseProvider = listCalendarsFromCacheUseCaseProvider;
    this.listCalendarsUseCaseProvider = listCalendarsUseCaseProvider;
    this.listEventUseCaseProvider = listEventUseCaseProvider;
    this.deleteEventUseCaseProvider = deleteEventUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The argument order follows the CalendarViewModel constructor: the cached calendar listing,
    // the calendar listing, the events listing, event deletion, then the executor function. Every
    // call returns a new ViewModel.
    return newInstance(listCalendarsFromCacheUseCaseProvider.get(), listCalendarsUseCaseProvider.get(), listEventUseCaseProvider.get(), deleteEventUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static CalendarViewModel_Factory create(
      Provider<ListCalendarsFromCacheUseCase> listCalendarsFromCacheUseCaseProvider,
      Provider<ListCalendarsUseCase> listCalendarsUseCaseProvider,
      Provider<ListEventsUseCase> listEventUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarViewModel_Factory(listCalendarsFromCacheUseCaseProvider, listCalendarsUseCaseProvider, listEventUseCaseProvider, deleteEventUseCaseProvider, useCaseExecutorProvider);
  }

  /**
   * This method is static and takes plain values, so a caller can construct the ViewModel without
   * any providers.
   */
  public static CalendarViewModel newInstance(
      ListCalendarsFromCacheUseCase listCalendarsFromCacheUseCase,
      ListCalendarsUseCase listCalendarsUseCase, ListEventsUseCase listEventUseCase,
      DeleteEventUseCase deleteEventUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarViewModel(listCalendarsFromCacheUseCase, listCalendarsUseCase, listEventUseCase, deleteEventUseCase, useCaseExecutorProvider);
  }
}
