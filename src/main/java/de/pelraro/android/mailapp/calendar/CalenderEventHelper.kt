/*
 * Process-wide map that records, per event id, whether it has a custom repeat. Unknown ids read as
 * false.
 */
package de.pelraro.android.mailapp.calendar

import java.util.HashMap

object CalenderEventHelper {
    private val eventRepeatMap = HashMap<String, Boolean>()

    fun hasCustomRepeat(eventId: String): Boolean = eventRepeatMap.getOrDefault(eventId, false)

    fun setEventHasCustomRepeat(eventId: String, hasCustomRepeat: Boolean) {
        eventRepeatMap[eventId] = hasCustomRepeat
    }
}
