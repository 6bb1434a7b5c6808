/*
 * Groups events into lists keyed by Date and carries the whole map through a Parcel. Each entry is
 * written as its Date via Java serialization, then the list size, then each event's fields inline
 * via EventObject.writeToParcel with no class header. Reading must therefore go through
 * EventObject.CREATOR directly, in the same order.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

data class EventsByMonth(
    val events: Map<Date, List<EventObject>>
) : Parcelable, Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventsByMonth) return false
        // Maps are compared entry by entry, so list elements use EventObject.equals. A copy read
        // back from a parcel is unequal to the original when it holds an event without a uid.
        if (events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        return events.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(events.size)
        for ((date, eventList) in events) {
            parcel.writeSerializable(date)
            parcel.writeInt(eventList.size)
            for (event in eventList) {
                event.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventsByMonth> = object : Parcelable.Creator<EventsByMonth> {
            override fun createFromParcel(parcel: Parcel): EventsByMonth {
                // Entries are put back in the order they were written.
                val eventsMap = mutableMapOf<Date, List<EventObject>>()
                val mapSize = parcel.readInt()
                repeat(mapSize) {
                    val date = parcel.readSerializable() as Date
                    val eventListSize = parcel.readInt()
                    val eventList = mutableListOf<EventObject>()
                    repeat(eventListSize) {
                        eventList.add(EventObject.CREATOR.createFromParcel(parcel))
                    }
                    eventsMap[date] = eventList
                }
                return EventsByMonth(eventsMap)
            }

            override fun newArray(size: Int): Array<EventsByMonth?> {
                return arrayOfNulls(size)
            }
        }
    }
}
