/*
 * Robolectric tests of calendar rules without screens. They cover the recurrence texts TextMaker
 * builds from rule JSON, and how AlarmTriggerDeserializer picks a trigger class from the JSON
 * shape. They also check how EventObject exposes all-day and timed events as dates or timestamps,
 * how toEventsByMonthMap groups events by day, and when two events are equal. Each test builds its
 * input directly, so none needs a backend.
 */
package de.pelraro.android.mailapp.calendar

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import de.pelraro.android.mailapp.calendar.mapper.toEventsByMonthMap
import de.pelraro.android.mailapp.calendar.model.CalenderEventsDto
import de.pelraro.android.mailapp.calendar.model.EventAlarmTrigger
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.calendar.model.RelatedTrigger
import de.pelraro.android.mailapp.calendar.model.TimeStampTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Locale

/** The rules the calendar screens rest on: recurrence texts, alarm triggers, event dates. */
@RunWith(RobolectricTestRunner::class)
class CalendarRulesTest {
    private fun allDayEventOn30March2030(): EventObject {
        // Local midnight at the start of the day; the milliseconds left from getInstance are
        // dropped by the division. The end is one hour later on the same day.
        val start = Calendar.getInstance().apply { set(2030, Calendar.MARCH, 30, 0, 0, 0) }
        return EventObject().apply {
            startTimeStampSeconds = start.timeInMillis / 1000
            endTimeStampSeconds = startTimeStampSeconds + 3600
            allDay = true
        }
    }

    /**
     * As the asserts show, editScreen true gives the short label (Custom for a rule with days),
     * false the full sentence.
     */
    private fun text(rule: String, editScreen: Boolean = false) =
        TextMaker.makeOwnButtonText(JsonParser.parseString(rule).asJsonObject, editScreen)

    @Test
    fun recurrenceTexts() {
        assertEquals("Every week", text("""{"FREQ":"WEEKLY","INTERVAL":"1"}""", true))
        assertEquals("Every 3 days", text("""{"FREQ":"DAILY","INTERVAL":"3"}"""))
        val custom = """{"FREQ":"WEEKLY","INTERVAL":"2","BYDAY":[{"DAY":"MO"},{"DAY":"WE"}]}"""
        assertEquals("Custom", text(custom, true))
        assertEquals("Every 2 weeks on Monday and Wednesday", text(custom))
        assertEquals("Every month on 1. and 15.", text("""{"FREQ":"MONTHLY","INTERVAL":"1","BYMONTHDAY":["1","15"]}"""))
        // BYDAY as one object: key "0" holds the position 2 and DAY the weekday, read as the
        // second Tuesday.
        assertEquals("Every month on the second Tuesday", text("""{"FREQ":"MONTHLY","INTERVAL":"1","BYDAY":{"0":"2","DAY":"TU"}}"""))
        // Five weekdays with BYSETPOS -1 read as the last weekday of the month.
        assertEquals("Every month on the last weekday",
            text("""{"FREQ":"MONTHLY","INTERVAL":"1","BYDAY":[{"DAY":"MO"},{"DAY":"TU"},{"DAY":"WE"},{"DAY":"TH"},{"DAY":"FR"}],"BYSETPOS":"-1"}"""))
        assertEquals("Every 2 years in January and March", text("""{"FREQ":"YEARLY","INTERVAL":"2","BYMONTH":["1","3"]}"""))
    }

    @Test
    fun alarmTriggersAreReadByTheirShape() {
        // With this adapter, each alarm's trigger becomes a TimeStampTrigger when it holds a
        // timestamp, or a RelatedTrigger when it holds relatedStart, before and a unit.
        val gson = GsonBuilder().registerTypeAdapter(EventAlarmTrigger::class.java, AlarmTriggerDeserializer()).create()
        val event = gson.fromJson("""{"uid":"u","alarms":[
            {"action":"EMAIL","mailAddresses":["a@mail.example"],"trigger":{"timestamp":1700000000}},
            {"action":"EMAIL","mailAddresses":["0170@sms.mail.example"],"trigger":{"relatedStart":true,"before":true,"hour":"2"}}]}""",
            EventObject::class.java)
        assertEquals(1700000000L, (event.alarms[0].trigger as TimeStampTrigger).timestamp)
        val related = event.alarms[1].trigger as RelatedTrigger
        assertEquals("2", related.hour)
        // time mirrors the unit that is set: with hour "2", time reads "2" as well.
        assertEquals("2", related.time)
        assertTrue(related.relatedStart && related.before)
        // a trigger that is no object is refused
        assertThrows(JsonParseException::class.java) {
            gson.fromJson("""{"alarms":[{"trigger":"15"}]}""", EventObject::class.java)
        }
    }

    @Test
    fun allDayEventsAreSentAsDatesWithTheEndOnTheFollowingDay() {
        val event = allDayEventOn30March2030()
        // Although the end lies one hour after the start on the same day, endDate is the next day.
        // Both timestamps are null while allDay is set.
        assertEquals("2030-03-30", event.startDate)
        assertEquals("2030-03-31", event.endDate)
        assertNull(event.startTimestampLong)
        assertNull(event.endTimestampLong)

        // Clearing allDay swaps the two forms: dates become null and the timestamps show. day,
        // month and year come from the start, with a 1-based month (March is 3).
        event.allDay = false
        assertNull(event.startDate)
        assertEquals(event.startTimeStampSeconds, event.startTimestampLong)
        assertEquals(listOf(30, 3, 2030), listOf(event.day, event.month, event.year))
    }

    @Test
    fun allDayDatesAreSentWithLatinDigitsInEveryLocale() {
        val locale = Locale.getDefault()
        try {
            // The locale is restored in finally, so a failure here leaves other tests with their
            // own locale.
            Locale.setDefault(Locale("ar", "EG"))
            val event = allDayEventOn30March2030()
            assertEquals("2030-03-30", event.startDate)
            assertEquals("2030-03-31", event.endDate)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun anEventOverMidnightIsGroupedUnderBothItsDays() {
        // 22:00 plus four hours ends at 02:00 on the next day, so the event must be keyed under
        // both the 30th and the 31st.
        val start = Calendar.getInstance().apply { set(2030, Calendar.MARCH, 30, 22, 0, 0) }
        val party = EventObject().apply {
            startTimeStampSeconds = start.timeInMillis / 1000
            endTimeStampSeconds = startTimeStampSeconds + 4 * 3600
        }
        val days = CalenderEventsDto(listOf(party)).toEventsByMonthMap().events.keys
            .map { Calendar.getInstance().apply { time = it }[Calendar.DAY_OF_MONTH] }
        assertEquals(listOf(30, 31), days.sorted())
    }

    @Test
    fun occurrencesOfASeriesAreDifferentEvents() {
        // Two occurrences share the uid: the same recurrence_id, or both null, makes them equal,
        // and different ids make them differ.
        fun occurrence(rid: String?) = EventObject().apply { uid = "series"; recurrence_id = rid }
        assertEquals(occurrence("100"), occurrence("100"))
        assertTrue(occurrence("100") != occurrence("200"))
        assertEquals(occurrence(null), occurrence(null))
    }
}
