/*
 * Parses a delete-contacts reply, keeping successfulIds as a raw Gson JsonElement whose shape
 * callers must check.
 */
package de.pelraro.android.mailapp.addressbook.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.BasicApiResponse

data class DeleteContactsResponse(
    @SerializedName(value = "successfulIds")
    var successfulIds: JsonElement?
) : BasicApiResponse()
