/*
 * Declares one void method through which an implementer acts on a CalendarRecurrenceFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarRecurrenceFragment_GeneratedInjector {
  void injectCalendarRecurrenceFragment(CalendarRecurrenceFragment calendarRecurrenceFragment);
}
