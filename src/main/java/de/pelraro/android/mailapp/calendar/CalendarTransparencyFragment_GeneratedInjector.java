/*
 * Declares one void method through which an implementer acts on a CalendarTransparencyFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarTransparencyFragment_GeneratedInjector {
  void injectCalendarTransparencyFragment(
      CalendarTransparencyFragment calendarTransparencyFragment);
}
