/*
 * Describes one mail storage folder: its slash-separated global path, display name, color, nesting
 * level and role flags. It can travel between Android components as a Parcel or go through Java
 * serialization. Equality uses the global path plus the trash flag, while the hash uses the path
 * alone, so equal objects always hash alike. The companion holds two shared, reassignable
 * instances for the trash and file-input roles, and the CREATOR that rebuilds an object from a
 * Parcel in the order writeToParcel writes it.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class StorageFolderObject(
    var globalName: String,
    var name: String,
    var color: String,
    var hasChildren: Boolean,
    var folderLevel: Int,
    var isUserFolder: Boolean,
    var isTrashFolder: Boolean,
    var isFileInputFolder: Boolean
) : Parcelable, Serializable {

    companion object {
        /**
         * Fixed serialization version; a stored object is read back only by a class declaring the
         * same value.
         */
        private const val serialVersionUID: Long = -1L

        /**
         * The trash folder.
         */
        var trash: StorageFolderObject =
            StorageFolderObject("Trash", "", "black", false, 0, false, true, false)

        /**
         * The file input folder.
         */
        var fileInput: StorageFolderObject =
            StorageFolderObject("", "", "black", false, 0, false, false, true)

        @JvmField
        val CREATOR = object : Parcelable.Creator<StorageFolderObject> {
            override fun createFromParcel(parcel: Parcel): StorageFolderObject {
                // Reads fields in exactly the order writeToParcel writes them; any nonzero int
                // becomes true, and a null string fails at the !! check.
                return StorageFolderObject(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<StorageFolderObject?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns everything before the last slash of globalName, e.g. "Inbox/Work/Drafts" gives
     * "Inbox/Work", while a name without a slash such as "Inbox" gives an empty string.
     */
    fun getParent(): String {
        return if (globalName.contains("/")) {
            globalName.substring(0, globalName.lastIndexOf("/"))
        } else {
            ""
        }
    }

    /**
     * Checks equality to another [StorageFolderObject] based on [globalName] and [isTrashFolder].
     *
     * @param other the [StorageFolderObject] to check equality
     * @return true if the [StorageFolderObject]s share the same [globalName] and [isTrashFolder]
     */
    override fun equals(other: Any?): Boolean {
        if (other !is StorageFolderObject) {
            return false
        }
        return other.globalName == globalName && other.isTrashFolder == isTrashFolder
    }

    override fun toString(): String {
        return globalName
    }

    override fun hashCode(): Int {
        return globalName.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(globalName)
        parcel.writeString(name)
        parcel.writeString(color)
        parcel.writeInt(if (hasChildren) 1 else 0)
        parcel.writeInt(folderLevel)
        parcel.writeInt(if (isUserFolder) 1 else 0)
        parcel.writeInt(if (isTrashFolder) 1 else 0)
        parcel.writeInt(if (isFileInputFolder) 1 else 0)
    }
}
