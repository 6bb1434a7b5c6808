/*
 * Holds the single required text argument of the postcard text dialog and converts it to and from
 * a Bundle or a SavedStateHandle under the key text. Both read paths reject bad input instead of
 * falling back to a default.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewPostcardTextFragmentArgs(
    val text: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("text", this.text)

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["text"] = this.text

        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPostcardTextFragmentArgs {
            bundle.classLoader = NewPostcardTextFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException because text has no default value.
            if (!bundle.containsKey("text")) {
                throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null also throws, so args.text is never null in the
            // dialog.
            val result = NewPostcardTextFragmentArgs(
                bundle.getString("text")
                    ?: throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
            )

            return result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewPostcardTextFragmentArgs {
            // Applies the same two checks as fromBundle, reading from the saved state instead.
            if (!savedStateHandle.contains("text")) {
                throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
            }
            val result = NewPostcardTextFragmentArgs(
                savedStateHandle.get<String>("text")
                    ?: throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value")
            )

            return result
        }
    }
}
