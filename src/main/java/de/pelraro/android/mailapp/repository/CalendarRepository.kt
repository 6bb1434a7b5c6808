/*
 * Declares the calendar data contract, which covers remote calendar and event operations plus
 * local caching of events and calendar lists. Remote calls suspend and come in single-event and
 * recurrence-specific variants for delete and edit. Their results are wrapped in Result, except
 * listCalendar, which uses ApiState.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.EditEventResponse
import de.pelraro.android.mailapp.api.response.EventDetailsResponse
import de.pelraro.android.mailapp.api.response.EventListResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.model.EventObject
import hirondelle.date4j.DateTime

interface CalendarRepository {
    /**
     * Uses ApiState, unlike the event calls, which use Result, so callers handle two wrapper
     * styles.
     */
    suspend fun listCalendar(account: Account): ApiState<List<CalendarObject>>

    /**
     * Takes year, month and an explicit date list alongside the new events to store.
     */
    fun updateCachedEventList(account: Account, year: Int, month: Int, dateList: List<DateTime>, newEvents: List<EventObject>)

    fun updateCachedEvent(account: Account, event : EventObject)

    fun deleteEventFromCache(account: Account, event: EventObject, deleteAll: Boolean)

    /**
     * The return is nullable, so callers must handle null as well as an empty list.
     */
    fun readEventsFromCache(account: Account, dateList: List<DateTime>) : List<EventObject>?

    suspend fun getEventsByMonth(account: Account, calendarUri: String, month: Int, year: Int) : Result<EventListResponse?>

    suspend fun deleteCalendarEvent(account: Account, event: EventObject) : Result<BasicApiResponse?>

    suspend fun addCalendarEvent(account: Account, event: EventObject) : Result<EditEventResponse?>

    suspend fun getEventDetails(account: Account, event: EventObject) : Result<EventDetailsResponse?>

    suspend fun editCalendarEvent(account: Account, event: EventObject, newCalendarUri : String) : Result<EditEventResponse?>

    suspend fun deleteCalendarRecurrenceEvent(account: Account, event: EventObject) : Result<BasicApiResponse?>

    suspend fun editCalendarRecurrenceEvent(account: Account, event: EventObject) : Result<EditEventResponse?>

    suspend fun listCalendarsFromCache(account: Account) : List<CalendarObject>

    /**
     * Saving reports through ApiState, while reading returns the plain list.
     */
    suspend fun saveCalendarsToCache(account: Account, calendarList: List<CalendarObject>) : ApiState<Unit>
}
