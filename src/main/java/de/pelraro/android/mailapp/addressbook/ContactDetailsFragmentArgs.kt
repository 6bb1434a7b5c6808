/*
 * Carries three boolean navigation arguments for the contact details screen and converts them to
 * and from a Bundle or a SavedStateHandle. Each flag is stored under a fixed string key, and all
 * four conversions use the same keys, so renaming a key in one place breaks the round trip.
 * Reading from either source turns a missing key into false, which matches the constructor
 * defaults. The SavedStateHandle reader is stricter than the Bundle reader: a key that is present
 * but holds null is rejected with an exception instead of being defaulted.
 */
package de.pelraro.android.mailapp.addressbook

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ContactDetailsFragmentArgs(
    val pickContact: Boolean = false,
    val isMailDeContact: Boolean = false,
    val isSenderView: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("pick_contact", this.pickContact)
        result.putBoolean("isMailDeContact", this.isMailDeContact)
        result.putBoolean("isSenderView", this.isSenderView)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["pick_contact"] = this.pickContact
        result["isMailDeContact"] = this.isMailDeContact
        result["isSenderView"] = this.isSenderView
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactDetailsFragmentArgs {
            // Points the bundle at this class's class loader before any value is read, so
            // unparcelling does not depend on the loader the bundle arrived with.
            bundle.classLoader = ContactDetailsFragmentArgs::class.java.classLoader
            val __pickContact : Boolean
            // An absent key leaves the flag at false, the same value the constructor default would
            // give.
            if (bundle.containsKey("pick_contact")) {
                __pickContact = bundle.getBoolean("pick_contact")
            } else {
                __pickContact = false
            }
            val __isMailDeContact : Boolean
            if (bundle.containsKey("isMailDeContact")) {
                __isMailDeContact = bundle.getBoolean("isMailDeContact")
            } else {
                __isMailDeContact = false
            }
            val __isSenderView : Boolean
            if (bundle.containsKey("isSenderView")) {
                __isSenderView = bundle.getBoolean("isSenderView")
            } else {
                __isSenderView = false
            }
            return ContactDetailsFragmentArgs(__pickContact, __isMailDeContact, __isSenderView)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ContactDetailsFragmentArgs {
            // This is nullable because a handle can map a present key to null; the check below is
            // what lets the constructor receive a plain Boolean.
            val __pickContact : Boolean?
            if (savedStateHandle.contains("pick_contact")) {
                __pickContact = savedStateHandle["pick_contact"]
                // A present key holding null fails here, e.g. handle["pick_contact"] = null
                // throws, while removing the key entirely would yield false.
                if (__pickContact == null) {
                    throw IllegalArgumentException(
                            "Argument \"pick_contact\" of type boolean does not support null values")
                }
            } else {
                __pickContact = false
            }
            val __isMailDeContact : Boolean?
            if (savedStateHandle.contains("isMailDeContact")) {
                __isMailDeContact = savedStateHandle["isMailDeContact"]
                if (__isMailDeContact == null) {
                    throw IllegalArgumentException(
                            "Argument \"isMailDeContact\" of type boolean does not support null values")
                }
            } else {
                __isMailDeContact = false
            }
            val __isSenderView : Boolean?
            if (savedStateHandle.contains("isSenderView")) {
                __isSenderView = savedStateHandle["isSenderView"]
                if (__isSenderView == null) {
                    throw IllegalArgumentException(
                            "Argument \"isSenderView\" of type boolean does not support null values")
                }
            } else {
                __isSenderView = false
            }
            return ContactDetailsFragmentArgs(__pickContact, __isMailDeContact, __isSenderView)
        }
    }
}
