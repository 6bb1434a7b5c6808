/*
 * Holds the optional Intent argument of the login screen and moves it to and from a Bundle or a
 * SavedStateHandle under the key "intent". toBundle and toSavedStateHandle write the value. The
 * companion's fromBundle and fromSavedStateHandle read it back and give a null intent when the key
 * is absent. Every method checks whether Intent is Parcelable or Serializable to choose how the
 * value is stored or accepted.
 */
package de.pelraro.android.mailapp.login

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class LoginFragmentArgs(
    val intent: Intent? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Intent is Parcelable, so this branch is taken and a null intent is stored as a null
        // entry. The Serializable branch is never reached.
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
            result.putParcelable("intent", this.intent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
            result.putSerializable("intent", this.intent as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
            result.set("intent", this.intent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
            result.set("intent", this.intent as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Without this class loader the bundle could not unmarshal the parcelled Intent when
            // get is called.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __intent : Intent?
            if (bundle.containsKey("intent")) {
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
                    Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                    __intent = bundle.get("intent") as Intent?
                } else {
                    // Only reachable if Intent were neither Parcelable nor Serializable, which the
                    // Parcelable check rules out.
                    throw UnsupportedOperationException(Intent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __intent = null
            }
            return LoginFragmentArgs(__intent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __intent : Intent?
            if (savedStateHandle.contains("intent")) {
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
                    Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                    __intent = savedStateHandle["intent"]
                } else {
                    throw UnsupportedOperationException(Intent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __intent = null
            }
            return LoginFragmentArgs(__intent)
        }
    }
}
