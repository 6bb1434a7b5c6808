/*
 * Assembles CalendarEventDetailViewModel objects for Dagger from four providers: the
 * event-details, delete-event and list-calendars-from-cache use cases, plus a function that makes
 * a UseCaseExecutor from a CoroutineScope. The providers are stored at construction. Each get asks
 * every one of them for a value, then newInstance passes the four values to the view model
 * constructor in that same order. The static newInstance lets callers that already hold the
 * dependencies skip the providers.
 */
package de.pelraro.android.mailapp.viewmodel;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.clean.UseCaseExecutor;
import de.pelraro.android.mailapp.usecases.calendar.DeleteEventUseCase;
import de.pelraro.android.mailapp.usecases.calendar.ListCalendarsFromCacheUseCase;
import de.pelraro.android.mailapp.usecases.calendar.ShowEventDetailsUseCase;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarEventDetailViewModel_Factory implements Factory<CalendarEventDetailViewModel> {
  private final Provider<ShowEventDetailsUseCase> showEventDetailsUseCaseProvider;

  private final Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

  private final Provider<ListCalendarsFromCacheUseCase> listCalendarsFromCacheUseCaseProvider;

  private final Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider;

  public CalendarEventDetailViewModel_Factory(
      Provider<ShowEventDetailsUseCase> showEventDetailsUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<ListCalendarsFromCacheUseCase> listCalendarsFromCacheUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    this.showEventDetailsUseCaseProvider = showEventDetailsUseCaseProvider;
    this.deleteEventUseCaseProvider = deleteEventUseCaseProvider;
    this.listCalendarsFromCacheUseCaseProvider = listCalendarsFromCacheUseCaseProvider;
    this.useCaseExecutorProvider = useCaseExecutorProvider;
  }

  @Override
  public CalendarEventDetailViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order; if
    // one throws, the later ones are not called and no view model is built.
    return newInstance(showEventDetailsUseCaseProvider.get(), deleteEventUseCaseProvider.get(), listCalendarsFromCacheUseCaseProvider.get(), useCaseExecutorProvider.get());
  }

  public static CalendarEventDetailViewModel_Factory create(
      Provider<ShowEventDetailsUseCase> showEventDetailsUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<ListCalendarsFromCacheUseCase> listCalendarsFromCacheUseCaseProvider,
      Provider<Function1<CoroutineScope, UseCaseExecutor>> useCaseExecutorProvider) {
    return new CalendarEventDetailViewModel_Factory(showEventDetailsUseCaseProvider, deleteEventUseCaseProvider, listCalendarsFromCacheUseCaseProvider, useCaseExecutorProvider);
  }

  /**
   * The parameter order must match the view model constructor; the four types all differ, so a
   * mismatch fails at compile time rather than wiring the wrong object.
   */
  public static CalendarEventDetailViewModel newInstance(
      ShowEventDetailsUseCase showEventDetailsUseCase, DeleteEventUseCase deleteEventUseCase,
      ListCalendarsFromCacheUseCase listCalendarsFromCacheUseCase,
      Function1<CoroutineScope, UseCaseExecutor> useCaseExecutorProvider) {
    return new CalendarEventDetailViewModel(showEventDetailsUseCase, deleteEventUseCase, listCalendarsFromCacheUseCase, useCaseExecutorProvider);
  }
}
