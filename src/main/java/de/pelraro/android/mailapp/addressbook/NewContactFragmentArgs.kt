/*
 * Carries the arguments for navigating to the contact editor and converts them to and from a
 * Bundle or a SavedStateHandle. Both writers store the same five keys, and both readers look them
 * up by those exact strings, so a key renamed in one place must be renamed in all four. The
 * readers throw IllegalArgumentException on bad input: title must be present and non-null, the two
 * with-mail flags and mEmailData must be present, and only edit may be absent, in which case it
 * falls back to false.
 */
package de.pelraro.android.mailapp.addressbook

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The two with-mail flags are stored under snake-case keys that differ from these property names.
 */
data class NewContactFragmentArgs(
    val title: String,
    val editContactWithMail: Boolean,
    val newContactWithMail: Boolean,
    val mEmailData: String?,
    val edit: Boolean = false,
) : NavArgs {
    /**
     * Writes every argument, including edit when it is false and mEmailData when it is null, so
     * fromBundle can read the result back without a missing-key error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putBoolean("edit", this.edit)
        result.putBoolean("edit_contact_with_mail", this.editContactWithMail)
        result.putBoolean("new_contact_with_mail", this.newContactWithMail)
        result.putString("mEmailData", this.mEmailData)
        return result
    }

    /**
     * Does the same as toBundle but for a SavedStateHandle; a null mEmailData is stored as a
     * present key holding null, which fromSavedStateHandle accepts.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("edit", this.edit)
        result.set("edit_contact_with_mail", this.editContactWithMail)
        result.set("new_contact_with_mail", this.newContactWithMail)
        result.set("mEmailData", this.mEmailData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewContactFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // unparcelling uses the app's loader.
            bundle.classLoader = NewContactFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // A present key with a null value is rejected just like a missing key, because
                // title is non-nullable.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // This is the only argument that may be missing; for example, a bundle without "edit"
            // gives edit = false.
            val __edit = if (bundle.containsKey("edit")) {
                bundle.getBoolean("edit")
            } else {
                false
            }

            val __editContactWithMail : Boolean
            // getBoolean returns a primitive, so unlike fromSavedStateHandle there is no null
            // check here; a key holding another type reads as false.
            if (bundle.containsKey("edit_contact_with_mail")) {
                __editContactWithMail = bundle.getBoolean("edit_contact_with_mail")
            } else {
                throw IllegalArgumentException("Required argument \"edit_contact_with_mail\" is missing and does not have an android:defaultValue")
            }

            val __newContactWithMail : Boolean
            if (bundle.containsKey("new_contact_with_mail")) {
                __newContactWithMail = bundle.getBoolean("new_contact_with_mail")
            } else {
                throw IllegalArgumentException("Required argument \"new_contact_with_mail\" is missing and does not have an android:defaultValue")
            }

            val __mEmailData : String?
            if (bundle.containsKey("mEmailData")) {
                // The key must exist, but its value may be null and is passed through unchanged.
                __mEmailData = bundle.getString("mEmailData")
            } else {
                throw IllegalArgumentException("Required argument \"mEmailData\" is missing and does not have an android:defaultValue")
            }

            return NewContactFragmentArgs(
                title = __title,
                editContactWithMail = __editContactWithMail,
                newContactWithMail = __newContactWithMail,
                mEmailData = __mEmailData,
                edit = __edit,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NewContactFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __edit = if (savedStateHandle.contains("edit")) {
                // Values here are boxed, so a present key that holds null is rejected for the
                // Boolean arguments instead of reading as false.
                savedStateHandle.get<Boolean>("edit") ?: throw IllegalArgumentException("Argument \"edit\" of type boolean does not support null values")
            } else {
                false
            }
            // Declared nullable so the null check below can run; after that check, smart casting
            // lets the value be passed as a Boolean.
            val __editContactWithMail : Boolean?
            if (savedStateHandle.contains("edit_contact_with_mail")) {
                __editContactWithMail = savedStateHandle["edit_contact_with_mail"]
                if (__editContactWithMail == null) {
                    throw IllegalArgumentException("Argument \"edit_contact_with_mail\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"edit_contact_with_mail\" is missing and does not have an android:defaultValue")
            }
            val __newContactWithMail : Boolean?
            if (savedStateHandle.contains("new_contact_with_mail")) {
                __newContactWithMail = savedStateHandle["new_contact_with_mail"]
                if (__newContactWithMail == null) {
                    throw IllegalArgumentException("Argument \"new_contact_with_mail\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"new_contact_with_mail\" is missing and does not have an android:defaultValue")
            }

            val __mEmailData : String?
            if (savedStateHandle.contains("mEmailData")) {
                __mEmailData = savedStateHandle["mEmailData"]
            } else {
                throw IllegalArgumentException("Required argument \"mEmailData\" is missing and does not have an android:defaultValue")
            }
            return NewContactFragmentArgs(
                title = __title,
                editContactWithMail = __editContactWithMail,
                newContactWithMail = __newContactWithMail,
                mEmailData = __mEmailData,
                edit = __edit,
            )
        }
    }
}
