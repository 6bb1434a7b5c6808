/*
 * Gson response model carrying a nullable filename mapped from the JSON "filename" field.
 */
package de.pelraro.android.mailapp.mails.maildetails

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class SaveAttachmentOnlineResponse(
    @SerializedName("filename")
    var filename: String?
) :
    ApiResponse()
