/*
 * Carries the five navigation arguments of the new-fax screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "to", "fileName", "body", "sendStorageFile" and
 * "share". toBundle pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle.
 * Each reader treats a missing key as that property's default value. The storage file is written
 * as Parcelable or Serializable, whichever interface StorageFile implements, as checked at
 * runtime.
 */
package de.pelraro.android.mailapp.compose.sendFax

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import java.io.Serializable

data class NewFaxFragmentArgs(
    val to: String? = null,
    val fileName: String? = null,
    val body: String? = null,
    val sendStorageFile: StorageFile? = null,
    val share: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("to", this.to)
        result.putString("fileName", this.fileName)
        result.putString("body", this.body)
        // Parcelable is checked first, so a StorageFile implementing both is stored as Parcelable.
        // If it implements neither, no entry is written and a later read yields null.
        if (Parcelable::class.java.isAssignableFrom(StorageFile::class.java)) {
            // A null sendStorageFile is still written under the key, so containsKey reports it as
            // present when read back.
            result.putParcelable("sendStorageFile", this.sendStorageFile as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StorageFile::class.java)) {
            result.putSerializable("sendStorageFile", this.sendStorageFile as Serializable?)
        }
        result.putBoolean("share", this.share)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["to"] = this.to
        result["fileName"] = this.fileName
        result["body"] = this.body
        if (Parcelable::class.java.isAssignableFrom(StorageFile::class.java)) {
            result["sendStorageFile"] = this.sendStorageFile as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(StorageFile::class.java)) {
            result["sendStorageFile"] = this.sendStorageFile as Serializable?
        }
        result["share"] = this.share
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewFaxFragmentArgs {
            // Setting the class loader lets the bundle unparcel StorageFile, an app class rather
            // than a framework one.
            bundle.classLoader = NewFaxFragmentArgs::class.java.classLoader
            val to: String?
            if (bundle.containsKey("to")) {
                to = bundle.getString("to")
            } else {
                to = null
            }
            val fileName: String?
            if (bundle.containsKey("fileName")) {
                fileName = bundle.getString("fileName")
            } else {
                fileName = null
            }
            val body: String?
            if (bundle.containsKey("body")) {
                body = bundle.getString("body")
            } else {
                body = null
            }
            val sendStorageFile: StorageFile?
            if (bundle.containsKey("sendStorageFile")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFile::class.java) && !Serializable::class.java.isAssignableFrom(StorageFile::class.java)) {
                    // This throws only when the key is present and StorageFile implements neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(StorageFile::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null passes through the nullable cast, while an object of another type
                // throws ClassCastException.
                sendStorageFile = bundle.get("sendStorageFile") as StorageFile?
            } else {
                sendStorageFile = null
            }
            val share: Boolean
            if (bundle.containsKey("share")) {
                share = bundle.getBoolean("share")
            } else {
                share = false
            }
            return NewFaxFragmentArgs(to, fileName, body, sendStorageFile, share)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewFaxFragmentArgs {
            val to: String?
            if (savedStateHandle.contains("to")) {
                to = savedStateHandle.get<String?>("to")
            } else {
                to = null
            }
            val fileName: String?
            if (savedStateHandle.contains("fileName")) {
                fileName = savedStateHandle.get<String?>("fileName")
            } else {
                fileName = null
            }
            val body: String?
            if (savedStateHandle.contains("body")) {
                body = savedStateHandle.get<String?>("body")
            } else {
                body = null
            }
            val sendStorageFile: StorageFile?
            if (savedStateHandle.contains("sendStorageFile")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFile::class.java) && !Serializable::class.java.isAssignableFrom(StorageFile::class.java)) {
                    throw UnsupportedOperationException(StorageFile::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                sendStorageFile = savedStateHandle.get<StorageFile>("sendStorageFile")
            } else {
                sendStorageFile = null
            }
            val share: Boolean
            if (savedStateHandle.contains("share")) {
                val shareFlag = savedStateHandle.get<Boolean?>("share")
                // The string arguments accept a stored null, but share is non-nullable, so a
                // present key holding null is rejected. An absent key still gives false.
                if (shareFlag == null) {
                    throw IllegalArgumentException("Argument \"share\" of type boolean does not support null values")
                }
                share = shareFlag
            } else {
                share = false
            }
            return NewFaxFragmentArgs(to, fileName, body, sendStorageFile, share)
        }
    }
}
