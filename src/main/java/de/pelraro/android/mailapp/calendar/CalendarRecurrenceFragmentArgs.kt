/*
 * Carries one required EventObject argument under the key "event" and converts it to and from a
 * Bundle or a SavedStateHandle. The writers choose Parcelable or Serializable storage by checking
 * at runtime which interface EventObject's class implements, and the readers accept either. Both
 * directions throw UnsupportedOperationException when EventObject implements neither. The readers
 * reject a missing key or a stored null with IllegalArgumentException, so a constructed instance
 * always holds a non-null event.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.calendar.model.EventObject
import java.io.Serializable

data class CalendarRecurrenceFragmentArgs(
  val event: EventObject
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is always written as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(EventObject::class.java)) {
      result.putParcelable("event", this.event as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
      result.putSerializable("event", this.event as Serializable)
    } else {
      throw UnsupportedOperationException(EventObject::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * This uses the same key and type choice as toBundle, so fromSavedStateHandle can read the
   * result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EventObject::class.java)) {
      result.set("event", this.event as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
      result.set("event", this.event as Serializable)
    } else {
      throw UnsupportedOperationException(EventObject::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalendarRecurrenceFragmentArgs {
      // Setting the class loader lets the Bundle unparcel EventObject, whose class a default
      // loader may not find.
      bundle.classLoader = CalendarRecurrenceFragmentArgs::class.java.classLoader
      val __event : EventObject?
      if (bundle.containsKey("event")) {
        if (Parcelable::class.java.isAssignableFrom(EventObject::class.java) ||
            Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
          // Bundle.get returns the value however it was stored, so one cast covers both the
          // Parcelable and the Serializable path; a stored value of another type fails here with
          // ClassCastException.
          __event = bundle.get("event") as EventObject?
        } else {
          throw UnsupportedOperationException(EventObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, only with a
        // different message.
        if (__event == null) {
          throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
      }
      return CalendarRecurrenceFragmentArgs(__event)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalendarRecurrenceFragmentArgs {
      val __event : EventObject?
      if (savedStateHandle.contains("event")) {
        if (Parcelable::class.java.isAssignableFrom(EventObject::class.java) ||
            Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
          __event = savedStateHandle.get<EventObject?>("event")
        } else {
          throw UnsupportedOperationException(EventObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__event == null) {
          throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
      }
      return CalendarRecurrenceFragmentArgs(__event)
    }
  }
}
