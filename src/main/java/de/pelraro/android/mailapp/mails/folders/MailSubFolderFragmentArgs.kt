/*
 * Holds the navigation arguments for a mail sub-folder screen and converts them to and from a
 * Bundle or a SavedStateHandle under the fixed keys "title", "startActionMode", "currentFolder"
 * and "parentFolder". toBundle and toSavedStateHandle write every argument, and fromBundle and
 * fromSavedStateHandle read them back. Both readers require title and startActionMode and fall
 * back to null for a missing folder. Folders are stored as Parcelable when FolderObject implements
 * it, otherwise as Serializable, which is decided by a reflection check at run time. Writers and
 * readers must use the same key strings, or a round trip fails or loses a folder.
 */
package de.pelraro.android.mailapp.mails.folders

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Both folders default to null, so a caller may pass only the title and the action-mode flag.
 */
data class MailSubFolderFragmentArgs(
    val title: String,
    val startActionMode: Boolean,
    val currentFolder: FolderObject? = null,
    val parentFolder: FolderObject? = null
) : NavArgs {
    /**
     * Writes into a new Bundle. If FolderObject is neither Parcelable nor Serializable, both
     * folder keys are left out, and fromBundle then reads them as null.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        // Parcelable is tested first, so a FolderObject that implements both interfaces is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java)) {
            // A null folder is still stored as an explicit null entry, so the key exists and
            // fromBundle takes its containsKey branch and reads null.
            result.putParcelable("currentFolder", this.currentFolder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
            result.putSerializable("currentFolder", this.currentFolder as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java)) {
            result.putParcelable("parentFolder", this.parentFolder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
            result.putSerializable("parentFolder", this.parentFolder as Serializable?)
        }
        // Always written, because fromBundle throws when this key is absent.
        result.putBoolean("startActionMode", this.startActionMode)
        return result
    }
    /**
     * Mirrors toBundle with the same keys and the same Parcelable-then-Serializable choice, but
     * stores the values in a SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java)) {
            result.set("currentFolder", this.currentFolder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
            result.set("currentFolder", this.currentFolder as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java)) {
            result.set("parentFolder", this.parentFolder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
            result.set("parentFolder", this.parentFolder as Serializable?)
        }
        result.set("startActionMode", this.startActionMode)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MailSubFolderFragmentArgs {
            // Sets the Bundle's class loader so that a Parcelable FolderObject can be unmarshalled
            // with this class's loader when it is read.
            bundle.classLoader = MailSubFolderFragmentArgs::class.java.classLoader
            // A missing "title" key and a key that maps to null both end in
            // IllegalArgumentException.
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // An absent key gives null. A present key is cast to FolderObject only after checking
            // that the type can be stored in a Bundle, and otherwise UnsupportedOperationException
            // is thrown.
            val __currentFolder : FolderObject?
            if (bundle.containsKey("currentFolder")) {
                if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java) ||
                        Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of some other
                    // type, and a stored null passes through as null.
                    __currentFolder = bundle.get("currentFolder") as FolderObject?
                } else {
                    throw UnsupportedOperationException(FolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __currentFolder = null
            }
            val __parentFolder : FolderObject?
            if (bundle.containsKey("parentFolder")) {
                if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java) ||
                        Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
                    __parentFolder = bundle.get("parentFolder") as FolderObject?
                } else {
                    throw UnsupportedOperationException(FolderObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __parentFolder = null
            }
            // The key must exist. Bundle.getBoolean returns false when the key maps to a value
            // that is not a Boolean.
            if (bundle.containsKey("startActionMode")) {
                val __startActionMode : Boolean
                __startActionMode = bundle.getBoolean("startActionMode")
                return MailSubFolderFragmentArgs(__title, __startActionMode,
                        __currentFolder, __parentFolder)
            } else {
                throw IllegalArgumentException("Required argument \"startActionMode\" is missing and does not have an android:defaultValue")
            }
        }
        /**
         * Applies the same rules as fromBundle. It also rejects a null startActionMode explicitly,
         * because a SavedStateHandle can hold null under a present key.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MailSubFolderFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does " +
                        "not have an android:defaultValue")
            }
            val __currentFolder : FolderObject?
            if (savedStateHandle.contains("currentFolder")) {
                if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java) ||
                        Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
                    __currentFolder = savedStateHandle.get<FolderObject?>("currentFolder")
                } else {
                    throw UnsupportedOperationException(FolderObject::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __currentFolder = null
            }
            val __parentFolder : FolderObject?
            if (savedStateHandle.contains("parentFolder")) {
                if (Parcelable::class.java.isAssignableFrom(FolderObject::class.java) ||
                        Serializable::class.java.isAssignableFrom(FolderObject::class.java)) {
                    __parentFolder = savedStateHandle.get<FolderObject?>("parentFolder")
                } else {
                    throw UnsupportedOperationException(FolderObject::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __parentFolder = null
            }
            // Declared nullable so that the null check below can catch a stored null before the
            // value reaches the non-null constructor parameter.
            val __startActionMode : Boolean?
            if (savedStateHandle.contains("startActionMode")) {
                __startActionMode = savedStateHandle["startActionMode"]
                if (__startActionMode == null) {
                    throw IllegalArgumentException("Argument \"startActionMode\" of type boolean " +
                            "does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startActionMode\" is missing " +
                        "and does not have an android:defaultValue")
            }
            // Both title and startActionMode are non-null here, because every path that leaves
            // them null throws first.
            return MailSubFolderFragmentArgs(__title, __startActionMode, __currentFolder,
                    __parentFolder)
        }
    }
}
