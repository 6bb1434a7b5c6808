/*
 * Adds calendar and event lookup failures to the AppError hierarchy.
 */
package de.pelraro.android.mailapp.api

sealed class CalendarError : AppError() {
    object CalendarNotFoundError : CalendarError()

    object EventNotFoundError : CalendarError()
}
