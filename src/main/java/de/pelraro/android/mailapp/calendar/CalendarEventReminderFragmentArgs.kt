/*
 * Carries an optional EventAlarm to edit between navigation destinations and converts it to and
 * from a Bundle or a SavedStateHandle under the key "editReminder". Each direction decides at
 * runtime whether EventAlarm implements Parcelable or Serializable and stores or reads the value
 * that way. A missing key reads back as null, the same as the constructor default.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.calendar.model.EventAlarm
import java.io.Serializable

data class CalendarEventReminderFragmentArgs(
    val editReminder: EventAlarm? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable; if it
        // implements neither, the key is never written and reading the result back gives null.
        if (Parcelable::class.java.isAssignableFrom(EventAlarm::class.java)) {
            result.putParcelable("editReminder", this.editReminder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventAlarm::class.java)) {
            result.putSerializable("editReminder", this.editReminder as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same type test as toBundle, so both containers hold the value in the same form for a
        // given EventAlarm type.
        if (Parcelable::class.java.isAssignableFrom(EventAlarm::class.java)) {
            result.set("editReminder", this.editReminder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventAlarm::class.java)) {
            result.set("editReminder", this.editReminder as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarEventReminderFragmentArgs {
            // The bundle's class loader is set so that reading the stored value can resolve the
            // EventAlarm class.
            bundle.classLoader = CalendarEventReminderFragmentArgs::class.java.classLoader
            val __editReminder : EventAlarm?
            if (bundle.containsKey("editReminder")) {
                // This check only passes or fails by type; it throws only when a key is present
                // and EventAlarm implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(EventAlarm::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventAlarm::class.java)) {
                    // A key stored with a null value passes the nullable cast and yields null.
                    __editReminder = bundle.get("editReminder") as EventAlarm?
                } else {
                    throw UnsupportedOperationException(EventAlarm::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __editReminder = null
            }
            return CalendarEventReminderFragmentArgs(__editReminder)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CalendarEventReminderFragmentArgs {
            val __editReminder : EventAlarm?
            if (savedStateHandle.contains("editReminder")) {
                if (Parcelable::class.java.isAssignableFrom(EventAlarm::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventAlarm::class.java)) {
                    // Mirrors fromBundle: a present key with a null value and an absent key both
                    // end up as null.
                    __editReminder = savedStateHandle.get("editReminder") as EventAlarm?
                } else {
                    throw UnsupportedOperationException(EventAlarm::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __editReminder = null
            }
            return CalendarEventReminderFragmentArgs(__editReminder)
        }
    }
}
