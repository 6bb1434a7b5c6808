/*
 * Models a calendar event that Gson maps by its serialized names and that Android can pass as a
 * Parcel, with timestamps held in seconds since the epoch. The day, month and year getters turn
 * startTimestamp into a calendar date in the device's default time zone on each call. The Boolean
 * flag accessors are views over the 0/1 integers allDay and transparency. Equality and hashing
 * rest on uid and recurrenceId alone. writeToParcel and CREATOR must write and read the same
 * fields in the same order, with alarms as a count followed by each alarm.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar

data class EventObject(
    @SerializedName("calendarUri") var calendarUri: String? = null,
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("recurrenceId") var recurrenceId: String? = null,
    @SerializedName("summary") var summary: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("startTimestamp") var startTimestamp: Long = 0,
    @SerializedName("startDate") var startTimeStr: String? = null,
    @SerializedName("endTimestamp") var endTimestamp: Long = 0,
    @SerializedName("endDate") var endTimeStr: String? = null,
    @SerializedName("allDay") var allDay: Int = 0, // 0 or 1
    @SerializedName("location") var location: String? = "",
    @SerializedName("comment") val comment: String? = "",
    @SerializedName("url") var url: String? = "",
    @SerializedName("alarms") var alarms: List<EventAlarm> = mutableListOf(),
    @SerializedName("rrule") var rrule: String? = null,
    @SerializedName("transparency") var transparency: Int = 0
) : Serializable, Parcelable {
    /**
     * Seconds are scaled to milliseconds before going into a fresh Calendar, so a startTimestamp
     * of 86400 yields 2 in a UTC zone, while zones west of UTC yield 1.
     */
    val day: Int
        get() {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(startTimestamp * 1000L)
            return calendar.get(Calendar.DAY_OF_MONTH)
        }

    val month: Int
        get() {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(startTimestamp * 1000L)
            return calendar.get(Calendar.MONTH) + 1 // Calendar months are zero-based
        }

    val year: Int
        get() {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(startTimestamp * 1000L)
            return calendar.get(Calendar.YEAR)
        }

    /**
     * Only the value 1 reads as true, so any other stored integer, not just 0, gives false. Java
     * callers see this getter as getAllDay_2.
     */
    val allDayFlag: Boolean
        @JvmName("getAllDay_2") get() = allDay == 1
    val transparencyFlag: Boolean
        @JvmName("getTransparency_2") get() = transparency == 1

    /**
     * Java callers see this as setAllDay(boolean), an overload beside the property's own
     * setAllDay(int).
     */
    @JvmName("setAllDay")
    fun setAllDayFlag(flag: Boolean) {
        allDay = if (flag) 1 else 0
    }

    @JvmName("setTransparency")
    fun setTransparencyFlag(flag: Boolean) {
        transparency = if (flag) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventObject) return false

        // Two events are equal only when this uid is non-null, it matches the other uid, and the
        // recurrence ids match, both possibly null. So two distinct events without a uid are never
        // equal, even when every field is identical.
        return !((uid == null && other.uid == null) || (uid == null || uid != other.uid || other.recurrenceId != recurrenceId))
    }

    /**
     * Uses the same two fields as equals, and a null uid or recurrenceId adds 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + uid.hashCode()
        result = 31 * result + recurrenceId.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract that createFromParcel reads back, so adding or moving a
     * field needs the same change in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(calendarUri)
        parcel.writeString(uid)
        parcel.writeString(recurrenceId)
        parcel.writeString(summary)
        parcel.writeString(description)
        parcel.writeLong(startTimestamp)
        parcel.writeString(startTimeStr)
        parcel.writeLong(endTimestamp)
        parcel.writeString(endTimeStr)
        parcel.writeInt(allDay)
        parcel.writeString(location)
        parcel.writeString(comment)
        parcel.writeString(url)
        parcel.writeInt(alarms.size)
        for (alarm in alarms) {
            parcel.writeParcelable(alarm, flags)
        }
        parcel.writeString(rrule)
        parcel.writeInt(transparency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventObject> = object : Parcelable.Creator<EventObject> {
            override fun createFromParcel(parcel: Parcel): EventObject {
                return EventObject(
                    calendarUri = parcel.readString(),
                    uid = parcel.readString(),
                    recurrenceId = parcel.readString(),
                    summary = parcel.readString()!!,
                    description = parcel.readString()!!,
                    startTimestamp = parcel.readLong(),
                    startTimeStr = parcel.readString(),
                    endTimestamp = parcel.readLong(),
                    endTimeStr = parcel.readString(),
                    allDay = parcel.readInt(),
                    location = parcel.readString(),
                    comment = parcel.readString(),
                    url = parcel.readString(),
                    alarms = mutableListOf<EventAlarm>().apply {
                        // Reads the count written by writeToParcel, then that many alarms. A null
                        // alarm is dropped, so the list can come back shorter than the count.
                        val alarmCount = parcel.readInt()
                        repeat(alarmCount) {
                            parcel.readParcelable<EventAlarm>(EventObject::class.java.classLoader)?.let {
                                add(
                                    it
                                )
                            }
                        }
                    },
                    rrule = parcel.readString(),
                    transparency = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EventObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
