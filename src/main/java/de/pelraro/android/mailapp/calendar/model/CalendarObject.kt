/*
 * A calendar as parsed by Gson, which can also be passed through Parcel or Java serialisation.
 * writeToParcel and CREATOR must handle the four strings in the same order: uri, display name,
 * colour, order.
 */
package de.pelraro.android.mailapp.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalendarObject(
    @SerializedName("uri")
    val calendar_uri: String?,

    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("color")
    var color: String = "#3798cc",

    @SerializedName("order")
    val order: String
) : Parcelable, Serializable {


    /**
     * Any place that turns the object into text shows its display name.
     */
    override fun toString(): String {
        return displayName
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in createFromParcel; reordering one side without
     * the other swaps the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(calendar_uri)
        dest.writeString(displayName)
        dest.writeString(color)
        dest.writeString(order)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarObject> {
            // Only the URI may be null; a null in any of the other three slots makes `!!` throw
            // while unparcelling.
            override fun createFromParcel(parcel: Parcel) = CalendarObject(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!

            )

            override fun newArray(size: Int): Array<CalendarObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
