/*
 * Sends calendar reads and writes to CalendarApi with the account's bearer token, and keeps a
 * per-account local cache of calendars and events. Calendars are stored as one JSON string. Events
 * are stored as one nested map keyed by year, then month, then day of month, with a list of events
 * for each day. Every event-cache method loads the whole map through cacheEventFullList, changes
 * it, and saves it back through writeEvents, so nothing is kept in memory between calls.
 * calendarDaysTouched tells updateCachedEventList how many day lists a multi-day event must be
 * copied into.
 */
package de.pelraro.android.mailapp.calendar

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.calendar.model.CalendarListResponse
import de.pelraro.android.mailapp.calendar.model.CalendarObject
import de.pelraro.android.mailapp.calendar.model.EditEventResponse
import de.pelraro.android.mailapp.calendar.model.EventDetailsResponse
import de.pelraro.android.mailapp.calendar.model.EventListResponse
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.login.model.Account

import hirondelle.date4j.DateTime

import java.util.Calendar

import javax.inject.Inject

/**
 * The only field is calendarApi; the cache methods locate their files from account.mailMd5 on
 * every call.
 */
class CalendarRepositoryImpl @Inject constructor(
    private var calendarApi: CalendarApi
) : CalendarRepository {



    /**
     * Each API method adds "Bearer " in front of account.accessToken and returns CalendarApi's
     * Result unchanged.
     */
    override suspend fun listCalendar(account: Account): Result<CalendarListResponse> {
        return calendarApi.listCalendar("Bearer ${account.accessToken}")
    }

    override suspend fun getEventsByMonth(
        account: Account,
        calendarUri: String?,
        month: Int,
        year: Int
    ): Result<EventListResponse> {
        return calendarApi.getEventsByMonth(
            "Bearer ${account.accessToken}",
            calendarUri,
            month,
            year
        )
    }

    override suspend fun getEventDetails(
        account: Account,
        event: EventObject
    ): Result<EventDetailsResponse> {
        return calendarApi.getEventDetails(
            "Bearer ${account.accessToken}",
            event.calendar_uri,
            event.uid,
            event.recurrence_id
        )
    }

    override suspend fun addCalendarEvent(
        account: Account,
        event: EventObject
    ): Result<EditEventResponse> {
        // Booleans go to the API as 1 or 0, alarms as a Gson JSON string, and a null rrul as the
        // string "[]".
        return calendarApi.addCalendarEvent(
            "Bearer ${account.accessToken}",
            event.calendar_uri,
            event.startTimestampLong,
            event.startDate,
            event.endTimestampLong,
            event.endDate,
            if (event.allDay) 1 else 0,
            event.summary,
            event.description,
            event.location,
            if (event.transparency) 1 else 0,
            Gson().toJson(event.alarms),
            event.rrul ?: "[]"
        )
    }

    override suspend fun editCalendarEvent(
        account: Account,
        event: EventObject,
        newCalendarUri: String?
    ): Result<EditEventResponse> {
        // Sends both the event's current calendar_uri and newCalendarUri, so the API can move the
        // event to another calendar while editing it.
        return calendarApi.editCalendarEvent(
            "Bearer ${account.accessToken}",
            event.calendar_uri,
            newCalendarUri,
            event.uid,
            event.startTimestampLong,
            event.startDate,
            event.endTimestampLong,
            event.endDate,
            if (event.allDay) 1 else 0,
            event.summary,
            event.description,
            event.location,
            if (event.transparency) 1 else 0,
            Gson().toJson(event.alarms),
            event.rrul ?: "[]"
        )
    }

    override suspend fun editCalendarRecurrenceEvent(
        account: Account,
        event: EventObject
    ): Result<EditEventResponse> {
        // TextUtils.isEmpty is true for null and "", so the !! only runs on a non-empty
        // recurrence_id. Otherwise the instance is identified by its start in epoch seconds, for
        // example "1700000000".
        val recurrenceParams = when {
            TextUtils.isEmpty(event.recurrence_id) -> "${event.startTimeStampSeconds}"
            else -> event.recurrence_id!!
        }
        // Unlike addCalendarEvent and editCalendarEvent, this call sends no rrul.
        return calendarApi.editCalendarRecurrenceEvent(
            "Bearer ${account.accessToken}",
            event.calendar_uri,
            event.uid,
            recurrenceParams,
            event.startTimestampLong,
            event.startDate,
            event.endTimestampLong,
            event.endDate,
            if (event.allDay) 1 else 0,
            event.summary,
            event.description,
            event.location,
            if (event.transparency) 1 else 0,
            Gson().toJson(event.alarms)
        )
    }

    override suspend fun deleteCalendarEvent(
        account: Account,
        event: EventObject
    ): Result<BasicApiResponse> {
        return calendarApi.deleteCalendarEvent(
            "Bearer ${account.accessToken}",
            event.calendar_uri,
            event.uid
        )
    }

    override suspend fun deleteCalendarRecurrenceEvent(
        account: Account,
        event: EventObject
    ): Result<BasicApiResponse> {
        // Picks the instance by the same rule as editCalendarRecurrenceEvent.
        val recurrenceParams = when {
            TextUtils.isEmpty(event.recurrence_id) -> "${event.startTimeStampSeconds}"
            else -> event.recurrence_id!!
        }
        return calendarApi.deleteCalendarRecurrenceEvent(
            "Bearer ${account.accessToken}",
            event.calendar_uri,
            event.uid,
            recurrenceParams
        )
    }



    override fun saveCalendarsToCache(account: Account, calendarList: List<CalendarObject>) {
        // Overwrites the stored calendar list for this account with the JSON of calendarList.
        val calendarCache = Cache.getFile("calendar", "calendarList", account.mailMd5)
        Cache.writeObject(calendarCache, Gson().toJson(calendarList))
    }

    /**
     * Returns an empty list if the file is missing or cannot be read or parsed; the exception is
     * printed, not thrown.
     */
    fun read(account: Account): List<CalendarObject> {
        val items: MutableList<CalendarObject> = ArrayList()
        val calendarCalendarsCache = Cache.getFile("calendar", "calendarList", account.mailMd5)
        if (calendarCalendarsCache.exists()) {
            try {
                val json = Cache.readObject(calendarCalendarsCache)
                val type = object : TypeToken<List<CalendarObject>>() {}.type
                // The string template turns whatever readObject returned into a String before Gson
                // parses it.
                items.addAll(Gson().fromJson("$json", type))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return items
    }

    override fun deleteEventFromCache(
        account: Account,
        event: EventObject,
        deleteAll: Boolean
    ) {
        // With deleteAll, every entry with the same uid is removed from every day, which covers
        // all recurrence instances and multi-day copies. Without it, each day list drops only its
        // first entry equal to event. Day lists that end up empty stay in the map.
        val cache = cacheEventFullList(account)

        cache.values.forEach {
            it.values.forEach {
                it.values.forEach {
                    if (deleteAll) {
                        // An explicit iterator is used because removing inside a for-each over the
                        // same list would throw ConcurrentModificationException.
                        with (it.iterator()){
                            while (this.hasNext()){
                                if (this.next().uid == event.uid)
                                    this.remove()
                            }
                        }
                    } else {
                        it.remove(event)
                    }
                }
            }
        }
        writeEvents(account, cache)
    }

    override fun updateCachedEvent(
        account: Account,
        event: EventObject
    ) {

        // Keys are the year, the month counted from 1 (updateCachedEventList adds 1 to
        // Calendar.MONTH when it builds the same keys), and the day of month.
        val day = event.day
        val month = event.month
        val year = event.year
        val cache = cacheEventFullList(account)
        // An event whose date changed leaves the days it was cached on before.
        cache.forEach { (y, months) -> months.forEach { (m, days) -> days.forEach { (d, list) ->
            if (d != day || m != month || y != year) list.remove(event) } } }

        // Missing levels are created here and attached at the three assignments after the if, so a
        // new date path is stored.
        val cacheYear = cache.get(year) ?: HashMap<Int, HashMap<Int, MutableList<EventObject>>>()
        val cacheMonth = cacheYear.get(month) ?: HashMap<Int, MutableList<EventObject>>()
        val events = cacheMonth.get(day) ?: mutableListOf()
        // Replaces the stored entry that equals event. Keys come from event.day, month and year.
        if(events.contains(event)){
            // Overwrites in place, so the entry keeps its position in the day's list.
            events[events.indexOf(event)] = event
        }else{
            events.add(event)
        }

        cacheMonth[day] = events
        cacheYear[month] = cacheMonth
        cache[year] = cacheYear
        writeEvents(account, cache)
    }

    /**
     * The whole nested map replaces the previous contents of the account's event file.
     */
    private fun writeEvents(
        account: Account,
        calendarEvents: HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>>
    ) {
        val calendarEventCache = Cache.getFile("calendar", "calendarEvent", account.mailMd5)
        Cache.writeObject(calendarEventCache, calendarEvents)
    }

    override fun readEventsFromCache(
        account: Account,
        dateList: List<DateTime>
    ): List<EventObject> {
        // Groups the dates by year and month so each month map is fetched once. For example, 30
        // Jan, 31 Jan and 1 Feb make two groups. The result follows group order, then day order. A
        // multi-day event is stored once per day, so it appears once for each requested day it
        // covers.
        val yearMonthWithDayListMap = dateList.groupBy { Pair(it.year, it.month) }
        return cacheEventFullList(account).let { cache ->
            yearMonthWithDayListMap.flatMap { (yearMonth, selectedDays) ->
                val (year, month) = yearMonth
                val days = selectedDays.map { it.day }

                ((cache[year] ?: HashMap())[month] ?: HashMap()).let { monthCache ->
                    days.filter { monthCache.containsKey(it) }
                        .flatMap { monthCache[it]!! }
                }
            }
        }
    }


    override fun updateCachedEventList(
        account: Account,
        year: Int,
        month: Int,
        dateList: List<DateTime>,
        newEvents: List<EventObject>
    ) {
        // The work runs in order: clear the given dates, index what remains, remove the earlier
        // copies of updated recurrence instances, add the new events, then write once.
        cacheEventFullList(account).let { currentCache ->

            //Remove all cached events for selected days
            dateList.forEach { date ->
                val cacheYear = currentCache.getOrDefault(date.year, HashMap())
                val cacheMonth = cacheYear.getOrDefault(date.month, HashMap())
                val cachedEvents = cacheMonth.getOrDefault(date.day, ArrayList())
                cachedEvents.clear()
                cacheMonth[date.day] = cachedEvents
                cacheYear[date.month] = cacheMonth
                currentCache[date.year] = cacheYear
            }

            // Index cached events by uid and recurrence id so that existing
            // recurrence instances can be replaced by the new events
            val currentList = HashMap<String, EventObject>().apply {
                currentCache.values.forEach {
                    it.values.forEach {
                        it.values.forEach {
                            it.forEach {
                                // The key is uid followed by recurrence_id, or uid alone if
                                // recurrence_id is empty. A later copy overwrites an earlier one,
                                // so a multi-day event leaves a single entry.
                                this["${it.uid}${when {
                                    TextUtils.isEmpty(it.recurrence_id) -> ""
                                    else -> "${it.recurrence_id}"
                                }}"] = it
                            }
                        }
                    }
                }
            }
            newEvents.forEach { newEvent ->
                val currentUid = newEvent.uid
                val currentRecurrenceId = newEvent.recurrence_id
                // Only new events with a recurrence id remove a previous copy. The copy is removed
                // only from the day given by that copy's own year, month and day fields.
                if(!TextUtils.isEmpty(currentRecurrenceId) && currentList.containsKey("$currentUid$currentRecurrenceId")){
                    currentList.get("$currentUid$currentRecurrenceId")?.let {prev ->
                        currentCache.getOrDefault(prev.year,HashMap()).let {cacheYear ->
                            cacheYear.getOrDefault(prev.month, HashMap()).let {cacheMonth ->
                                cacheMonth.getOrDefault(prev.day, ArrayList()).let {days ->
                                    days.remove(prev)
                                    cacheMonth[prev.day] = days
                                }
                                cacheYear[prev.month] = cacheMonth
                            }
                            currentCache[prev.year] = cacheYear
                        }
                    }
                }

                //possible duration on more than one day -> days in between lookup required
                val start  = Calendar.getInstance()
                // The Long literal keeps the seconds-to-milliseconds product in Long arithmetic.
                start.timeInMillis = newEvent.startTimeStampSeconds*1000L
                val end = Calendar.getInstance()
                end.timeInMillis = newEvent.endTimeStampSeconds*1000L

                // Number of local calendar days the event touches. For example, 22:00 to 02:00 the
                // next day touches 2. An end exactly at midnight does not count that day, so
                // midnight to midnight gives 1, as does a zero-length event; both take the
                // single-day branch.
                val endDate = calendarDaysTouched(start, end)

                // A single-day event is filed under its own year, month and day fields, not under
                // fields read from the start Calendar.
                if(endDate <= 1){
                    currentCache.getOrDefault(newEvent.year, HashMap()).let { cacheYear ->
                        cacheYear.getOrDefault(newEvent.month, HashMap()).let { cacheMonth ->
                            cacheMonth.getOrDefault(newEvent.day, ArrayList()).let { days ->
                                days.add(newEvent)
                                cacheMonth[newEvent.day] = days
                            }
                            cacheYear[newEvent.month] = cacheMonth
                        }
                        currentCache[newEvent.year] = cacheYear
                    }
                }else {
                    // At i == 0 nothing is added, so the first key is the start day, and each
                    // later pass moves one day on. For example, 22:00 on 31 Mar to 02:00 on 1 Apr
                    // gives endDate 2 and the keys (year, 3, 31) and (year, 4, 1). Calendar.MONTH
                    // counts from 0, hence the + 1.
                    for (i in 0 until endDate) {
                        start.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else 1)

                        currentCache.getOrDefault(start.get(Calendar.YEAR), HashMap()).let { cacheYear ->
                            cacheYear.getOrDefault(start.get(Calendar.MONTH) + 1, HashMap()).let { cacheMonth ->
                                cacheMonth.getOrDefault(start.get(Calendar.DAY_OF_MONTH), ArrayList()).let { days ->
                                    // A day outside dateList still holds the copy of an earlier
                                    // refresh, which this one replaces.
                                    days.remove(newEvent)
                                    days.add(newEvent)
                                    cacheMonth[start.get(Calendar.DAY_OF_MONTH)] = days
                                }
                                cacheYear[start.get(Calendar.MONTH) + 1] = cacheMonth
                            }
                            currentCache[start.get(Calendar.YEAR)] = cacheYear
                        }
                    }
                }
            }

            writeEvents(account, currentCache)
        }
    }

    /**
     * Returns an empty map if the file is missing or readObject throws, or if the stored object is
     * not a HashMap. The next writeEvents then replaces the file with only the new data. The cast
     * checks only the outer HashMap type, not the nested key and value types.
     */
    private fun cacheEventFullList(account: Account): HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>> {
        val calendarEventCache = Cache.getFile("calendar", "calendarEvent", account.mailMd5)
        return if (calendarEventCache.exists()) {
            try {
                Cache.readObject(calendarEventCache) as HashMap<Int, HashMap<Int, HashMap<Int, MutableList<EventObject>>>>
            } catch (e: Exception) {
                HashMap()
            }
        } else HashMap()
    }

}

/**
 * Number of local calendar days from start to end. An end exactly at midnight does not count that
 * day, so 22:00 to 02:00 the next day gives 2 and a zero or negative span gives 1.
 */
internal fun calendarDaysTouched(start: Calendar, end: Calendar): Int {
    // Works on clones, so the caller's Calendars stay unchanged; updateCachedEventList moves start
    // forward after this call.
    val day = start.clone() as Calendar
    val last = end.clone() as Calendar
    // Moving the end back 1 ms puts an end at midnight on the previous day. For example, 00:00 1
    // Mar to 00:00 2 Mar gives a last moment of 23:59:59.999 on 1 Mar, and the result is 1.
    last.add(Calendar.MILLISECOND, -1)
    var days = 1
    // Comparing the year first keeps the count right across a new year. For example, 22:00 31 Dec
    // to 02:00 1 Jan loops once and returns 2. If last is before day, the loop never runs and the
    // result stays 1.
    while (day.get(Calendar.YEAR) < last.get(Calendar.YEAR) ||
        (day.get(Calendar.YEAR) == last.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) < last.get(Calendar.DAY_OF_YEAR))) {
        day.add(Calendar.DAY_OF_MONTH, 1)
        days++
    }
    return days
}
