/*
 * Holds the optional array of folder strings to leave out when picking a mail folder, and converts
 * it to and from a Bundle or a SavedStateHandle. Both directions use the key "exclude_folders", so
 * writers and readers must keep that key in step. A missing key reads back as null.
 */
package de.pelraro.android.mailapp.mails.folders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * This class contains all navigation arguments for the [PickMailFolderFragment]
 * destination.
 */
data class PickMailFolderFragmentArgs(
    val excludeFolders: Array<String>? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null array is still stored under the key, so fromBundle finds the key and reads it
        // back as null.
        result.putStringArray("exclude_folders", this.excludeFolders)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("exclude_folders", this.excludeFolders)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PickMailFolderFragmentArgs {
            // The class loader is set before any value is read, so values are unparcelled with
            // this class's loader.
            bundle.classLoader = PickMailFolderFragmentArgs::class.java.classLoader
            val __excludeFolders : Array<String>?
            if (bundle.containsKey("exclude_folders")) {
                __excludeFolders = bundle.getStringArray("exclude_folders")
            } else {
                __excludeFolders = null
            }
            return PickMailFolderFragmentArgs(__excludeFolders)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PickMailFolderFragmentArgs {
            val __excludeFolders : Array<String>?
            if (savedStateHandle.contains("exclude_folders")) {
                __excludeFolders = savedStateHandle["exclude_folders"]
            } else {
                __excludeFolders = null
            }
            return PickMailFolderFragmentArgs(__excludeFolders)
        }
    }
}
