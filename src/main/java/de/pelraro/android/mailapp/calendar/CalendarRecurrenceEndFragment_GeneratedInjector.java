/*
 * Declares one void method through which an implementer acts on a CalendarRecurrenceEndFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarRecurrenceEndFragment_GeneratedInjector {
  void injectCalendarRecurrenceEndFragment(
      CalendarRecurrenceEndFragment calendarRecurrenceEndFragment);
}
