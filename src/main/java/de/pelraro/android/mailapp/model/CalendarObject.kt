/*
 * Models a calendar whose fields Gson maps from the JSON names uri, displayName, color and order.
 * It can be parcelled or Java-serialized. toString returns only the display name, so any code that
 * prints these objects shows that text. The companion holds a shared all entry, and a parcel
 * creator that reads the four strings back in the order writeToParcel wrote them.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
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
    override fun toString(): String {
        return displayName
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings in a fixed order. calendar_uri may be null and comes back as null when
     * createFromParcel reads it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(calendar_uri)
        parcel.writeString(displayName)
        parcel.writeString(color)
        parcel.writeString(order)
    }

    companion object {
        /**
         * This is built once, when the companion is first used, from the app's localized all
         * string. It has a null uri, the default colour and an empty order.
         */
        val all = CalendarObject(null, MailApp.get(R.string.all), "#3798cc", "")
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarObject> {
            // Fields are read in write order. The !! reads throw if the display name, colour or
            // order come back null.
            override fun createFromParcel(parcel: Parcel): CalendarObject {
                return CalendarObject(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CalendarObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
