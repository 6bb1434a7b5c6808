/*
 * Declares one void method through which an implementer acts on a CalendarEventReminderFragment.
 */
package de.pelraro.android.mailapp.calendar;

public interface CalendarEventReminderFragment_GeneratedInjector {
  void injectCalendarEventReminderFragment(
      CalendarEventReminderFragment calendarEventReminderFragment);
}
