/*
 * Holds the navigation arguments of the add-folder screen, a required title and folder and an
 * optional parent, and moves them into and out of a Bundle or a SavedStateHandle under the keys
 * "title", "folder" and "parent". Writers pick Parcelable or Serializable storage at runtime from
 * what StorageFolderObject implements, and throw when it implements neither. Readers demand that
 * title and folder are present and non-null, while a missing parent becomes null, so values
 * written by toBundle or toSavedStateHandle read back through the matching from method.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

/**
 * Parent defaults to null so callers may omit it; title and folder have no default and must always
 * be given.
 */
data class OnlineStorageAddFolderFragmentArgs(
    val title: String,
    val folder: StorageFolderObject,
    val parent: StorageFolderObject? = null,
) : NavArgs {
    /**
     * Builds a fresh Bundle for passing to the fragment; it throws UnsupportedOperationException
     * before writing parent if StorageFolderObject is neither Parcelable nor Serializable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        // Parcelable is tested first, so a folder type implementing both interfaces is stored
        // through putParcelable.
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putParcelable("folder", this.folder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putSerializable("folder", this.folder as Serializable)
        } else {
            throw UnsupportedOperationException(StorageFolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // The parent key is written even when parent is null, so fromBundle finds the key and
        // reads null back; no third branch is needed because the folder step has already thrown
        // for an unsupported type.
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putParcelable("parent", this.parent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putSerializable("parent", this.parent as Serializable?)
        }

        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, as used for a ViewModel's saved state, with the
     * same type checks and the same key names.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["title"] = this.title
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result["folder"] = this.folder as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result["folder"] = this.folder as Serializable
        } else {
            throw UnsupportedOperationException(StorageFolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result["parent"] = this.parent as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result["parent"] = this.parent as Serializable?
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineStorageAddFolderFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal StorageFolderObject values, whose
            // class a default loader may not resolve.
            bundle.classLoader = OnlineStorageAddFolderFragmentArgs::class.java.classLoader
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val folder: StorageFolderObject?
            val parent: StorageFolderObject?
            if (bundle.containsKey("folder")) {
                // The type check runs on read as well, so an unsupported StorageFolderObject fails
                // with the same message as on write.
                if (!Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFolderObject::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        StorageFolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }

                // The value is cast, not converted, so an entry of another type under "folder"
                // throws ClassCastException here.
                folder = bundle["folder"] as StorageFolderObject?
                if (folder == null) {
                    throw IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
            }

            // Parent is optional: an absent key and a key holding null both give a null parent.
            if (bundle.containsKey("parent")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFolderObject::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        StorageFolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }

                parent = bundle["parent"] as StorageFolderObject?
            } else {
                parent = null
            }

            return OnlineStorageAddFolderFragmentArgs(title, folder, parent)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineStorageAddFolderFragmentArgs {
            val title: String?
            if (savedStateHandle.contains("title")) {
                title = savedStateHandle["title"]
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val folder: StorageFolderObject?
            val parent: StorageFolderObject?
            if (savedStateHandle.contains("folder")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFolderObject::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        StorageFolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }

                // The expected type comes from the declared StorageFolderObject? variable.
                folder = savedStateHandle["folder"]
                if (folder == null) {
                    throw IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
            }

            if (savedStateHandle.contains("parent")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFolderObject::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        StorageFolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }

                parent = savedStateHandle["parent"]
            } else {
                parent = null
            }

            return OnlineStorageAddFolderFragmentArgs(title, folder, parent)
        }
    }
}
