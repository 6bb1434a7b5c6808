/*
 * Carries the single required string argument "current_uri" for the calendar picker and converts
 * it to and from a Bundle or a SavedStateHandle. Both readers reject a missing key and a
 * present-but-null value with IllegalArgumentException, because the argument has no default. Each
 * direction uses the same key, so writing with toBundle and reading with fromBundle gives back an
 * equal instance.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CalendarSelectFragmentArgs(
    val currentUri: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("current_uri", this.currentUri)
        return result
    }


    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("current_uri", this.currentUri)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarSelectFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = CalendarSelectFragmentArgs::class.java.classLoader
            val __currentUri : String?
            if (bundle.containsKey("current_uri")) {
                __currentUri = bundle.getString("current_uri")
                // A key that is present but holds null is rejected with its own message, separate
                // from the missing-key case below.
                if (__currentUri == null) {
                    throw IllegalArgumentException("Argument \"current_uri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"current_uri\" is missing and does not have an android:defaultValue")
            }
            return CalendarSelectFragmentArgs(__currentUri)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalendarSelectFragmentArgs {
            val __currentUri : String?
            if (savedStateHandle.contains("current_uri")) {
                // The stored value is read through the handle's generic get and then checked for
                // null, just like the Bundle path.
                __currentUri = savedStateHandle["current_uri"]
                if (__currentUri == null) {
                    throw IllegalArgumentException("Argument \"current_uri\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"current_uri\" is missing and does not have an android:defaultValue")
            }
            return CalendarSelectFragmentArgs(__currentUri)
        }
    }
}
