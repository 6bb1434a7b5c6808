/*
 * Defines calendar data access for a given Account. It has two kinds of members. Suspend functions
 * talk to the server and wrap their response, or failure, in a Result. Plain functions read or
 * write a local cache of calendars and events.
 */
package de.pelraro.android.mailapp.calendar

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.calendar.model.CalendarListResponse
import de.pelraro.android.mailapp.calendar.model.CalendarObject
import de.pelraro.android.mailapp.calendar.model.EditEventResponse
import de.pelraro.android.mailapp.calendar.model.EventDetailsResponse
import de.pelraro.android.mailapp.calendar.model.EventListResponse
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.login.model.Account
import hirondelle.date4j.DateTime

interface CalendarRepository {


    suspend fun listCalendar(account: Account): Result<CalendarListResponse>
    fun saveCalendarsToCache(account: Account, calendarList: List<CalendarObject>)

    fun updateCachedEvent(account: Account, event: EventObject)
    /**
     * The deleteAll flag lets the caller choose between removing just this event and removing all
     * of it from the cache.
     */
    fun deleteEventFromCache(
        account: Account,
        event: EventObject,
        deleteAll: Boolean
    )

    /**
     * The argument order here is year, then month, while getEventsByMonth takes month, then year,
     * so callers must not swap them.
     */
    fun updateCachedEventList(
        account: Account, year: Int, month: Int, dateList: List<DateTime>,
        newEvents: List<EventObject>
    )

    fun readEventsFromCache(account: Account, dateList: List<DateTime>): List<EventObject>
    /**
     * calendarUri is nullable, so the month query can be made without naming a calendar.
     */
    suspend fun getEventsByMonth(
        account: Account,
        calendarUri: String?,
        month: Int,
        year: Int
    ): Result<EventListResponse>

    /**
     * A separate newCalendarUri, which may be null, travels with the edited event, so an edit can
     * also target a different calendar.
     */
    suspend fun editCalendarEvent(
        account: Account,
        event: EventObject,
        newCalendarUri: String?
    ): Result<EditEventResponse>

    suspend fun addCalendarEvent(
        account: Account,
        eventObject: EventObject
    ): Result<EditEventResponse>

    suspend fun deleteCalendarEvent(
        account: Account,
        event: EventObject
    ): Result<BasicApiResponse>

    /**
     * Recurring events have their own edit and delete calls, separate from editCalendarEvent and
     * deleteCalendarEvent.
     */
    suspend fun editCalendarRecurrenceEvent(
        account: Account,
        event: EventObject
    ): Result<EditEventResponse>

    suspend fun deleteCalendarRecurrenceEvent(
        account: Account,
        event: EventObject
    ): Result<BasicApiResponse>

    suspend fun getEventDetails(
        account: Account,
        event: EventObject
    ): Result<EventDetailsResponse>




}
