/*
 * Carries the arguments of the event edit screen: three required Long values, startDate, endDate
 * and lastRepeatDate, plus an optional EventObject and an optional rrul string. fromBundle and
 * fromSavedStateHandle read each key in turn. They throw IllegalArgumentException at the first
 * required Long that is absent, or, for the handle, present but null; the two optional values fall
 * back to null. The writers store all three Longs and rrul, rrul even when null, and store
 * editObject whenever EventObject implements Parcelable or Serializable. A value produced by one
 * writer is therefore accepted by the matching reader.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.calendar.model.EventObject
import java.io.Serializable

data class CalendarEventEditFragmentArgs(
    val startDate: Long,
    val endDate: Long,
    val lastRepeatDate: Long,
    val editObject: EventObject? = null,
    val rrul: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): CalendarEventEditFragmentArgs {
            bundle.classLoader = CalendarEventEditFragmentArgs::class.java.classLoader
            val __editObject : EventObject?
            if (bundle.containsKey("editObject")) {
                if (Parcelable::class.java.isAssignableFrom(EventObject::class.java) ||
                    Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
                    // bundle.get is the untyped getter, used with a cast so the same line works
                    // whether EventObject was stored with putParcelable or with putSerializable.
                    __editObject = bundle.get("editObject") as EventObject?
                } else {
                  throw UnsupportedOperationException(EventObject::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
              __editObject = null
            }
            val __startDate : Long
            // Each required Long is checked with containsKey because getLong returns 0 for an
            // absent key. For example, a bundle holding only startDate and endDate passes those
            // two checks and then throws for lastRepeatDate.
            if (bundle.containsKey("startDate")) {
                __startDate = bundle.getLong("startDate")
            } else {
              throw IllegalArgumentException("Required argument \"startDate\" is missing and does"+
                  " not have an android:defaultValue")
            }
            val __endDate : Long
            if (bundle.containsKey("endDate")) {
                __endDate = bundle.getLong("endDate")
            } else {
              throw IllegalArgumentException("Required argument \"endDate\" is missing and does not"+
                  " have an android:defaultValue")
            }
            val __lastRepeatDate : Long
            if (bundle.containsKey("lastRepeatDate")) {
                __lastRepeatDate = bundle.getLong("lastRepeatDate")
            } else {
              throw IllegalArgumentException("Required argument \"lastRepeatDate\" is missing and"+
                  " does not have an android:defaultValue")
            }
            val __rrul : String?
            if (bundle.containsKey("rrul")) {
                // getString yields null when toBundle wrote rrul as null, so a stored null and an
                // absent key end in the same result.
                __rrul = bundle.getString("rrul")
            } else {
              __rrul = null
            }
            // The positional call follows the constructor order, not the read order, so editObject
            // goes fourth and rrul last.
            return CalendarEventEditFragmentArgs(__startDate, __endDate, __lastRepeatDate,
                    __editObject, __rrul)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            CalendarEventEditFragmentArgs {
            // editObject is read first, so a problem with the EventObject type surfaces before any
            // missing required Long is reported.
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
            val __startDate : Long?
            if (savedStateHandle.contains("startDate")) {
                __startDate = savedStateHandle["startDate"]
                // A key present with a null value is rejected on its own, since startDate is a
                // non-null Long in the constructor.
                if (__startDate == null) {
                  throw IllegalArgumentException("Argument \"startDate\" of type long does not"+
                      " support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"startDate\" is missing and does"+
                  " not have an android:defaultValue")
            }
            val __endDate : Long?
            if (savedStateHandle.contains("endDate")) {
                __endDate = savedStateHandle["endDate"]
                if (__endDate == null) {
                  throw IllegalArgumentException("Argument \"endDate\" of type long does not"+
                      " support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"endDate\" is missing and does not"+
                  " have an android:defaultValue")
            }
            val __lastRepeatDate : Long?
            if (savedStateHandle.contains("lastRepeatDate")) {
                __lastRepeatDate = savedStateHandle["lastRepeatDate"]
                if (__lastRepeatDate == null) {
                  throw IllegalArgumentException("Argument \"lastRepeatDate\" of type long does not"+
                      " support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"lastRepeatDate\" is missing and"+
                  " does not have an android:defaultValue")
            }
            val __rrul : String?
            if (savedStateHandle.contains("rrul")) {
                // Unlike the Long keys, a null stored under rrul is accepted and passed through.
                __rrul = savedStateHandle["rrul"]
            } else {
              __rrul = null
            }
            return CalendarEventEditFragmentArgs(__startDate, __endDate, __lastRepeatDate,
                    __editObject, __rrul)
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested before Serializable, so an EventObject implementing both is written
        // as a Parcelable. If it implements neither, editObject is left out and reads back as
        // null.
        if (Parcelable::class.java.isAssignableFrom(EventObject::class.java)) {
            __result.putParcelable("editObject", this.editObject as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventObject::class.java)) {
            __result.putSerializable("editObject", this.editObject as Serializable?)
        }
        __result.putLong("startDate", this.startDate)
        __result.putLong("endDate", this.endDate)
        __result.putLong("lastRepeatDate", this.lastRepeatDate)
        // rrul is written even when null, which makes containsKey true on read; fromBundle then
        // still returns null for it.
        __result.putString("rrul", this.rrul)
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
        // The Longs are stored boxed; fromSavedStateHandle reads them back into Long? values and
        // rejects null.
        __result["startDate"] = this.startDate
        __result["endDate"] = this.endDate
        __result["lastRepeatDate"] = this.lastRepeatDate
        __result["rrul"] = this.rrul
        return __result
    }
}
