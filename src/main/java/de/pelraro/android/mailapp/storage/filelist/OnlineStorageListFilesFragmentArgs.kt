/*
 * Carries the arguments of the online-storage file list screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "title", "folder" and "choose". The title is
 * required, the folder is optional and the file-type choice defaults to ChooseFileType.ALL_FILES.
 * When writing, reflection on the declared classes picks between Parcelable and Serializable
 * storage. When reading, a missing title is an error, while a missing folder or choose key falls
 * back to null or ALL_FILES. toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle, so the same keys must be used on both sides.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import java.io.Serializable

data class OnlineStorageListFilesFragmentArgs(
    val title: String, val folder: StorageFolderObject? = null, val choose: ChooseFileType = ChooseFileType.ALL_FILES
) : NavArgs {
    /**
     * The Parcelable/Serializable checks test the declared class, not the instance, so a null
     * folder is still written as a key holding null. If a class is neither, its key is left out
     * and the matching reader then falls back to null or ALL_FILES.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putParcelable("folder", this.folder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result.putSerializable("folder", this.folder as Serializable?)
        }

        // choose is non-nullable, so the cast has no null form here, unlike the folder cast.
        if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result.putParcelable("choose", this.choose as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result.putSerializable("choose", this.choose as Serializable)
        }

        return result
    }

    /**
     * Follows the same key and type rules as toBundle, so that fromSavedStateHandle reads back
     * exactly what is stored here.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["title"] = this.title
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result["folder"] = this.folder as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
            result["folder"] = this.folder as Serializable?
        }

        if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result["choose"] = this.choose as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
            result["choose"] = this.choose as Serializable
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineStorageListFilesFragmentArgs {
            // Bundle needs the app's class loader to unmarshal Parcelable values such as
            // StorageFolderObject, so it is set before any value is read.
            bundle.classLoader = OnlineStorageListFilesFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            } else {
                // An absent key and a key explicitly holding null are reported as two separate
                // errors.
                val title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                var folder: StorageFolderObject?
                if (bundle.containsKey("folder")) {
                    if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) || Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
                        // The untyped bundle lookup returns Object, so a stored null becomes a
                        // null folder. This is why toBundle's null folder comes back as null
                        // rather than raising an error.
                        folder = bundle["folder"] as StorageFolderObject?
                    } else {
                        throw UnsupportedOperationException("${StorageFolderObject::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    folder = null
                }

                val choose: ChooseFileType
                if (bundle.containsKey("choose")) {
                    if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java) || Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
                        // Unlike folder, a choose key that is present but null is rejected. Only a
                        // completely absent key gets the ALL_FILES default.
                        choose = (bundle["choose"] as ChooseFileType?)
                            ?: throw IllegalArgumentException("Argument \"choose\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException("${ChooseFileType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    choose = ChooseFileType.ALL_FILES
                }

                return OnlineStorageListFilesFragmentArgs(title, folder, choose)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OnlineStorageListFilesFragmentArgs {
            // Applies the same rules as fromBundle. No class loader is set, because
            // SavedStateHandle holds objects rather than a marshalled parcel.
            if (!savedStateHandle.contains("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            } else {
                val title = savedStateHandle.get<String>("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                var folder: StorageFolderObject?
                if (savedStateHandle.contains("folder")) {
                    if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) || Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
                        folder = savedStateHandle.get<StorageFolderObject>("folder")
                    } else {
                        throw UnsupportedOperationException("${StorageFolderObject::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    folder = null
                }

                val choose: ChooseFileType
                if (savedStateHandle.contains("choose")) {
                    // This negated condition is equivalent to the positive check in fromBundle:
                    // the exception is thrown only when ChooseFileType is neither Parcelable nor
                    // Serializable.
                    if (!Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java) && !Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
                        throw UnsupportedOperationException("${ChooseFileType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }

                    choose = savedStateHandle.get<ChooseFileType>("choose")
                        ?: throw IllegalArgumentException("Argument \"choose\" is marked as non-null but was passed a null value")
                } else {
                    choose = ChooseFileType.ALL_FILES
                }

                return OnlineStorageListFilesFragmentArgs(title, folder, choose)
            }
        }
    }
}
