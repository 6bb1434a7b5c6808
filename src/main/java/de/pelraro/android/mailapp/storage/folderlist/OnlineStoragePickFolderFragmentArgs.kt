/*
 * Carries the four navigation arguments of the storage folder picker and converts them to and from
 * a Bundle or a SavedStateHandle. toBundle and fromBundle form one round trip, and
 * toSavedStateHandle and fromSavedStateHandle form the other. Each pair must agree on the keys
 * "choose", "pick_file", "pick_folder" and "disabled_folders". Every argument is required: both
 * readers throw IllegalArgumentException when a key is absent or, for choose and disabled_folders,
 * holds null. The choose value is written as Parcelable or Serializable, depending on which
 * interface ChooseFileType implements.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.api.ChooseFileType
import java.io.Serializable

/**
 * Because disabledFolders is an array, the generated equals and hashCode compare it by reference,
 * so two instances with equal folder contents in different arrays are not equal.
 */
data class OnlineStoragePickFolderFragmentArgs (
        val choose: ChooseFileType,
        val pickFile: Boolean,
        val pickFolder: Boolean,
        val disabledFolders: Array<StorageFolderObject>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is decided by ChooseFileType's class, not by the runtime value. Enum classes
        // implement Serializable, so an enum type takes the second branch unless it also
        // implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result.putParcelable("choose", this.choose as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result.putSerializable("choose", this.choose as Serializable)
        } else {
            throw UnsupportedOperationException(ChooseFileType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("pick_file", this.pickFile)
        result.putBoolean("pick_folder", this.pickFolder)
        // This cast only succeeds when the runtime array type is assignable to Parcelable[];
        // otherwise it throws ClassCastException.
        result.putParcelableArray("disabled_folders", this.disabledFolders as Array<Parcelable>)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result.set("choose", this.choose as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result.set("choose", this.choose as Serializable)
        } else {
            throw UnsupportedOperationException(ChooseFileType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("pick_file", this.pickFile)
        result.set("pick_folder", this.pickFolder)
        // The typed array is stored as is, and fromSavedStateHandle reads it back as
        // Array<Parcelable> and casts each element, so a plain Parcelable[] is accepted there as
        // well.
        result.set("disabled_folders", this.disabledFolders)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineStoragePickFolderFragmentArgs {
            val __choose : ChooseFileType
            // Sets the class loader so the Parcelable and Serializable values resolve to this
            // app's classes when the bundle is unparceled.
            bundle.setClassLoader(OnlineStoragePickFolderFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("choose")) {
                if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java) || Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
                    // A null stored under the key passes the nullable cast and reaches the elvis,
                    // which throws, so a present key still cannot carry null.
                    __choose = bundle.get("choose") as ChooseFileType? ?: throw IllegalArgumentException("Argument \"choose\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ChooseFileType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"choose\" is missing and does not have an android:defaultValue")
            }

            // The containsKey check is needed because getBoolean returns false for a missing key,
            // which would look the same as an explicit false.
            val pickFile : Boolean = if (bundle.containsKey("pick_file")) {
                bundle.getBoolean("pick_file")
            } else {
                throw IllegalArgumentException("Required argument \"pick_file\" is missing and does not have an android:defaultValue")
            }
            val pickFolder : Boolean = if (bundle.containsKey("pick_folder")) {
                bundle.getBoolean("pick_folder")
            } else {
                throw IllegalArgumentException("Required argument \"pick_folder\" is missing and does not have an android:defaultValue")
            }

            val __disabledFolders : Array<StorageFolderObject> = if (bundle.containsKey("disabled_folders")) {
                // Unparceling yields a Parcelable[], which cannot be cast to StorageFolderObject[]
                // directly, so each element is cast and copied into a new typed array. An empty
                // array stays empty, and a foreign element throws ClassCastException.
                bundle.getParcelableArray("disabled_folders")?.map { it as StorageFolderObject }?.toTypedArray() ?: throw IllegalArgumentException("Argument \"disabled_folders\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"disabled_folders\" is missing and does not have an android:defaultValue")
            }
            return OnlineStoragePickFolderFragmentArgs(__choose, pickFile, pickFolder, __disabledFolders)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineStoragePickFolderFragmentArgs {
            val choose : ChooseFileType?
            if (savedStateHandle.contains("choose")) {
                choose = if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java) || Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
                    savedStateHandle.get<ChooseFileType?>("choose")
                } else {
                    throw UnsupportedOperationException(ChooseFileType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (choose == null) {
                    throw IllegalArgumentException("Argument \"choose\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"choose\" is missing and does not have an android:defaultValue")
            }
            val pickFile : Boolean?
            if (savedStateHandle.contains("pick_file")) {
                // The value is read as Boolean?, and the null check below lets it be passed as a
                // non-null Boolean to the constructor.
                pickFile = savedStateHandle["pick_file"]
                if (pickFile == null) {
                    throw IllegalArgumentException("Argument \"pick_file\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pick_file\" is missing and does not have an android:defaultValue")
            }
            val pickFolder : Boolean?
            if (savedStateHandle.contains("pick_folder")) {
                pickFolder = savedStateHandle["pick_folder"]
                if (pickFolder == null) {
                    throw IllegalArgumentException("Argument \"pick_folder\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pick_folder\" is missing and does not have an android:defaultValue")
            }
            val disabledFolders : Array<StorageFolderObject>?
            if (savedStateHandle.contains("disabled_folders")) {
                disabledFolders = savedStateHandle.get<Array<Parcelable>>("disabled_folders")?.map { it as StorageFolderObject }?.toTypedArray()
                if (disabledFolders == null) {
                    throw IllegalArgumentException("Argument \"disabled_folders\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"disabled_folders\" is missing and does not have an android:defaultValue")
            }
            // All four locals are smart-cast to non-null here, since every null or missing case
            // above has already thrown.
            return OnlineStoragePickFolderFragmentArgs(choose, pickFile, pickFolder, disabledFolders)
        }
    }
}
