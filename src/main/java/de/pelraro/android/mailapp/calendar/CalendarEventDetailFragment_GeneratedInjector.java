/*
 * Declares one void method through which an implementer acts on a CalendarEventDetailFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarEventDetailFragment_GeneratedInjector {
  void injectCalendarEventDetailFragment(CalendarEventDetailFragment calendarEventDetailFragment);
}
