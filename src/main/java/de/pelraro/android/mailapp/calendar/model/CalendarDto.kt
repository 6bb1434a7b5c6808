/*
 * Declares an empty class with no members.
 */
package de.pelraro.android.mailapp.calendar.model

class CalendarDto
