/*
 * Holds SMS availability, price, character count, multi and chain values as an Android Parcelable,
 * and also as a Serializable. writeToParcel writes the fields in declaration order, and Creator
 * reads them back in that order. CREATOR is a static field so the platform can find it.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SmsDetails(val available: Int, val price: Double, val characters: Int,
                      val multi: Int, val chain: Int) : Serializable, Parcelable {
    override fun describeContents(): Int {

        return 0
    }

    /**
     * The Double sits in the second position, so createFromParcel must call readDouble second, or
     * the following Int reads would be misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(available)
        dest.writeDouble(price)
        dest.writeInt(characters)
        dest.writeInt(multi)
        dest.writeInt(chain)
    }

    class Creator : Parcelable.Creator<SmsDetails> {
        override fun createFromParcel(parcel: Parcel): SmsDetails {
            return SmsDetails(parcel.readInt(), parcel.readDouble(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SmsDetails?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsDetails> = Creator()
    }
}
