/*
 * Carries the result string read from the JSON key "result" of a revoke-token response.
 */
package de.pelraro.android.mailapp.login.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class RevokeTokenResponse(
    @SerializedName("result")
    var result: String
) : ApiResponse()
