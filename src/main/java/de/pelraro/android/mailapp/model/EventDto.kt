/*
 * Holds one calendar event: identifiers, summary and description, start and end as timestamps with
 * optional date strings, alarms, recurrence rule and transparency.
 */
package de.pelraro.android.mailapp.model

data class EventDto(
    val calendarUri: String?,
    val uid: String,
    val recurrenceId: String?,

    val summary: String,
    val description: String,

    val startTimestamp: Long,
    val startDate: String?,

    val endTimestamp: Long,
    val endDate: String?,

    val allDay: Int,

    val location: String,
    val comment: String,
    val url: String,
    val alarms: List<EventAlarm>,

    val rrule: String?,
    val transparency: Int,
)
