/*
 * Carries the one required argument of the calendar day screen, a Long under the key selectedDate,
 * and converts it to and from a Bundle and a SavedStateHandle. Both readers throw
 * IllegalArgumentException when the key is absent, so a caller must always supply it. toBundle and
 * toSavedStateHandle write that same key, so a value written by either writer reads back unchanged
 * through the matching reader.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CalendarDayFragmentArgs(
    val selectedDate: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): CalendarDayFragmentArgs {
            bundle.classLoader = CalendarDayFragmentArgs::class.java.classLoader
            val __selectedDate : Long
            // containsKey is checked first because getLong on its own returns 0 for a missing key,
            // which would hide the error behind a valid-looking date.
            if (bundle.containsKey("selectedDate")) {
                __selectedDate = bundle.getLong("selectedDate")
            } else {
              throw IllegalArgumentException("Required argument \"selectedDate\" is missing and does"+
                  " not have an android:defaultValue")
            }
            return CalendarDayFragmentArgs(__selectedDate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            CalendarDayFragmentArgs {
            val __selectedDate : Long?
            if (savedStateHandle.contains("selectedDate")) {
                __selectedDate = savedStateHandle["selectedDate"]
                // The key may be present but hold null, which the non-null selectedDate cannot
                // take, so that case is rejected apart from the missing one.
                if (__selectedDate == null) {
                  throw IllegalArgumentException("Argument \"selectedDate\" of type long does not"+
                      " support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"selectedDate\" is missing and does"+
                  " not have an android:defaultValue")
            }
            return CalendarDayFragmentArgs(__selectedDate)
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("selectedDate", this.selectedDate)
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["selectedDate"] = this.selectedDate
        return __result
    }
}
