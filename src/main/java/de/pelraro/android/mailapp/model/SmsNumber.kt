/*
 * Pairs an SMS number with a default flag. It can be passed as a Serializable or a Parcelable, and
 * Creator reads the fields back in write order.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SmsNumber(val number: String, val default: Boolean) : Serializable, Parcelable {
    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        // The Boolean is stored as the Int 1 or 0. On reading, any nonzero value becomes true.
        dest.writeInt(if (default) 1 else 0)
    }

    class Creator : Parcelable.Creator<SmsNumber> {
        override fun createFromParcel(parcel: Parcel): SmsNumber {
            // The `!!` throws if this slot holds null. Because number is non-null, writeToParcel
            // never writes a null here.
            return SmsNumber(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SmsNumber?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsNumber> = Creator()
    }
}
