/*
 * Gson response whose "details" field is left as an unparsed JsonElement, which may be null.
 */
package de.pelraro.android.mailapp.calendar.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class EventDetailsResponse (
    @SerializedName("details")
    var details: JsonElement?
) :ApiResponse()
