/*
 * Gson-mapped API response that carries the list of events read from the JSON "events" key.
 */
package de.pelraro.android.mailapp.calendar.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class EventListResponse(
    @SerializedName("events") var events: List<EventObject>
) : ApiResponse()
