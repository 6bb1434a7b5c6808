/*
 * Holds the same four postcard values as nullable strings. It can be passed either as a
 * Serializable or as a Parcelable. Parceling writes the strings in the same order that Creator
 * reads them back.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class PostcardDetailsDto(
        val availNat: String?,
        val availInt: String?,
        val priceNat: String?,
        val priceInt: String?): Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, and readString returns null for that entry, so absent values
        // survive the round trip.
        dest.writeString(availNat)
        dest.writeString(availInt)
        dest.writeString(priceNat)
        dest.writeString(priceInt)
    }

    class Creator : Parcelable.Creator<PostcardDetailsDto> {
        override fun createFromParcel(parcel: Parcel): PostcardDetailsDto {
            // These reads follow the write order availNat, availInt, priceNat, priceInt.
            return PostcardDetailsDto(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PostcardDetailsDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostcardDetailsDto> = Creator()
    }
}
