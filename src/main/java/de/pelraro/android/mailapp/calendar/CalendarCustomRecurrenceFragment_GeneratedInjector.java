/*
 * Declares one void method through which an implementer acts on a
 * CalendarCustomRecurrenceFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarCustomRecurrenceFragment_GeneratedInjector {
  void injectCalendarCustomRecurrenceFragment(
      CalendarCustomRecurrenceFragment calendarCustomRecurrenceFragment);
}
