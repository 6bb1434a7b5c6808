/*
 * Retrofit description of the calendar endpoints: listing calendars, fetching a month of events,
 * and creating, reading, editing and deleting single events or one occurrence of a recurring
 * event. Events are addressed by calendarUri and uid, occurrences also by recurrenceId. Nullable
 * form fields are omitted when null, while allDay, transparency, month and year are plain Ints and
 * always sent.
 */
package de.pelraro.android.mailapp.api.definition

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.CalendarListResponse
import de.pelraro.android.mailapp.api.response.EditEventResponse
import de.pelraro.android.mailapp.api.response.EventDetailsResponse
import de.pelraro.android.mailapp.api.response.EventListResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface CalendarApi {

    /* Calendar */
    @POST("calendar/list")
    suspend fun listCalendar(
        @Header("Authorization") authorizationHeader: String?,
    ): Result<CalendarListResponse>

    /**
     * Start and end each come as a nullable timestamp and a nullable date string; whichever is
     * null is left out, so the caller can send either form. alarms and rrule are single strings
     * the caller must format.
     */
    @FormUrlEncoded
    @POST("calendar/addevent")
    suspend fun addCalendarEvent(
        @Header("Authorization") authorizationHeader: String?,
        @Field("calendarUri") calendarUri: String?,
        @Field("startTimestamp") startTimestamp: Long?,
        @Field("startDate") startDate: String?,
        @Field("endTimestamp") endTimestamp: Long?,
        @Field("endDate") endDate: String?,
        @Field("allDay") allDay: Int,
        @Field("summary") summary: String?,
        @Field("description") description: String?,
        @Field("location") location: String?,
        @Field("transparency") transparency: Int,
        @Field("alarms") alarms: String?,
        @Field("rrule") rrule: String?
    ): Result<EditEventResponse>

    /**
     * Finds the event by calendarUri and uid and sends newCalendarUri next to the same event
     * fields as addCalendarEvent.
     */
    @FormUrlEncoded
    @POST("calendar/editevent")
    suspend fun editCalendarEvent(
        @Header("Authorization") authorizationHeader: String?,
        @Field("calendarUri") calendarUri: String?,
        @Field("newCalendarUri") newCalendarUri: String?,
        @Field("uid") uid: String?,
        @Field("startTimestamp") startTimestamp: Long?,
        @Field("startDate") startDate: String?,
        @Field("endTimestamp") endTimestamp: Long?,
        @Field("endDate") endDate: String?,
        @Field("allDay") allDay: Int,
        @Field("summary") summary: String?,
        @Field("description") description: String?,
        @Field("location") location: String?,
        @Field("transparency") transparency: Int,
        @Field("alarms") alarms: String?,
        @Field("rrule") rrule: String?
    ): Result<EditEventResponse>

    /**
     * recurrenceId is optional; left null, the field is omitted and only calendarUri and uid
     * select the event.
     */
    @FormUrlEncoded
    @POST("calendar/geteventdetails")
    suspend fun getEventDetails(
        @Header("Authorization") authorizationHeader: String?,
        @Field("calendarUri") calendarUri: String?,
        @Field("uid") uid: String?,
        @Field("recurrenceId") recurrenceId: String?
    ): Result<EventDetailsResponse>

    /**
     * Deletes by calendarUri and uid only, with no recurrenceId; deleteCalendarRecurrenceEvent is
     * the variant that names one occurrence.
     */
    @FormUrlEncoded
    @POST("calendar/deleteevent")
    suspend fun deleteCalendarEvent(
        @Header("Authorization") authorizationHeader: String?,
        @Field("calendarUri") calendarUri: String?,
        @Field("uid") uid: String?
    ): Result<BasicApiResponse>

    @FormUrlEncoded
    @POST("calendar/deleterecurrenceevent")
    suspend fun deleteCalendarRecurrenceEvent(
        @Header("Authorization") authorizationHeader: String?,
        @Field("calendarUri") calendarUri: String?,
        @Field("uid") uid: String?,
        @Field("recurrenceId") recurrenceId: String?
    ): Result<BasicApiResponse>

    /**
     * month and year are Ints and always sent; calendarUri is omitted when null.
     */
    @FormUrlEncoded
    @POST("calendar/geteventsbymonth")
    suspend fun getEventsByMonth(
        @Header("Authorization") authorizationHeader: String?,
        @Field("calendarUri") calendarUri: String?,
        @Field("month") month: Int,
        @Field("year") year: Int
    ): Result<EventListResponse>

    /**
     * Addresses one occurrence through recurrenceId and sends the same event fields as
     * editCalendarEvent except newCalendarUri and rrule.
     */
    @FormUrlEncoded
    @POST("calendar/editrecurrenceevent")
    suspend fun editCalendarRecurrenceEvent(
        @Header("Authorization") authorizationHeader: String?,
        @Field("calendarUri") calendarUri: String?,
        @Field("uid") uid: String?,
        @Field("recurrenceId") recurrenceId: String?,
        @Field("startTimestamp") startTimestamp: Long?,
        @Field("startDate") startDate: String?,
        @Field("endTimestamp") endTimestamp: Long?,
        @Field("endDate") endDate: String?,
        @Field("allDay") allDay: Int,
        @Field("summary") summary: String?,
        @Field("description") description: String?,
        @Field("location") location: String?,
        @Field("transparency") transparency: Int,
        @Field("alarms") alarms: String?
    ): Result<EditEventResponse>
}
