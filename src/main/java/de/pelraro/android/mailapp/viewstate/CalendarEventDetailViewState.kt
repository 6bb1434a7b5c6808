/*
 * Immutable data class pairing calendars with one event; defaults are an empty list and
 * EventObject().
 */
package de.pelraro.android.mailapp.viewstate

import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.model.EventObject

data class CalendarEventDetailViewState(
        val calendars: List<CalendarObject> = emptyList(),
        val event: EventObject = EventObject())
