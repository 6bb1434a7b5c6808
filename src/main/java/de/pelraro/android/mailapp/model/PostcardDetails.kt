/*
 * Holds postcard availability counts and prices, split into national and international, as an
 * Android Parcelable. writeToParcel writes the four fields, and Creator reads them back in the
 * same order. CREATOR is exposed as a static field through @JvmField, which is where the platform
 * looks for it.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

data class PostcardDetails(val availNational: Int, val availInternational: Int,
                           val priceNational: Double, val priceInternational: Double): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here (Int, Int, Double, Double) must match the reads in createFromParcel, or
     * the values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(availNational)
        dest.writeInt(availInternational)
        dest.writeDouble(priceNational)
        dest.writeDouble(priceInternational)
    }

    class Creator : Parcelable.Creator<PostcardDetails> {
        override fun createFromParcel(parcel: Parcel): PostcardDetails {
            return PostcardDetails(parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<PostcardDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostcardDetails> = Creator()
    }
}
