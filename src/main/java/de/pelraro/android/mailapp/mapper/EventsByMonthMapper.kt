package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.CalenderEventsDto
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.model.EventsByMonth
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.ceil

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

        // number of days covered by the event, partial days rounded up
        val duration = end.timeInMillis - start.timeInMillis
        // Example: 36 hours is 129600000 ms, 1.5 days, rounded up to 2. Zero or negative durations
        // fall into the single-day branch.
        val numberOfDays = ceil(duration / 86400000.0).toInt()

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
