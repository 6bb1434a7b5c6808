/*
 * Navigation arguments for the folder screen, converted to and from a Bundle or a SavedStateHandle
 * under the keys "pick_folder" and "exclude_folders". pick_folder is required, so reading it from
 * either source throws IllegalArgumentException when the key is absent. exclude_folders is
 * optional and falls back to null.
 */
package de.pelraro.android.mailapp.mails.folders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MailFolderFragmentArgs(
  val pickFolder: Boolean,
  val excludeFolders: Array<String>? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("pick_folder", this.pickFolder)
    // A null array is still written, so the key exists afterwards and fromBundle reads it back as
    // null.
    result.putStringArray("exclude_folders", this.excludeFolders)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("pick_folder", this.pickFolder)
    result.set("exclude_folders", this.excludeFolders)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MailFolderFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(MailFolderFragmentArgs::class.java.classLoader)
      val __pickFolder : Boolean
      if (bundle.containsKey("pick_folder")) {
        __pickFolder = bundle.getBoolean("pick_folder")
      } else {
        throw IllegalArgumentException("Required argument \"pick_folder\" is missing and does not have an android:defaultValue")
      }
      val __excludeFolders : Array<String>?
      if (bundle.containsKey("exclude_folders")) {
        __excludeFolders = bundle.getStringArray("exclude_folders")
      } else {
        __excludeFolders = null
      }
      return MailFolderFragmentArgs(__pickFolder, __excludeFolders)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MailFolderFragmentArgs {
      val __pickFolder : Boolean?
      if (savedStateHandle.contains("pick_folder")) {
        __pickFolder = savedStateHandle["pick_folder"]
        // contains() only proves the key exists, and a stored null is still possible, so it is
        // rejected here because pickFolder cannot be null.
        if (__pickFolder == null) {
          throw IllegalArgumentException("Argument \"pick_folder\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pick_folder\" is missing and does not have an android:defaultValue")
      }
      val __excludeFolders : Array<String>?
      if (savedStateHandle.contains("exclude_folders")) {
        __excludeFolders = savedStateHandle["exclude_folders"]
      } else {
        __excludeFolders = null
      }
      return MailFolderFragmentArgs(__pickFolder, __excludeFolders)
    }
  }
}
