/*
 * Carries the four optional navigation arguments of the new-postcard screen and converts them to
 * and from a Bundle or a SavedStateHandle under the keys to, fileName, body and share. Writing and
 * reading use the same key names, so a value written by toBundle or toSavedStateHandle reads back
 * equal through the matching from method. A missing key falls back to the constructor default.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewPostcardFragmentArgs(
    val to: String? = null,
    val fileName: String? = null,
    val body: String? = null,
    val share: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("to", this.to)
        result.putString("fileName", this.fileName)
        result.putString("body", this.body)
        result.putBoolean("share", this.share)

        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["to"] = this.to
        result["fileName"] = this.fileName
        result["body"] = this.body
        result["share"] = this.share

        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPostcardFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // values are unparcelled with the app's classes.
            bundle.classLoader = NewPostcardFragmentArgs::class.java.classLoader
            // A missing key yields null, or false for share, which matches the constructor
            // defaults. A key that is present but holds a null string also yields null.
            val result = NewPostcardFragmentArgs(
                if (bundle.containsKey("to")) bundle.getString("to") else null,
                if (bundle.containsKey("fileName")) bundle.getString("fileName") else null,
                if (bundle.containsKey("body")) bundle.getString("body") else null,
                if (bundle.containsKey("share")) bundle.getBoolean("share") else false
            )

            return result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewPostcardFragmentArgs {
            val result = NewPostcardFragmentArgs(
                if (savedStateHandle.contains("to")) savedStateHandle.get<String?>("to") else null,
                if (savedStateHandle.contains("fileName")) savedStateHandle.get<String?>("fileName") else null,
                if (savedStateHandle.contains("body")) savedStateHandle.get<String?>("body") else null,
                if (savedStateHandle.contains("share")) {
                    // Unlike the bundle path, a share key that is present but null throws here
                    // instead of becoming false.
                    savedStateHandle.get<Boolean?>("share") ?: throw IllegalArgumentException("Argument \"share\" of type boolean does not support null values")
                } else {
                    false
                }
            )

            return result
        }
    }
}
