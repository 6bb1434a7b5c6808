/*
 * Wraps Gson's "events" array so it can be passed through a Parcel. It writes the event count
 * followed by each event as a Serializable, and reads them back in the same order.
 */
package de.pelraro.android.mailapp.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalenderEventsDto(
    @SerializedName("events")
    val events: List<EventObject>
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The count comes first so that createFromParcel knows how many serialised events to read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(events.size)
            events.forEach { writeSerializable(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalenderEventsDto> {
            override fun createFromParcel(parcel: Parcel): CalenderEventsDto {
                val size = parcel.readInt()
                // Reads exactly the written count; the cast fails if the Parcel holds anything
                // other than EventObject.
                val events = MutableList(size) { parcel.readSerializable() as EventObject }
                return CalenderEventsDto(events)
            }

            override fun newArray(size: Int): Array<CalenderEventsDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
