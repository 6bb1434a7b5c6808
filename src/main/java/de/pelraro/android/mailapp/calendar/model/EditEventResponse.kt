/*
 * Gson response shape carrying the "uid" string of an edited event; it may be null.
 */
package de.pelraro.android.mailapp.calendar.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.BasicApiResponse

data class EditEventResponse (
    @SerializedName("uid")
    var uid: String?
) : BasicApiResponse()
