/*
 * Wraps a mutable reference to a list of strings and passes it through a Parcel unchanged, as one
 * string list.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

data class CompressedList(var uncompressedItems: List<String>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole list is written in one call, so an empty list round-trips as empty.
        dest.writeStringList(uncompressedItems)
    }

    class Creator : Parcelable.Creator<CompressedList> {
        override fun createFromParcel(parcel: Parcel): CompressedList {
            // createStringArrayList rebuilds the list as an ArrayList, and the cast narrows it to
            // List<String>.
            return CompressedList(parcel.createStringArrayList() as List<String>)
        }

        override fun newArray(size: Int): Array<CompressedList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CompressedList> = Creator()
    }
}
