/*
 * Holds a token response: either error text or an access token with its type, scope, refresh token
 * and expiry time, all defaulting to empty strings and zero. It is compared and hashed by all
 * seven fields. It is passed between Android components as a Parcel, where the CREATOR must read
 * the fields in the same order writeToParcel writes them.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

data class TokenBundle(
    val error: String = "",
    val errorDescription: String = "",
    var accessToken: String = "",
    var tokenType: String = "",
    var scope: String = "",
    var refreshToken: String = "",
    var expiresAt: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenBundle) return false

        if (error != other.error) return false
        if (errorDescription != other.errorDescription) return false
        if (accessToken != other.accessToken) return false
        if (tokenType != other.tokenType) return false
        if (scope != other.scope) return false
        if (refreshToken != other.refreshToken) return false
        if (expiresAt != other.expiresAt) return false

        return true
    }

    /**
     * Folds each field's hash with the multiplier 31 in declaration order, so two bundles that
     * equals accepts always produce the same result.
     */
    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + errorDescription.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenBundle(error=$error, errorDescription=$errorDescription, accessToken=$accessToken, tokenType=$tokenType, scope=$scope, refreshToken=$refreshToken, expiresAt=$expiresAt)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error)
        parcel.writeString(errorDescription)
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        parcel.writeString(scope)
        parcel.writeString(refreshToken)
        // Written as a long, so createFromParcel must read it with readLong as the last value.
        parcel.writeLong(expiresAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokenBundle> {
            override fun createFromParcel(parcel: Parcel): TokenBundle {
                // Order mirrors writeToParcel; the strings written by this class are never null,
                // and a null read fails at the !! check.
                return TokenBundle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<TokenBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
