/*
 * Holds a link record that Gson reads from JSON keys and that can be passed inside an Android
 * Parcel. Each nullable number is written behind an int presence flag, so the private parcel
 * constructor can restore null.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("dl") var dl: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("DownloadsLeft") var downloadsLeft: Int?,
    @SerializedName("LinkEndTimestamp") var linkEndTimestamp: Long?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(dl)
        parcel.writeString(name)
        // A lone 0 marks null; otherwise a 1 comes before the value, so a downloadsLeft of 5
        // writes 1 and then 5.
        if (downloadsLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downloadsLeft!!)
        }
        if (linkEndTimestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(linkEndTimestamp!!)
        }
    }

    class Creator : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = Creator()
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on either
     * side shifts every later read.
     */
    private constructor(parcel: Parcel) : this(
        dl = parcel.readString(),
        name = parcel.readString(),
        downloadsLeft = if (parcel.readInt() == 0) null else parcel.readInt(),
        linkEndTimestamp = if (parcel.readInt() == 0) null else parcel.readLong()
    )
}
