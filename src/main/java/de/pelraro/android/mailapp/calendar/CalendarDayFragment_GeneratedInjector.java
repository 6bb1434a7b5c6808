/*
 * Declares one void method through which an implementer acts on a CalendarDayFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarDayFragment_GeneratedInjector {
  void injectCalendarDayFragment(CalendarDayFragment calendarDayFragment);
}
