/*
 * Dagger factory for CalendarRepositoryImpl. get asks the stored provider for a CalendarApi and
 * passes it to the constructor, so each call builds a new repository; newInstance does the same
 * with an API object already at hand.
 */
package de.pelraro.android.mailapp.calendar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarRepositoryImpl_Factory implements Factory<CalendarRepositoryImpl> {
  private final Provider<CalendarApi> calendarApiProvider;

  public CalendarRepositoryImpl_Factory(Provider<CalendarApi> calendarApiProvider) {
    this.calendarApiProvider = calendarApiProvider;
  }

  @Override
  public CalendarRepositoryImpl get() {
    return newInstance(calendarApiProvider.get());
  }

  public static CalendarRepositoryImpl_Factory create(Provider<CalendarApi> calendarApiProvider) {
    return new CalendarRepositoryImpl_Factory(calendarApiProvider);
  }

  public static CalendarRepositoryImpl newInstance(CalendarApi calendarApi) {
    return new CalendarRepositoryImpl(calendarApi);
  }
}
