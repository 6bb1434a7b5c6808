/*
 * Carries the optional EventObject for the event detail screen under the key editObject, and moves
 * it into and out of a Bundle or a SavedStateHandle. A missing key is not an error: both readers
 * then return args with a null editObject, as the constructor default does. Writing uses
 * putParcelable or putSerializable depending on which interface EventObject implements, with
 * Parcelable tried first. Reading accepts either form.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.calendar.model.EventObject
import java.io.Serializable

data class CalendarEventDetailFragmentArgs(
    val editObject: EventObject? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): CalendarEventDetailFragmentArgs {
            // The class loader is set before any read so that a parcelled EventObject can be
            // resolved when the bundle is unpacked.
            bundle.classLoader = CalendarEventDetailFragmentArgs::class.java.classLoader
            val __editObject : EventObject?
            if (bundle.containsKey("editObject")) {
                // The interface check runs at run time against EventObject's class; if EventObject
                // implemented neither interface, a present key would end in
                // UnsupportedOperationException rather than in a cast of an unreadable value.
                if (Parcelable::class.java.isAssignableFrom(EventObject::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
                    __editObject = bundle.get("editObject") as EventObject?
                } else {
                  throw UnsupportedOperationException(EventObject::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
              __editObject = null
            }
            return CalendarEventDetailFragmentArgs(__editObject)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            CalendarEventDetailFragmentArgs {
            val __editObject : EventObject?
            if (savedStateHandle.contains("editObject")) {
                if (Parcelable::class.java.isAssignableFrom(EventObject::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
                    __editObject = savedStateHandle.get<EventObject?>("editObject")
                } else {
                  throw UnsupportedOperationException(EventObject::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
              __editObject = null
            }
            return CalendarEventDetailFragmentArgs(__editObject)
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // When EventObject implements neither interface, no key is written at all, and fromBundle
        // later yields a null editObject. A null editObject is still written, so the key exists
        // and reads back as null.
        if (Parcelable::class.java.isAssignableFrom(EventObject::class.java)) {
            __result.putParcelable("editObject", this.editObject as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
            __result.putSerializable("editObject", this.editObject as Serializable?)
        }
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EventObject::class.java)) {
            __result["editObject"] = this.editObject as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
            __result["editObject"] = this.editObject as Serializable?
        }
        return __result
    }
}
