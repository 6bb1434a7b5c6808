package de.pelraro.android.mailapp.compose.sendMail

import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.BasicApiResponse

/**
 * sent after request to save a mail as draft on server
 */
data class SaveAsDraftResponse (

    @SerializedName("newUid")
    var newUid: String

) : BasicApiResponse()
