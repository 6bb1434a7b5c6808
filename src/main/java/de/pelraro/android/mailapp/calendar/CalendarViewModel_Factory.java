/*
 * Dagger factory for CalendarViewModel, which needs six calendar use cases: listing calendars,
 * listing events, deleting, adding and editing events, and showing event details. The constructor
 * and create only store one provider per use case, and nothing is resolved until get runs. get
 * then asks every provider once and hands the six results to newInstance, which calls the
 * view-model constructor. As a result, each get builds a fresh view model, while each provider
 * decides on its own whether the use case it returns is shared.
 */
package de.pelraro.android.mailapp.calendar;

import dagger.internal.Factory;

import de.pelraro.android.mailapp.calendar.usecase.AddEventUseCase;
import de.pelraro.android.mailapp.calendar.usecase.DeleteEventUseCase;
import de.pelraro.android.mailapp.calendar.usecase.EditEventUseCase;
import de.pelraro.android.mailapp.calendar.usecase.ListCalendarsUseCase;
import de.pelraro.android.mailapp.calendar.usecase.ListEventsUseCase;
import de.pelraro.android.mailapp.calendar.usecase.ShowEventDetailsUseCase;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<ListCalendarsUseCase> listCalendarsUseCaseProvider;

  private final Provider<ListEventsUseCase> listEventUseCaseProvider;

  private final Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

  private final Provider<AddEventUseCase> addEventUseCaseProvider;

  private final Provider<EditEventUseCase> editEventUseCaseProvider;

  private final Provider<ShowEventDetailsUseCase> showEventDetailsUseCaseProvider;

  public CalendarViewModel_Factory(Provider<ListCalendarsUseCase> listCalendarsUseCaseProvider,
      Provider<ListEventsUseCase> listEventUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<AddEventUseCase> addEventUseCaseProvider,
      Provider<EditEventUseCase> editEventUseCaseProvider,
      Provider<ShowEventDetailsUseCase> showEventDetailsUseCaseProvider) {
    this.listCalendarsUseCaseProvider = listCalendarsUseCaseProvider;
    this.listEventUseCaseProvider = listEventUseCaseProvider;
    this.deleteEventUseCaseProvider = deleteEventUseCaseProvider;
    this.addEventUseCaseProvider = addEventUseCaseProvider;
    this.editEventUseCaseProvider = editEventUseCaseProvider;
    this.showEventDetailsUseCaseProvider = showEventDetailsUseCaseProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Providers are called left to right in the constructor's parameter order, so the dependencies
    // are resolved in that order too.
    return newInstance(listCalendarsUseCaseProvider.get(), listEventUseCaseProvider.get(), deleteEventUseCaseProvider.get(), addEventUseCaseProvider.get(), editEventUseCaseProvider.get(), showEventDetailsUseCaseProvider.get());
  }

  /**
   * Static entry point for assembling the factory. It takes the same six providers in the same
   * order as the constructor and adds nothing else.
   */
  public static CalendarViewModel_Factory create(
      Provider<ListCalendarsUseCase> listCalendarsUseCaseProvider,
      Provider<ListEventsUseCase> listEventUseCaseProvider,
      Provider<DeleteEventUseCase> deleteEventUseCaseProvider,
      Provider<AddEventUseCase> addEventUseCaseProvider,
      Provider<EditEventUseCase> editEventUseCaseProvider,
      Provider<ShowEventDetailsUseCase> showEventDetailsUseCaseProvider) {
    return new CalendarViewModel_Factory(listCalendarsUseCaseProvider, listEventUseCaseProvider, deleteEventUseCaseProvider, addEventUseCaseProvider, editEventUseCaseProvider, showEventDetailsUseCaseProvider);
  }

  /**
   * Builds the view model directly from resolved use cases without touching providers. get routes
   * through here, so both paths create the object the same way.
   */
  public static CalendarViewModel newInstance(ListCalendarsUseCase listCalendarsUseCase,
      ListEventsUseCase listEventUseCase, DeleteEventUseCase deleteEventUseCase,
      AddEventUseCase addEventUseCase, EditEventUseCase editEventUseCase,
      ShowEventDetailsUseCase showEventDetailsUseCase) {
    return new CalendarViewModel(listCalendarsUseCase, listEventUseCase, deleteEventUseCase, addEventUseCase, editEventUseCase, showEventDetailsUseCase);
  }
}
