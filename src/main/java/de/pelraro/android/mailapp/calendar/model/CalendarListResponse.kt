/*
 * Gson response shape whose "calendars" array is parsed into CalendarObject items.
 */
package de.pelraro.android.mailapp.calendar.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class CalendarListResponse(
    @SerializedName("calendars")
    var calendars: List<CalendarObject>

) : ApiResponse()
