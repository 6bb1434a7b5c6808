package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.calendar.calendarDaysTouched
import de.pelraro.android.mailapp.model.CalenderEventsDto
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.model.EventsByMonth
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

fun CalenderEventsDto.toEventsByMonthMap(): EventsByMonth {
    // getValue returns a new empty list for a missing key without storing it, so the list is put
    // back after each add.
    val eventsMap = HashMap<Date, ArrayList<EventObject>>().withDefault { arrayListOf() }
    events.forEach { event ->
        val start = Calendar.getInstance()
        // Timestamps are in seconds; times 1000 gives milliseconds.
        start.timeInMillis = event.startTimestamp * 1000

        val end = Calendar.getInstance()
        end.timeInMillis = event.endTimestamp * 1000

        // number of local calendar days the event touches: 22:00 to 02:00 the next day gives 2.
        // Zero or negative durations fall into the single-day branch.
        val numberOfDays = calendarDaysTouched(start, end)

        // expand multi-day events to an entry for each day
        if (numberOfDays <= 1) {
            val currentList = eventsMap.getValue(start.time)
            currentList.add(event)
            eventsMap[start.time] = currentList
        } else {
            for (i in 0 until numberOfDays) {
                // The first pass keeps the start time and each later pass adds a day; keys keep
                // the time of day, not midnight.
                start.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else 1)
                val currentList = eventsMap.getValue(start.time)
                currentList.add(event)
                eventsMap[start.time] = currentList
            }
        }
    }
    return EventsByMonth(eventsMap)
}
