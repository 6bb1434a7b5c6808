/*
 * Gson reply that keeps the successfully updated unique ids as a raw, unparsed JSON element.
 */
package de.pelraro.android.mailapp.mails.list.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.ApiResponse

data class UpdateMailsResponse(
        @SerializedName(value = "successfulUniqueIds")
        var successfulUniqueIds: JsonElement
) : ApiResponse()
