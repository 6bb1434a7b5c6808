/*
 * Declares one void method through which an implementer acts on a CalendarSelectFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarSelectFragment_GeneratedInjector {
  void injectCalendarSelectFragment(CalendarSelectFragment calendarSelectFragment);
}
