/*
 * Maps a JSON token response for Gson: the SerializedName annotations bind the snake_case keys
 * access_token, token_type and refresh_token, while scope and expiresAt match keys of the same
 * name. Equality and hashing cover these five properties.
 */
package de.pelraro.android.mailapp.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.response.ApiResponse

data class TokenBundleDto(
    @SerializedName("access_token")
    var accessToken: String?,
    @SerializedName("token_type")
    var tokenType: String?,
    var scope: String?,
    @SerializedName("refresh_token")
    var refreshToken: String?,
    var expiresAt: Long = 0
) : ApiResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenBundleDto) return false

        if (accessToken != other.accessToken) return false
        if (tokenType != other.tokenType) return false
        if (scope != other.scope) return false
        if (refreshToken != other.refreshToken) return false
        if (expiresAt != other.expiresAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null String gives 0, so absent tokens still hash; the fields are
        // then combined with 31 as in TokenBundle.
        var result = accessToken.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenBundleDto(accessToken=$accessToken, tokenType=$tokenType, scope=$scope, refreshToken=$refreshToken, expiresAt=$expiresAt)"
    }
}
