/*
 * Gson model for the checkappversion reply: the ApiResponse fields plus an integer updateMessage.
 */
package de.pelraro.android.mailapp.login.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class AppVersionResponse(
    @SerializedName("updateMessage") var updateMessage: Int
) : ApiResponse()
