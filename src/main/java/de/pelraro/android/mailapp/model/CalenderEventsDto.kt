/*
 * Wraps the list of calendar events found under the JSON key events and parcels it by hand.
 * writeToParcel writes the count and then each EventObject's own parcel data. CREATOR reads the
 * count and rebuilds that many events in sequence.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalenderEventsDto(
    @SerializedName("events")
    val events: List<EventObject>
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many events
        // follow. An empty list writes just 0.
        parcel.writeInt(events.size)
        events.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalenderEventsDto> {
        override fun createFromParcel(parcel: Parcel): CalenderEventsDto {
            val size = parcel.readInt()
            // The list is presized to the count. For example, a stored count of 3 leads to three
            // EventObject reads from the same parcel.
            val list = ArrayList<EventObject>(size)
            repeat(size) {
                list.add(EventObject.CREATOR.createFromParcel(parcel))
            }
            return CalenderEventsDto(list)
        }

        override fun newArray(size: Int): Array<CalenderEventsDto?> {
            return arrayOfNulls(size)
        }
    }

}
