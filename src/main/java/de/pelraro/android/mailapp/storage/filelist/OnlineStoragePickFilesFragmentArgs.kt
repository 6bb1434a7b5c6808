/*
 * Holds the three arguments the file-picking screen is opened with (a folder, a choose type and a
 * pickFile flag) and converts them to and from a Bundle or a SavedStateHandle. The two writers
 * store the values under the keys "folder", "choose" and "pick_file", and the two companion
 * readers look up exactly those keys, so a key renamed on one side must be renamed on the other.
 * Each object value is stored as Parcelable if its class implements it, otherwise as Serializable,
 * otherwise the call throws UnsupportedOperationException. When reading, a missing or null folder
 * or choose is an IllegalArgumentException, while a missing pick_file falls back to true.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import java.io.Serializable

/**
 * pickFile is the only argument with a default, and the readers use the same default of true when
 * the key is absent.
 */
data class OnlineStoragePickFilesFragmentArgs(
  val folder: StorageFolderObject,
  val choose: ChooseFileType,
  val pickFile: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the instance, so every call takes the same
    // branch; a class that implements both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
      result.putParcelable("folder", this.folder as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
      result.putSerializable("folder", this.folder as Serializable)
    } else {
      throw UnsupportedOperationException(StorageFolderObject::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
      result.putParcelable("choose", this.choose as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
      result.putSerializable("choose", this.choose as Serializable)
    } else {
      throw UnsupportedOperationException(ChooseFileType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // If this key is renamed here but not in the readers, they will not find it and will silently
    // use true.
    result.putBoolean("pick_file", this.pickFile)
    return result
  }

  /**
   * Writes the same keys and chooses Parcelable or Serializable in the same way as toBundle, so
   * fromSavedStateHandle can read the result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
      result.set("folder", this.folder as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
      result.set("folder", this.folder as Serializable)
    } else {
      throw UnsupportedOperationException(StorageFolderObject::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
      result.set("choose", this.choose as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
      result.set("choose", this.choose as Serializable)
    } else {
      throw UnsupportedOperationException(ChooseFileType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("pick_file", this.pickFile)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnlineStoragePickFilesFragmentArgs {
      // Gives the bundle this class's class loader so that app-defined Parcelable values such as
      // the folder can be resolved when the bundle unpacks them.
      bundle.classLoader = OnlineStoragePickFilesFragmentArgs::class.java.classLoader
      val __folder : StorageFolderObject?
      if (bundle.containsKey("folder")) {
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) ||
            Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          // The cast is to a nullable type, so a stored null passes here and is rejected by the
          // explicit check below; a value of any other type fails the cast with
          // ClassCastException.
          __folder = bundle.get("folder") as StorageFolderObject?
        } else {
          throw UnsupportedOperationException(StorageFolderObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__folder == null) {
          throw IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Neither folder nor choose has a default, so an absent key is an error rather than a
        // fallback.
        throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
      }
      val __choose : ChooseFileType?
      if (bundle.containsKey("choose")) {
        if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java) ||
            Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
          __choose = bundle.get("choose") as ChooseFileType?
        } else {
          throw UnsupportedOperationException(ChooseFileType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__choose == null) {
          throw IllegalArgumentException("Argument \"choose\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"choose\" is missing and does not have an android:defaultValue")
      }
      val __pickFile : Boolean
      // A missing key yields true, matching the constructor default, so a caller that omits
      // pick_file still opens the screen in pick-file mode.
      __pickFile = if (bundle.containsKey("pick_file")) {
        bundle.getBoolean("pick_file")
      } else {
        true
      }
      return OnlineStoragePickFilesFragmentArgs(__folder, __choose, __pickFile)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OnlineStoragePickFilesFragmentArgs {
      val __folder : StorageFolderObject?
      if (savedStateHandle.contains("folder")) {
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java) ||
            Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          __folder = savedStateHandle.get<StorageFolderObject?>("folder")
        } else {
          throw UnsupportedOperationException(StorageFolderObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__folder == null) {
          throw IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
      }
      val __choose : ChooseFileType?
      if (savedStateHandle.contains("choose")) {
        if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java) ||
            Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
          __choose = savedStateHandle.get<ChooseFileType?>("choose")
        } else {
          throw UnsupportedOperationException(ChooseFileType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__choose == null) {
          throw IllegalArgumentException("Argument \"choose\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"choose\" is missing and does not have an android:defaultValue")
      }
      val __pickFile : Boolean?
      __pickFile = if (savedStateHandle.contains("pick_file")) {
        // Unlike fromBundle, a key that is present but holds null is rejected here;
        // Bundle.getBoolean in fromBundle would return false in that case.
        savedStateHandle["pick_file"]
            ?: throw IllegalArgumentException("Argument \"pick_file\" of type boolean does not support null values")
      } else {
        true
      }
      return OnlineStoragePickFilesFragmentArgs(__folder, __choose, __pickFile)
    }
  }
}
