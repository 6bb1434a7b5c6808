/*
 * Declares a calendar type with no fields or methods.
 */
package de.pelraro.android.mailapp.model

class CalendarDto {


}
