/*
 * Carries the PIN-input screen's one required boolean argument, "set", and converts it to and from
 * a Bundle or a SavedStateHandle under that same key. Both readers throw IllegalArgumentException
 * when the key is absent, so every navigation to the screen must supply it.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InputPinFragmentArgs(
    val set: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("set", this.set)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("set", this.set)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InputPinFragmentArgs {
            bundle.classLoader = InputPinFragmentArgs::class.java.classLoader
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would silently turn a missing argument into set = false.
            val __args = if (bundle.containsKey("set")) {
                val set = bundle.getBoolean("set")
                InputPinFragmentArgs(set)
            } else {
                throw IllegalArgumentException("Required argument \"set\" is missing and does not have an android:defaultValue")
            }
            return __args
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InputPinFragmentArgs {
            val __args = if (savedStateHandle.contains("set")) {
                // Unlike the Bundle path, this path also rejects a key that is present but holds
                // null.
                val set = savedStateHandle.get<Boolean>("set") ?: throw
                        IllegalArgumentException("Argument \"set\" of type boolean does not support null values")
                InputPinFragmentArgs(set)
            } else {
                throw IllegalArgumentException("Required argument \"set\" is missing and does not have an android:defaultValue")
            }
            return __args
        }
    }
}
