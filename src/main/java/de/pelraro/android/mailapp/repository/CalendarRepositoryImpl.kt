/*
 * Implements the calendar repository on top of the injected CalendarApi and the local Cache.
 * Network methods build a Bearer header from the account's access token, flatten EventObject
 * fields into the parameters the API takes, and return the API's Result unchanged. The one
 * exception is listCalendar, which maps failures to ApiState errors. Each account has two cache
 * files, keyed by getMailMd5(): a JSON calendar list, and an event map nested by year, then month
 * (1-12), then day, then event list. Every event-cache method reads the whole map with
 * readEventCacheFile, changes it in memory and writes it back through writeEvents, so nothing is
 * held in memory between calls.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.definition.CalendarApi
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.EditEventResponse
import de.pelraro.android.mailapp.api.response.EventDetailsResponse
import de.pelraro.android.mailapp.api.response.EventListResponse
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.calendar.calendarDaysTouched
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.model.EventObject
import hirondelle.date4j.DateTime
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.HttpException

class CalendarRepositoryImpl @Inject constructor(private var calendarApi: CalendarApi) : CalendarRepository {

    /**
     * Turns the API's Result into an ApiState. A success yields the response's calendars, or an
     * empty list when the body or its calendars field is null. An unknown host yields
     * NoNetworkError. Other failures are sorted by HTTP status.
     */
    override suspend fun listCalendar(account: Account): ApiState<List<CalendarObject>> {
        var result = this.calendarApi.listCalendar("Bearer " + account.accessToken)
        return when {
            result.isSuccess -> {
                ApiState.Success(result.getOrNull()?.calendars ?: emptyList())
            }
            result.exceptionOrNull() is UnknownHostException -> {
                ApiState.Error(AppError.NoNetworkError)
            }
            else -> {
                val t = result.exceptionOrNull()
                val data: Any? = null
                val isBitmap = data is Bitmap

                // A failure that is not an HttpException gets code 200 here. It therefore skips
                // the 401, 403 and 500 branches and reaches the final else branch.
                val httpErrorCode = if (t is HttpException) {
                    t.code();
                } else {
                    200;
                }

                when {
                    // 401 means the access token was refused, 403 keeps the original throwable
                    // inside ApiException, and 500 becomes a plain ServerError.
                    httpErrorCode == 401 -> {
                        ApiState.Error(TokenError.InvalidAccessTokenError)
                    }
                    httpErrorCode == 403 -> {
                        ApiState.Error(AppError.ApiException(t))
                    }
                    httpErrorCode == 500 -> {
                        ApiState.Error(AppError.ServerError)
                    }
                    else -> {
                        if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                            return when (data.error) {
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                "invalid_token" -> if (data.errorDescription.equals("Invalid refresh token"))
                                    ApiState.Error(TokenError.InvalidRefreshTokenError(account)) else ApiState.Error(
                                    TokenError.InvalidAccessTokenError
                                )
                                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                else -> ApiState.Error(
                                    AppError.ApiError(
                                        data.error ?: "unknown_error",
                                        data.errorDescription ?: "unknown_error"
                                    )
                                )
                            }
                        }
                        if (data != null && (isBitmap || data is ResponseBody || httpErrorCode == 200) && t == null) {
                            ApiState.Success(data as List<CalendarObject>)
                        } else {
                            ApiState.Error(AppError.UnknownError)
                        }
                    }
                }
            }

        }
    }

    override suspend fun getEventsByMonth(
        account: Account,
        calendarUri: String,
        month: Int,
        year: Int
    ): Result<EventListResponse> {
        // Forwards month and year untouched; this method does not check their range.
        return this.calendarApi.getEventsByMonth(
            "Bearer " + account.accessToken,
            calendarUri,
            month,
            year
        )
    }

    override suspend fun getEventDetails(
        account: Account,
        event: EventObject
    ): Result<EventDetailsResponse> {
        // calendarUri and uid must be set, or `!!` throws a NullPointerException before any
        // request is made. recurrenceId may be null and is forwarded as it is.
        return this.calendarApi.getEventDetails(
            "Bearer " + account.accessToken,
            event.calendarUri!!,
            event.uid!!,
            event.recurrenceId
        )
    }

    override suspend fun addCalendarEvent(
        account: Account,
        event: EventObject
    ): Result<EditEventResponse> {
        // The API takes flags as 1 or 0, so allDay and transparency are converted. alarms is sent
        // as a JSON string made by Gson.
        val allday = if (event.allDay) 1 else 0
        val transparency = if (event.transparency) 1 else 0
        val alarms = Gson().toJson(event.alarms)
        var rrule = event.rrule
        // A missing rrule is sent as the literal string "[]", so the parameter is never null.
        if (rrule == null) rrule = "[]"
        return this.calendarApi.addCalendarEvent(
            "Bearer " + account.accessToken,
            event.calendarUri!!,
            event.startTimestamp,
            event.startTimeStr,
            event.endTimestamp,
            event.endTimeStr,
            allday,
            event.summary,
            event.description,
            event.location,
            transparency,
            alarms,
            rrule
        )
    }

    override suspend fun editCalendarEvent(
        account: Account,
        event: EventObject,
        newCalendarUri: String
    ): Result<EditEventResponse> {
        val allday = if (event.allDay) 1 else 0
        val transparency = if (event.transparency) 1 else 0
        val alarms = Gson().toJson(event.alarms)
        var rrule = event.rrule
        if (rrule == null) rrule = "[]"
        // Both the event's current calendarUri and newCalendarUri are sent, so one call can edit
        // an event and also move it to another calendar.
        return this.calendarApi.editCalendarEvent(
            "Bearer " + account.accessToken,
            event.calendarUri!!,
            newCalendarUri,
            event.uid!!,
            event.startTimestamp,
            event.startTimeStr,
            event.endTimestamp,
            event.endTimeStr,
            allday,
            event.summary,
            event.description,
            event.location,
            transparency,
            alarms,
            rrule
        )
    }

    override suspend fun editCalendarRecurrenceEvent(
        account: Account,
        event: EventObject
    ): Result<EditEventResponse> {
        // Picks which occurrence to edit. An empty or null recurrenceId falls back to the start
        // timestamp as text, e.g. startTimestamp 1234 gives "1234".
        val recurrence_id: String =
            if (!event.recurrenceId.isNullOrEmpty()) {
                event.recurrenceId!!
            } else {
                "" + event.startTimestamp
            }
        val allday = if (event.allDay) 1 else 0
        val transparency = if (event.transparency) 1 else 0
        val alarms = Gson().toJson(event.alarms)
        // Unlike addCalendarEvent and editCalendarEvent, no rrule is sent, only the fields of this
        // one occurrence.
        return this.calendarApi.editCalendarRecurrenceEvent(
            "Bearer " + account.accessToken,
            event.calendarUri!!,
            event.uid!!,
            recurrence_id,
            event.startTimestamp,
            event.startTimeStr,
            event.endTimestamp,
            event.endTimeStr,
            allday,
            event.summary,
            event.description,
            event.location,
            transparency,
            alarms
        )
    }


    override suspend fun deleteCalendarEvent(
        account: Account,
        event: EventObject
    ): Result<BasicApiResponse> {
        // Deletes by calendarUri and uid alone, with no recurrence id, unlike
        // deleteCalendarRecurrenceEvent.
        return this.calendarApi.deleteCalendarEvent(
            "Bearer " + account.accessToken,
            event.calendarUri!!,
            event.uid!!
        )
    }

    override suspend fun deleteCalendarRecurrenceEvent(
        account: Account,
        event: EventObject
    ): Result<BasicApiResponse> {
        // Uses the same fallback as editCalendarRecurrenceEvent: the start timestamp as a string
        // when recurrenceId is null or empty.
        val recurrence_id: String =
            if (!event.recurrenceId.isNullOrEmpty()) event.recurrenceId!! else "" + event.startTimestamp
        return this.calendarApi.deleteCalendarRecurrenceEvent(
            "Bearer " + account.accessToken,
            event.calendarUri!!,
            event.uid!!,
            recurrence_id
        )
    }

    override suspend fun saveCalendarsToCache(
        account: Account,
        calendarList: List<CalendarObject>
    ): ApiState<Unit> {
        // The calendar list is stored as a JSON string. The event cache, by contrast, stores the
        // map object itself.
        Cache.writeObject(
            Cache.getFile("calendar", "calendarList", account.getMailMd5()),
            Gson().toJson(calendarList)
        )
        return ApiState.Success(Unit)
    }

    /**
     * Returns an empty list when the file is missing. On a read or parse error it returns what was
     * added so far, which is nothing, since addAll runs only after fromJson succeeds. The error is
     * printed, not thrown.
     */
    override suspend fun listCalendarsFromCache(account: Account): MutableList<CalendarObject> {
        val result: MutableList<CalendarObject> = ArrayList()
        val file = Cache.getFile("calendar", "calendarList", account.getMailMd5())
        if (file.exists()) {
            try {
                // Cache.readObject gives back the JSON string written by saveCalendarsToCache, and
                // toString() turns it into text for Gson.
                val json: String = Cache.readObject(file).toString()
                result.addAll(
                    Gson().fromJson(json, object : TypeToken<List<CalendarObject>>() {}.type)!!
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Walks the whole cache, year maps to month maps to day lists. With deleteAll it drops every
     * entry whose uid matches, which covers every occurrence of a series on every day. Otherwise
     * it removes one equal entry from each day list. Empty day lists stay in the map.
     */
    override fun deleteEventFromCache(account: Account, event: EventObject, deleteAll: Boolean) {
        val calendarEvents: HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>> =
            readEventCacheFile(account)
        val monthIterator = calendarEvents.values.iterator()
        while (monthIterator.hasNext()) {
            val dayIterator = monthIterator.next().values.iterator()
            while (dayIterator.hasNext()) {
                val eventListIterator = dayIterator.next().values.iterator()
                while (eventListIterator.hasNext()) {
                    val eventList = eventListIterator.next()
                    if (deleteAll) {
                        // An explicit iterator is used so entries can be removed while looping
                        // without a ConcurrentModificationException.
                        val eventIterator = eventList.iterator()
                        while (eventIterator.hasNext()) {
                            val e = eventIterator.next()
                            if (e.uid == event.uid) {
                                eventIterator.remove()
                            }
                        }
                    } else {
                        // remove(event) relies on EventObject equality and removes at most one
                        // entry per day list.
                        eventList.remove(event)
                    }
                }
            }
        }
        this.writeEvents(account, calendarEvents)
    }

    /**
     * day, month and year must be non-null, or the `!!` below throws after the stale copies have
     * been removed in memory but before anything is written.
     */
    override fun updateCachedEvent(account: Account, event: EventObject) {
        val day = event.day
        val month = event.month
        val year = event.year
        val calendarEvents: HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>> =
            readEventCacheFile(account)
        // An event whose date changed leaves the days it was cached on before.
        calendarEvents.forEach { (y, months) -> months.forEach { (m, days) -> days.forEach { (d, list) ->
            if (d != day || m != month || y != year) list.remove(event) } } }
        // getOrDefault returns a new map when the key is absent. The new map is attached only by
        // the assignments below, which is why every level is stored back afterwards.
        val monthList = calendarEvents.getOrDefault(year, HashMap())!!
        val dayList = monthList.getOrDefault(month, HashMap())!!
        val eventList = dayList.getOrDefault(day, ArrayList())!!
        // When an equal entry already exists, it is swapped for the passed instance and keeps its
        // position. Otherwise the event is appended at the end of the day.
        if (eventList.contains(event)) {
            eventList[eventList.indexOf(event)] = event
        } else {
            eventList.add(event)
        }
        dayList[day!!] = eventList
        monthList[month!!] = dayList
        calendarEvents[year!!] = monthList
        this.writeEvents(account, calendarEvents)
    }

    private fun writeEvents(
        account: Account,
        calendarEvents: HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>>
    ) {
        // Events are written under "calendarEvent" and the list under "calendarList", so the two
        // caches never overwrite each other.
        val file = Cache.getFile("calendar", "calendarEvent", account.getMailMd5())
        Cache.writeObject(file, calendarEvents)
    }

    /**
     * Returns the cached events for the given dates. Results are grouped by the (year, month)
     * pairs in order of first appearance, and each group follows the order of its dates. A date
     * listed twice returns its events twice.
     */
    override fun readEventsFromCache(
        account: Account,
        dateList: List<DateTime>
    ): MutableList<EventObject> {
        val calendarEvents: HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>> =
            readEventCacheFile(account)
        // LinkedHashMap keeps the insertion order of the groups. For dates 30 Jan, 31 Jan and 1
        // Feb, the groups are (year, 1) with days [30, 31], then (year, 2) with [1].
        val groupedDates: HashMap<Pair<Int, Int>, MutableList<DateTime>> = LinkedHashMap()
        for (date in dateList) {
            val key = Pair(date.year, date.month)
            groupedDates.computeIfAbsent(key) { k: Pair<Int, Int>? -> ArrayList() }!!.add(date)
        }
        val result: MutableList<EventObject> = ArrayList()
        for ((key, value) in groupedDates) {
            var dates = value!!
            val year = key!!.first
            val month = key.second
            val dayList: MutableList<Int> = ArrayList()
            for (date in dates) {
                dayList.add(date.day)
            }
            val monthList = calendarEvents.getOrDefault(year, HashMap())!!
            val dayMap = monthList.getOrDefault(month, HashMap())!!
            // Days with no cached entry are skipped, so dayMap.get(day) below is non-null.
            val days = dayList.filter { dayMap.containsKey(it) }
            val eventList: MutableList<EventObject> = ArrayList()
            for (day in days) {
                eventList.addAll(dayMap.get(day)!!)
            }
            result.addAll(eventList)
        }
        return result
    }

    /**
     * Replaces the cache for the given dates with newEvents. First every listed day is emptied,
     * which also creates empty entries for days not seen before. Then each new event is placed on
     * every day it touches.
     */
    override fun updateCachedEventList(
        account: Account, year: Int,
        month: Int, dateList: List<DateTime>,
        newEvents: List<EventObject>
    ) {
        val calendarEvents: HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>> =
            readEventCacheFile(account)
        var date: DateTime
        var i = 0
        while (i < dateList.size) {
            date = dateList[i]
            val monthList = calendarEvents.getOrDefault(date.year, HashMap())
            val dayList = monthList!!.getOrDefault(date.month, HashMap())
            val eventList = dayList!!.getOrDefault(date.day, ArrayList())
            eventList!!.clear()
            dayList[date.day!!] = eventList
            monthList[date.month!!] = dayList
            calendarEvents[date.year!!] = monthList
            i++
        }
        // Indexes all remaining cached events by uid followed by recurrenceId, with an empty
        // string when there is no recurrence id. If a key occurs twice, the entry found last wins.
        val cachedEvents: HashMap<String, EventObject> = HashMap()
        for (mu in calendarEvents.values) {
            for (du in mu.values) {
                for (eu in du.values) {
                    var event: EventObject
                    var i1 = 0
                    while (i1 < eu.size) {
                        event = eu[i1]
                        var uid: String = event.uid.toString()
                        var recurrenceId: String? = event.recurrenceId
                        if (TextUtils.isEmpty(recurrenceId)) {
                            recurrenceId = ""
                        }
                        uid += recurrenceId
                        cachedEvents[uid] = event
                        i1++
                    }
                }
            }
        }
        var event: EventObject
        var i1 = 0
        while (i1 < newEvents.size) {
            event = newEvents[i1]
            val uid: String? = event.uid
            val recurrenceId: String? = event.recurrenceId
            // Only a new event with a recurrence id that is already cached moves its old copy. The
            // old copy is removed from the day recorded in its own year, month and day fields.
            if (!TextUtils.isEmpty(recurrenceId) && cachedEvents.containsKey(uid + recurrenceId)) {
                val oldEvent = cachedEvents[uid + recurrenceId]
                if (oldEvent != null) {
                    val monthList: HashMap<Int, HashMap<Int, MutableList<EventObject>>> =
                        calendarEvents.getOrDefault(oldEvent.year, HashMap())!!
                    val dayList = monthList.getOrDefault(oldEvent.month, HashMap())
                    val ed = dayList!!.getOrDefault(oldEvent.day, ArrayList())
                    ed!!.remove(oldEvent)
                    dayList[oldEvent.day!!] = ed
                    monthList[oldEvent.month!!] = dayList
                    calendarEvents[oldEvent.year!!] = monthList
                }
            }

            // Sometimes there are events existing over multiple days, we need to copy them for every single day
            val calStart = Calendar.getInstance()
            // Timestamps are in seconds and Calendar takes milliseconds, so they are multiplied by
            // 1000.
            calStart.timeInMillis = event.startTimestamp * 1000
            val calEnd = Calendar.getInstance()
            calEnd.timeInMillis = event.endTimestamp * 1000
            // Multi-day events are copied into every local calendar day they touch. An end exactly
            // at midnight does not count the following day, so exactly 24 hours from midnight gives
            // 1, and a zero or negative span also counts as one day.
            val daysInDuration = calendarDaysTouched(calStart, calEnd)
            // A one-day event is filed under its own year, month and day fields rather than under
            // a date derived from startTimestamp.
            if (daysInDuration <= 1) {
                var monthList: HashMap<Int, HashMap<Int, MutableList<EventObject>>> =
                    calendarEvents.getOrDefault(event.year, HashMap())!!
                var dayList = monthList.getOrDefault(event.month, HashMap())
                var eventList = dayList!!.getOrDefault(event.day, ArrayList())
                eventList!!.add(event)
                dayList[event.day!!] = eventList
                monthList[event.month!!] = dayList
                calendarEvents[event.year!!] = monthList
            } else {
                // Each pass moves calStart forward one local calendar day; the first pass adds 0
                // to keep the start day. Example: 10 Mar 22:00 to 12 Mar 01:00 gives 3 passes,
                // filing the event under days 10, 11 and 12.
                for (i2 in 0 until daysInDuration.toInt()) {
                    calStart.add(Calendar.DATE, if (i2 == 0) 0 else 1)
                    var monthList: HashMap<Int, HashMap<Int, MutableList<EventObject>>> =
                        calendarEvents.getOrDefault(calStart[Calendar.YEAR], HashMap())!!
                    // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months used
                    // by date4j DateTime and the rest of the cache.
                    var dayList = monthList.getOrDefault(calStart[Calendar.MONTH] + 1, HashMap())
                    var eventList = dayList!!.getOrDefault(calStart[Calendar.DATE], ArrayList())
                    // Removing before adding keeps a single copy per day when the same event is
                    // written again.
                    eventList!!.remove(event)
                    eventList.add(event)
                    dayList[calStart[Calendar.DATE]!!] = eventList
                    monthList[calStart[Calendar.MONTH] + 1] = dayList
                    calendarEvents[calStart[Calendar.YEAR]!!] = monthList
                }
            }
            i1++
        }
        this.writeEvents(account, calendarEvents)
    }

    /**
     * Returns an empty map when the file is missing or when reading or casting it throws. Callers
     * can therefore always write into the result, but a read error leads to the cache being
     * overwritten with only the new data.
     */
    private fun readEventCacheFile(account: Account): HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>> {
        var calendarEvents: HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>>
        val file =
            Cache.getFile("calendar", "calendarEvent", account.getMailMd5())
        if (file.exists()) {
            calendarEvents = try {
                Cache.readObject(file) as HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>>
            } catch (e: Exception) {
                HashMap()
            }
        } else {
            calendarEvents = HashMap()
        }
        return calendarEvents
    }
}
