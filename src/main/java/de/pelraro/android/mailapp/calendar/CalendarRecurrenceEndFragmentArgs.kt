/*
 * Wraps the single non-null EventObject passed as a navigation argument, stored under the key
 * "event". Writing goes through toBundle or toSavedStateHandle and reading through the matching
 * companion factory. Callers must therefore pair a Bundle with fromBundle and a handle with
 * fromSavedStateHandle. The storage form is chosen by checking which interface the EventObject
 * class implements, a choice fixed per type rather than per value.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.calendar.model.EventObject
import java.io.Serializable

data class CalendarRecurrenceEndFragmentArgs(
	val event: EventObject
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		// Parcelable wins over Serializable when EventObject implements both. Implementing neither
		// throws UnsupportedOperationException and nothing is returned.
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

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		// Same Parcelable-first order as toBundle, so both stores hold the event in the same form.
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
		fun fromBundle(bundle: Bundle): CalendarRecurrenceEndFragmentArgs {
			// The Bundle needs the app's class loader to rebuild a parcelled EventObject; without
			// it unparcelling can fail to find the class.
			bundle.classLoader = CalendarRecurrenceEndFragmentArgs::class.java.classLoader
			// Either a missing key or an explicit null yields IllegalArgumentException, since the
			// argument has no default.
			val __event : EventObject?
			if (bundle.containsKey("event")) {
				if (Parcelable::class.java.isAssignableFrom(EventObject::class.java) ||
						Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
					__event = bundle.get("event") as EventObject?
					if (__event == null) {
						throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.")
					}
				} else {
					throw UnsupportedOperationException(EventObject::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
			}
			return CalendarRecurrenceEndFragmentArgs(__event)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
				CalendarRecurrenceEndFragmentArgs {
			// Reads the same key with the same checks as fromBundle, minus the class loader setup.
			val __event : EventObject?
			if (savedStateHandle.contains("event")) {
				if (Parcelable::class.java.isAssignableFrom(EventObject::class.java) ||
						Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
					__event = savedStateHandle["event"]
					if (__event == null) {
						throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value")
					}
				} else {
					throw UnsupportedOperationException(EventObject::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
			}
			return CalendarRecurrenceEndFragmentArgs(__event)
		}
	}
}
