/*
 * Holds token fields read from snake_case JSON keys through field-targeted SerializedName
 * annotations. expiresAt has no annotation, so Gson fills it only from a key named expiresAt, and
 * otherwise it stays 0.
 */
package de.pelraro.android.mailapp.login.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class TokenBundle(
    @field:SerializedName("access_token")
    var accessToken: String = "",

    @field:SerializedName("token_type")
    var tokenType: String = "",

    @field:SerializedName("scope")
    var scope: String = "",

    @field:SerializedName("refresh_token")
    var refreshToken: String = "",

    var expiresAt: Long = 0
): ApiResponse()
