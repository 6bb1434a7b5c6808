/*
 * Converts the single isMailDeContact navigation argument between PickContactDetailsFragmentArgs
 * and a Bundle or a SavedStateHandle, defaulting it to false when the key is absent. toBundle and
 * toSavedStateHandle always write the key, so their output reads back unchanged through the
 * matching from method.
 */
package de.pelraro.android.mailapp.addressbook

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PickContactDetailsFragmentArgs(
    val isMailDeContact: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isMailDeContact", this.isMailDeContact)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isMailDeContact", this.isMailDeContact)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickContactDetailsFragmentArgs {
            bundle.setClassLoader(PickContactDetailsFragmentArgs::class.java.getClassLoader())
            val __isMailDeContact : Boolean
            // A present key is read with getBoolean; absence gives the same false default as the
            // constructor.
            if (bundle.containsKey("isMailDeContact")) {
                __isMailDeContact = bundle.getBoolean("isMailDeContact")
            } else {
                __isMailDeContact = false
            }
            return PickContactDetailsFragmentArgs(__isMailDeContact)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PickContactDetailsFragmentArgs {
            // Unlike the Bundle path, this reader tells a missing key, which gives false, apart
            // from a key stored with a null value, which throws.
            val __isMailDeContact : Boolean?
            if (savedStateHandle.contains("isMailDeContact")) {
                __isMailDeContact = savedStateHandle["isMailDeContact"]
                if (__isMailDeContact == null) {
                    throw IllegalArgumentException(
                            "Argument \"isMailDeContact\" of type boolean does not support null values"
                    )
                }
            } else {
                __isMailDeContact = false
            }
            return PickContactDetailsFragmentArgs(__isMailDeContact)
        }
    }
}
