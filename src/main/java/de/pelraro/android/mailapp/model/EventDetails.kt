/*
 * Carries an event's recurrence rule and a flag marking an exception event. It can be parcelled
 * between Android components and built from JSON by a lenient Gson deserializer, where missing or
 * null fields become null or false.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

data class EventDetails(
    val rrule: String?,
    val isExceptionEvent: Boolean
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; the boolean travels as an Int, 1
     * for true and 0 otherwise.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rrule)
        parcel.writeInt(if (isExceptionEvent) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventDetails> {
            override fun createFromParcel(parcel: Parcel): EventDetails = EventDetails(parcel)
            override fun newArray(size: Int): Array<EventDetails?> = arrayOfNulls(size)
        }

        class Deserializer : JsonDeserializer<EventDetails> {
            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): EventDetails {
                // asJsonObject throws if the input is an array or primitive rather than an object.
                val jsonObject = json.asJsonObject

                // Handle 'rrule' which can be an object, a string, or null
                val rruleElement = jsonObject.get("rrule")

                // Determine the final rrule value
                val rruleValue = when {
                    // A missing key and an explicit JSON null both give a null rule.
                    rruleElement == null || rruleElement.isJsonNull -> null
                    // A string such as "FREQ=DAILY" is kept unquoted, while an object like
                    // {"freq":"WEEKLY"} falls through and is stored as its JSON text.
                    rruleElement.isJsonPrimitive && rruleElement.asJsonPrimitive.isString -> rruleElement.asString
                    else -> rruleElement.toString()
                }

                // Handle 'isExceptionEvent' gracefully
                val isExceptionEvent = jsonObject.get("isExceptionEvent")?.takeIf { !it.isJsonNull }?.asBoolean ?: false

                // Create and return the EventDetails object
                return EventDetails(
                    rrule = rruleValue,
                    isExceptionEvent = isExceptionEvent
                )
            }
        }
    }
}
