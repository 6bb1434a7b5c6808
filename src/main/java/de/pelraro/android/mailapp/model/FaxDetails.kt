/*
 * Holds fax availability, domestic and international prices and a cover string as an Android
 * Parcelable, with the companion object itself serving as the CREATOR.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FaxDetails(
    val available: Int,
    val price: Double,
    val priceInternational: Double,
    val cover: String
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four fields in the order createFromParcel reads them. cover is read back with !!,
     * so it must be written non-null, which its type ensures.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(available)
        parcel.writeDouble(price)
        parcel.writeDouble(priceInternational)
        parcel.writeString(cover)
    }

    companion object CREATOR : Parcelable.Creator<FaxDetails> {
        override fun createFromParcel(parcel: Parcel): FaxDetails {
            return FaxDetails(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FaxDetails?> {
            return arrayOfNulls(size)
        }
    }
}
