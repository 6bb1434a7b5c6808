/*
 * Carries three required navigation arguments (a file name, a storage folder object and a storage
 * file) and converts them to and from a Bundle or a SavedStateHandle. The two writers put each
 * value under a fixed key, picking the Parcelable or Serializable form by testing the declared
 * class. The companion's readers look up the same keys "filename", "folderObject" and "file" and
 * rebuild the instance, so toBundle pairs with fromBundle and toSavedStateHandle with
 * fromSavedStateHandle. Every argument is mandatory: a missing key or a null value makes the
 * readers throw IllegalArgumentException rather than use a default.
 */
package de.pelraro.android.mailapp.storage.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import java.io.Serializable

/**
 * As a data class, two instances with equal fields compare equal, and all three fields are
 * non-null, so every reader must reject nulls before constructing one.
 */
data class OnlineStorageMetaDataFragmentArgs(
    val filename: String,
    val folderObject: StorageFolderObject,
    val file: StorageFile
) : NavArgs {
    /**
     * The suppression covers the casts below, which the compiler cannot prove valid for these
     * declared types; the isAssignableFrom test in front of each cast picks at runtime which one
     * runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("filename", this.filename)
        // Parcelable is tested before Serializable, so a type implementing both is stored with
        // putParcelable; the test reads the declared class, not the runtime object, so every call
        // takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putParcelable("folderObject", this.folderObject as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putSerializable("folderObject", this.folderObject as Serializable)
        } else {
            // Reached only when the declared class implements neither interface; the Bundle
            // already holding "filename" is then never returned.
            throw UnsupportedOperationException(StorageFolderObject::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Same Parcelable-first choice as for the folder object; a throw here discards the Bundle
        // that already holds the first two values.
        if (Parcelable::class.java.isAssignableFrom(StorageFile::class.java)) {
            result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFile::class.java)) {
            result.putSerializable("file", this.file as Serializable)
        } else {
            throw UnsupportedOperationException(StorageFile::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but writes into a new SavedStateHandle under the same three keys, so
     * fromSavedStateHandle can read the result back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("filename", this.filename)
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.set("folderObject", this.folderObject as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.set("folderObject", this.folderObject as Serializable)
        } else {
            throw UnsupportedOperationException(StorageFolderObject::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(StorageFile::class.java)) {
            result.set("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFile::class.java)) {
            result.set("file", this.file as Serializable)
        } else {
            throw UnsupportedOperationException(StorageFile::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineStorageMetaDataFragmentArgs {
            // Pointing the Bundle at this class's loader lets it unmarshal the app's own
            // Parcelable or Serializable classes; without it, reading folderObject or file from a
            // parcelled Bundle can fail to find the class.
            bundle.setClassLoader(OnlineStorageMetaDataFragmentArgs::class.java.getClassLoader())
            val filename: String
            // A missing key and a null value are told apart: no "filename" key gives the
            // missing-argument message, while the key holding null gives the non-null message.
            if (bundle.containsKey("filename")) {
                filename = bundle.getString("filename")
                    ?: throw IllegalArgumentException("Argument \"filename\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"filename\" is missing and does not have an android:defaultValue")
            }

            val folderObject: StorageFolderObject
            if (bundle.containsKey("folderObject")) {
                // This check reads only the declared class, so for a type implementing neither
                // interface it throws before the Bundle is even consulted.
                if (!Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFolderObject::class.java
                    )
                ) {
                    throw UnsupportedOperationException(StorageFolderObject::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The untyped get is cast to the nullable type: a stored null falls to the elvis
                // and throws IllegalArgumentException, while a value of another class throws
                // ClassCastException from the cast itself.
                folderObject = bundle.get("folderObject") as StorageFolderObject?
                    ?: throw IllegalArgumentException("Argument \"folderObject\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"folderObject\" is missing and does not have an android:defaultValue")
            }

            val file: StorageFile
            if (bundle.containsKey("file")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFile::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFile::class.java
                    )
                ) {
                    throw UnsupportedOperationException(StorageFile::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Read after filename and folderObject, so when several arguments are bad the
                // error reported is for the first in that order.
                file = bundle.get("file") as StorageFile?
                    ?: throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }

            // All three locals are definitely assigned here, because every other branch above
            // throws.
            return OnlineStorageMetaDataFragmentArgs(filename, folderObject, file)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineStorageMetaDataFragmentArgs {
            val filename: String
            // Reads the keys written by toSavedStateHandle with the same missing-versus-null rules
            // as fromBundle.
            if (savedStateHandle.contains("filename")) {
                filename = savedStateHandle.get<String>("filename")
                    ?: throw IllegalArgumentException("Argument \"filename\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"filename\" is missing and does not have an android:defaultValue")
            }

            val folderObject: StorageFolderObject
            if (savedStateHandle.contains("folderObject")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFolderObject::class.java
                    )
                ) {
                    throw UnsupportedOperationException(StorageFolderObject::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A null stored under "folderObject" reaches the elvis and throws
                // IllegalArgumentException, just as in fromBundle.
                folderObject = savedStateHandle.get<StorageFolderObject>("folderObject")
                    ?: throw IllegalArgumentException("Argument \"folderObject\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"folderObject\" is missing and does not have an android:defaultValue")
            }

            val file: StorageFile
            if (savedStateHandle.contains("file")) {
                if (!Parcelable::class.java.isAssignableFrom(StorageFile::class.java) && !Serializable::class.java.isAssignableFrom(
                        StorageFile::class.java
                    )
                ) {
                    throw UnsupportedOperationException(StorageFile::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Checked last, so errors for filename and folderObject are reported before any
                // problem with file.
                file = savedStateHandle.get<StorageFile>("file")
                    ?: throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }

            return OnlineStorageMetaDataFragmentArgs(filename, folderObject, file)
        }
    }
}
