/*
 * Declares one void method through which an implementer acts on a CalendarEventEditFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarEventEditFragment_GeneratedInjector {
  void injectCalendarEventEditFragment(CalendarEventEditFragment calendarEventEditFragment);
}
