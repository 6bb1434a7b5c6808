/*
 * Declares the Retrofit endpoints for a calendar service as suspend functions. Every call is a
 * POST that carries the caller's token in the Authorization header. Each method returns a Result
 * around its response model. All but the list call send their arguments as form fields. Whole
 * events are addressed by calendarUri plus uid, and single occurrences of a recurring event also
 * need a recurrenceId.
 */
package de.pelraro.android.mailapp.calendar

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.calendar.model.CalendarListResponse
import de.pelraro.android.mailapp.calendar.model.EditEventResponse
import de.pelraro.android.mailapp.calendar.model.EventDetailsResponse
import de.pelraro.android.mailapp.calendar.model.EventListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface CalendarApi {
    /**
     * This is the only method without FormUrlEncoded, so its POST sends just the Authorization
     * header and no form body.
     */
    @POST("calendar/list")
    suspend fun listCalendar(@Header("Authorization") auth: String): Result<CalendarListResponse>

    /**
     * Retrofit leaves out a form field whose value is null, so a null calendarUri sends only month
     * and year. Ints go as their decimal text, so month 3 becomes month=3.
     */
    @FormUrlEncoded
    @POST("calendar/geteventsbymonth")
    suspend fun getEventsByMonth(
        @Header("Authorization") auth: String,
        @Field("calendarUri") calendarUri: String?,
        @Field("month") month: Int,
        @Field("year") year: Int
    ): Result<EventListResponse>

    /**
     * All three fields are non-null, so each one is always sent. The recurrenceId is paired with
     * the uid here.
     */
    @FormUrlEncoded
    @POST("calendar/geteventdetails")
    suspend fun getEventDetails(
        @Header("Authorization") auth: String,
        @Field("calendarUri") calendarUri: String,
        @Field("uid") uid: String,
        @Field("recurrenceId") recurrenceId: String
    ): Result<EventDetailsResponse>

    /**
     * A null startTimestamp, endTimestamp, startDate or endDate is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("calendar/addevent")
    suspend fun addCalendarEvent(
        @Header("Authorization") auth: String,
        @Field("calendarUri") calendarUri: String,
        @Field("startTimestamp") startTimestamp: Long?,
        @Field("startDate") startDate: String?,
        @Field("endTimestamp") endTimestamp: Long?,
        @Field("endDate") endDate: String?,
        @Field("allDay") allDay: Int,
        @Field("summary") summary: String,
        @Field("description") description: String,
        @Field("location") location: String,
        @Field("transparency") transparency: Int,
        @Field("alarms") alarms: String,
        @Field("rrule") rrule: String
    ): Result<EditEventResponse>

    /**
     * Takes the same fields as addCalendarEvent plus uid and newCalendarUri. Like the nullable
     * time fields, newCalendarUri is dropped from the form when it is null.
     */
    @FormUrlEncoded
    @POST("calendar/editevent")
    suspend fun editCalendarEvent(
        @Header("Authorization") auth: String,
        @Field("calendarUri") calendarUri: String,
        @Field("newCalendarUri") newCalendarUri: String?,
        @Field("uid") uid: String,
        @Field("startTimestamp") startTimestamp: Long?,
        @Field("startDate") startDate: String?,
        @Field("endTimestamp") endTimestamp: Long?,
        @Field("endDate") endDate: String?,
        @Field("allDay") allDay: Int,
        @Field("summary") summary: String,
        @Field("description") description: String,
        @Field("location") location: String,
        @Field("transparency") transparency: Int,
        @Field("alarms") alarms: String,
        @Field("rrule") rrule: String
    ): Result<EditEventResponse>

    /**
     * Sends only calendarUri and uid. deleteCalendarRecurrenceEvent adds a recurrenceId on top of
     * these.
     */
    @FormUrlEncoded
    @POST("calendar/deleteevent")
    suspend fun deleteCalendarEvent(
        @Header("Authorization") auth: String,
        @Field("calendarUri") calendarUri: String,
        @Field("uid") uid: String
    ): Result<BasicApiResponse>

    /**
     * Needs a recurrenceId beside uid. Unlike editCalendarEvent, this call sends no rrule and no
     * newCalendarUri field.
     */
    @FormUrlEncoded
    @POST("calendar/editrecurrenceevent")
    suspend fun editCalendarRecurrenceEvent(
        @Header("Authorization") auth: String,
        @Field("calendarUri") calendarUri: String,
        @Field("uid") uid: String,
        @Field("recurrenceId") recurrenceId: String,
        @Field("startTimestamp") startTimestamp: Long?,
        @Field("startDate") startDate: String?,
        @Field("endTimestamp") endTimestamp: Long?,
        @Field("endDate") endDate: String?,
        @Field("allDay") allDay: Int,
        @Field("summary") summary: String,
        @Field("description") description: String,
        @Field("location") location: String,
        @Field("transparency") transparency: Int,
        @Field("alarms") alarms: String
    ): Result<EditEventResponse>

    /**
     * Addresses the occurrence by uid plus recurrenceId, the same pair getEventDetails takes.
     */
    @FormUrlEncoded
    @POST("calendar/deleterecurrenceevent")
    suspend fun deleteCalendarRecurrenceEvent(
        @Header("Authorization") auth: String,
        @Field("calendarUri") calendarUri: String,
        @Field("uid") uid: String,
        @Field("recurrenceId") recurrenceId: String
    ): Result<BasicApiResponse>
}
