/*
 * Builds the navigation actions that leave the online storage folder list. The companion factories
 * wrap their arguments in private NavDirections data classes. Each class's arguments getter packs
 * the values into a Bundle under fixed keys. Runtime type checks decide whether each object is
 * stored as Parcelable or Serializable.
 */
package de.pelraro.android.mailapp.storage.folderlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ChooseFileType
import java.io.Serializable

class OnlineStorageListFolderFragmentDirections private constructor() {
  private data class ShowStorageFiles(
    val title: String,
    val folder: StorageFolderObject? = null,
    val choose: ChooseFileType = ChooseFileType.ALL_FILES
  ) : NavDirections {
    /**
     * Navigation looks up this destination action id; the Bundle below supplies its arguments.
     */
    override val actionId: Int = R.id.showStorageFiles

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // The check runs on the declared class, not on the value, so a null folder is still stored
        // as a null Parcelable or Serializable; if the type is neither, no "folder" key is written
        // at all.
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putParcelable("folder", this.folder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putSerializable("folder", this.folder as Serializable?)
        }
        // The choose value is never null, so callers that pass nothing still send ALL_FILES under
        // "choose".
        if (Parcelable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
          result.putParcelable("choose", this.choose as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChooseFileType::class.java)) {
          result.putSerializable("choose", this.choose as Serializable)
        }
        return result
      }
  }

  private data class EditStorageFolder(
    val title: String,
    val folder: StorageFolderObject,
    val parent: StorageFolderObject? = null
  ) : NavDirections {
    override val actionId: Int = R.id.editStorageFolder

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // Unlike ShowStorageFiles, folder is required here.
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putParcelable("folder", this.folder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putSerializable("folder", this.folder as Serializable)
        } else {
          // The action refuses to build a Bundle rather than navigate without the required folder.
          throw UnsupportedOperationException(StorageFolderObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Parent reuses the same type check; a null parent is stored as an explicit null value
        // under "parent".
        if (Parcelable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putParcelable("parent", this.parent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StorageFolderObject::class.java)) {
          result.putSerializable("parent", this.parent as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Title is required; omitting folder and choose yields a null folder and ALL_FILES.
     */
    public fun showStorageFiles(
      title: String,
      folder: StorageFolderObject? = null,
      choose: ChooseFileType = ChooseFileType.ALL_FILES
    ): NavDirections = ShowStorageFiles(title, folder, choose)

    /**
     * Both title and folder are required, and parent defaults to null.
     */
    public fun editStorageFolder(
      title: String,
      folder: StorageFolderObject,
      parent: StorageFolderObject? = null
    ): NavDirections = EditStorageFolder(title, folder, parent)
  }
}
