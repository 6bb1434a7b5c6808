/*
 * Holds the three navigation arguments for the new-SMS screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "to", "body" and "share". Reading back fills a
 * missing key with null for the strings and false for share, which matches the constructor
 * defaults, so both paths round-trip.
 */
package de.pelraro.android.mailapp.compose.sendSms

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewSmsFragmentArgs(
    val to: String? = null,
    val body: String? = null,
    val share: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("to", to)
            putString("body", body)
            putBoolean("share", share)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("to", to)
            set("body", body)
            set("share", share)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewSmsFragmentArgs {
            // Setting the class loader before any get call lets the bundle unparcel its contents
            // with this app's classes.
            bundle.classLoader = NewSmsFragmentArgs::class.java.classLoader
            val to: String? = when {
                bundle.containsKey("to") -> bundle.getString("to")
                else -> null
            }
            val body: String? = when {
                bundle.containsKey("body") -> bundle.getString("body")
                else -> null
            }
            val share: Boolean = when {
                // If a "share" value is present but is not a boolean, getBoolean still returns
                // false.
                bundle.containsKey("share") -> bundle.getBoolean("share")
                else -> false
            }
            return NewSmsFragmentArgs(to, body, share)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewSmsFragmentArgs {
            val to: String?
            val body: String?
            val share: Boolean
            savedStateHandle.run {
                to = when {
                    // A stored null for "to" or "body" comes back as null, the same as a missing
                    // key.
                    contains("to") -> get<String?>("to")
                    else -> null
                }
                body = when {
                    contains("body") -> get<String?>("body")
                    else -> null
                }
                share = when {
                    // Unlike the bundle path, a "share" key stored with a null value throws
                    // IllegalArgumentException instead of falling back to false.
                    contains("share") -> {
                        get<Boolean?>("share")
                            ?: throw IllegalArgumentException("Argument \"share\" of type boolean does not support null values")
                    }
                    else -> false
                }
            }
            return NewSmsFragmentArgs(to, body, share)
        }
    }
}
