/*
 * Declares one void method through which an implementer acts on a CalendarFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarFragment_GeneratedInjector {
  void injectCalendarFragment(CalendarFragment calendarFragment);
}
