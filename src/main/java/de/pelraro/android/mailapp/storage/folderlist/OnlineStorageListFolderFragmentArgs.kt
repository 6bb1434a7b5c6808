/*
 * Carries a single pickFile flag for the storage folder list fragment, stored under the key
 * "pick_file" in either a Bundle or a SavedStateHandle. Each writer has a matching reader in the
 * companion object, and both readers fall back to false when the key is absent.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the online storage folder list fragment.
 */
data class OnlineStorageListFolderFragmentArgs(
    val pickFile: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("pick_file", pickFile)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["pick_file"] = pickFile
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineStorageListFolderFragmentArgs {
            // Sets the class loader so that the bundle unpacks its values with this app's class
            // loader.
            bundle.classLoader = OnlineStorageListFolderFragmentArgs::class.java.classLoader
            val __pickFile: Boolean
            if (bundle.containsKey("pick_file")) {
                __pickFile = bundle.getBoolean("pick_file")
            } else {
                __pickFile = false
            }
            return OnlineStorageListFolderFragmentArgs(__pickFile)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineStorageListFolderFragmentArgs {
            val __pickFile: Boolean
            if (savedStateHandle.contains("pick_file")) {
                // A key that is present but holds null throws IllegalArgumentException, while a
                // missing key falls back to false.
                __pickFile = savedStateHandle["pick_file"] ?: throw IllegalArgumentException("Argument \"pick_file\" of type boolean does not support null values")
            } else {
                __pickFile = false
            }
            return OnlineStorageListFolderFragmentArgs(__pickFile)
        }
    }
}
