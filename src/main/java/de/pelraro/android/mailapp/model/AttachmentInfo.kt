/*
 * Describes one attachment and lets it be passed through an Android Parcel. writeToParcel writes
 * the six fields in declaration order, and CREATOR reads them back in that same order to rebuild
 * the object.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

data class AttachmentInfo(
    val contentType: String,
    val section: String,
    val filename: String,
    val filesize: Long,
    val cid: String?,
    val icon: String
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel. cid is the only field
     * written that may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
        parcel.writeString(section)
        parcel.writeString(filename)
        parcel.writeLong(filesize)
        parcel.writeString(cid)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachmentInfo> {
        override fun createFromParcel(parcel: Parcel): AttachmentInfo {
            // Each !! read throws a NullPointerException if the parcel holds null for that field.
            // cid is the only field read without !!.
            return AttachmentInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AttachmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
