/*
 * Holds the two navigation arguments of the add-to-contact dialog and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "email" and "display_name". Both keys must be
 * present when reading, but either value may be null, so a key that is present with a null value
 * is accepted. Writing always puts both keys, so toBundle followed by fromBundle gives back an
 * equal object.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddToContactFragmentArgs(
    val email: String?,
    val displayName: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("display_name", this.displayName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("email", this.email)
        result.set("display_name", this.displayName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToContactFragmentArgs {
            // Makes the bundle unmarshal its contents with this app's class loader.
            bundle.classLoader = AddToContactFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __displayName : String?
            if (bundle.containsKey("display_name")) {
                __displayName = bundle.getString("display_name")
            } else {
                throw IllegalArgumentException("Required argument \"display_name\" is missing and does not have an android:defaultValue")
            }
            return AddToContactFragmentArgs(__email,
                    __displayName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddToContactFragmentArgs {
            // Applies the same rules as fromBundle: a missing key throws, a null value is kept.
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __displayName : String?
            if (savedStateHandle.contains("display_name")) {
                __displayName = savedStateHandle["display_name"]
            } else {
                throw IllegalArgumentException("Required argument \"display_name\" is missing and does not have an android:defaultValue")
            }
            return AddToContactFragmentArgs(__email,
                    __displayName)
        }
    }
}
