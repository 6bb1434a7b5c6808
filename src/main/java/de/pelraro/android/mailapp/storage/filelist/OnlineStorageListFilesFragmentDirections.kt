/*
 * Builds the NavDirections the online-storage file list uses to leave the screen. One goes to the
 * storage folder screen and carries a pick_file flag; the other shows a single file and carries
 * its name, its folder and the file itself. Callers go through the companion factories, and
 * because the action classes are private only the NavDirections interface is exposed. Each
 * arguments getter builds a fresh Bundle every time it is read, so the values in a data class
 * instance cannot get out of step with its Bundle.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import java.io.Serializable

class OnlineStorageListFilesFragmentDirections private constructor() {
  private data class ActionStorageFilesFragmentToStorageFolderFragment(
    val pickFile: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_storageFilesFragment_to_storageFolderFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("pick_file", this.pickFile)
        return result
      }
  }

  /**
   * All three arguments are non-nullable, so this action has no optional keys and no defaults.
   */
  private data class ActionShowStorageFile(
    val filename: String,
    val folderObject: StorageFolderObject,
    val file: StorageFile
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_storage_file

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filename", this.filename)
        // Unlike OnlineStorageListFilesFragmentArgs.toBundle, a class that is neither Parcelable
        // nor Serializable throws here. The failure therefore shows up when the navigation reads
        // the arguments, instead of the key being silently dropped.
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putParcelable("folderObject", this.folderObject as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putSerializable("folderObject", this.folderObject as Serializable)
        } else {
          throw UnsupportedOperationException(StorageFolderObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(StorageFile::class.java)) {
          result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFile::class.java)) {
          result.putSerializable("file", this.file as Serializable)
        } else {
          throw UnsupportedOperationException(StorageFile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
      }
  }

  companion object {
    /**
     * With the default, the folder screen receives pick_file=false unless the caller passes true.
     */
    fun actionStorageFilesFragmentToStorageFolderFragment(pickFile: Boolean = false): NavDirections
        = ActionStorageFilesFragmentToStorageFolderFragment(pickFile)

    fun actionShowStorageFile(
      filename: String,
      folderObject: StorageFolderObject,
      file: StorageFile
    ): NavDirections = ActionShowStorageFile(filename, folderObject, file)
  }
}
