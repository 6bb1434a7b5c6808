/*
 * Groups events into a map keyed by Date for EventsByMonth. An event that touches one local
 * calendar day is stored once, under its start instant. An event that touches several days is
 * stored once per day, under the start instant moved forward one calendar day at a time.
 */
package de.pelraro.android.mailapp.calendar.mapper

import de.pelraro.android.mailapp.calendar.calendarDaysTouched
import de.pelraro.android.mailapp.calendar.model.CalenderEventsDto
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.calendar.model.EventsByMonth
import java.util.Calendar
import java.util.Date

fun CalenderEventsDto.toEventsByMonthMap(): EventsByMonth {
    // getValue on a withDefault map returns a new empty list without storing it, which is why each
    // add below writes the list back.
    val eventsMap = mutableMapOf<Date, MutableList<EventObject>>().withDefault { mutableListOf() }
    events.forEach {
        val start = Calendar.getInstance().apply { timeInMillis = it.startTimeStampSeconds * 1000 }
        val end = Calendar.getInstance().apply { timeInMillis = it.endTimeStampSeconds * 1000 }
        // Local calendar days touched: 22:00 to 02:00 the next day gives 2, midnight to midnight 1.
        val span = calendarDaysTouched(start, end)
        if (span <= 1) {
            val sd = eventsMap.getValue(start.time)
            sd.add(it)
            eventsMap[start.time] = sd
        } else {
            // events spanning several days are listed under each of those days
            for (i in 0 until span) {
                if (i != 0) {
                    start.add(Calendar.DAY_OF_MONTH, 1)
                }
                val sd = eventsMap.getValue(start.time)
                sd.add(it)
                eventsMap[start.time] = sd
            }
        }
    }
    return EventsByMonth(eventsMap)
}
