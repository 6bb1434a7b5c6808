/*
 * Holds one mail folder's fields, mapped from JSON keys through Gson annotations, and passes it
 * between Android components as a Parcelable that writes and reads the eight fields in one fixed
 * order. The derived properties depend on globalName alone: the slash count gives depth, the text
 * before the last slash gives the parent, and six reserved names mark system folders. compareTo
 * puts system folders first in a fixed rank and then sorts user folders by name. toString shows
 * system folders through localized resources, so the MailApp instance must exist. Equality and
 * hashing also use only globalName.
 */
package de.pelraro.android.mailapp.mails.folders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp

import java.io.Serializable
import java.text.Collator
import java.util.Locale

/**
 * A data object representing a mail folder.
 */
data class FolderObject constructor(
    @SerializedName("globalName") var globalName: String,
    @SerializedName("localName") var localName: String?,
    @SerializedName("noOfMessages") var allMessagesCount: String,
    @SerializedName("noOfRecent") var recentMessagesCount: String,
    @SerializedName("noOfUnseen") var unseenMessagesCount: String, // The number of unseen messages
    @SerializedName("color") var color: String,
    @SerializedName("hasChildren") var hasChildren: Boolean,
    @SerializedName("isSelectable") var isSelectable: Boolean
) : Serializable, Comparable<FolderObject>, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderObject> = object : Parcelable.Creator<FolderObject> {
            override fun createFromParcel(parcel: Parcel): FolderObject {
                // Reads the values in exactly the order writeToParcel writes them. Only localName
                // may come back null, and a null in any other string slot throws through the !!
                // operator. Any nonzero int becomes true.
                return FolderObject(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FolderObject?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The folder level is the number of "/" separators in the global name
    val folderLevel: Int
        get() {

            // Count the separators by comparing the length with and without them
            return globalName.length - globalName.replace("/", "").length
        }

    /**
     * Ranks the system folders from INBOX at 0 to Trash at 5, and every other name gets 6. The
     * match is exact and case-sensitive, so "Inbox" gets 6. Only compareTo reads this rank, and
     * only when both folders are system folders.
     */
    private val sortOrder: Int
        get() {
            when (globalName) {

                // Bulk folder
                "Bulk" -> return 1

                // Sent folder
                "Sent" -> return 3

                // Spam folder
                "Spam" -> return 4

                // Inbox folder
                "INBOX" -> return 0

                // Trash folder
                "Trash" -> return 5

                // Drafts folder
                "Drafts" -> return 2
            }
            return 6
        }

    /**
     * The match is exact, so a subfolder such as "INBOX/Work" counts as a user folder.
     */
    val isUserFolder: Boolean
        get() = !arrayOf(
            "INBOX",
            "Bulk",
            "Drafts",
            "Sent",
            "Spam",
            "Trash"
        ).contains(
            globalName
        )
    /**
     * The property getter already has the JVM name isUserFolder, so without this rename the
     * function would clash with it in the bytecode.
     */
    @JvmName("isUserFolderFunction")
    fun isUserFolder() = isUserFolder

    val isInbox: Boolean
        get() = globalName == "INBOX"

    /**
     * True exactly when folderLevel is above zero and parent is not empty.
     */
    val isSubFolder: Boolean
        get() = globalName.contains("/")

    /**
     * Examples: INBOX against Trash compares rank 0 to 5 and gives a negative result. "Work"
     * against Spam returns 1, so user folders sort after system folders. Two user folders are
     * compared as lowercased names through a German collator.
     */
    override fun compareTo(other: FolderObject): Int {
        return if (isUserFolder && other.isUserFolder) {
            Collator.getInstance(Locale.GERMANY).compare(globalName.lowercase(Locale.getDefault()), other.globalName.lowercase(Locale.getDefault()))
        } else {
            if (!isUserFolder && !other.isUserFolder) {
                sortOrder.compareTo(other.sortOrder)
            } else if (isUserFolder) 1 else -1
        }
    }

    /**
     * A user folder with a null localName shows as an empty string.
     */
    override fun toString(): String {
        // Return the user folder's local name or the localized name of a system folder
        if (isUserFolder) return localName ?: ""
        if (globalName == "INBOX") return MailApp.Companion.instance.resources.getString(R.string.inbox)
        if (globalName == "Bulk") return MailApp.Companion.instance.resources.getString(R.string.bulk)
        if (globalName == "Drafts") return MailApp.Companion.instance.resources.getString(R.string.drafts)
        if (globalName == "Sent") return MailApp.Companion.instance.resources.getString(R.string.sent)
        if (globalName == "Spam") return MailApp.Companion.instance.resources.getString(R.string.spam)
        return if (globalName == "Trash") MailApp.Companion.instance.resources.getString(R.string.trash) else globalName // Return global name as a fallback
    }

    // Gets the parent name of the object
    val parent: String get() {
        // For example, "a/b/c" gives "a/b", while a top-level name gives an empty string.
        return if (globalName.contains("/")) {
            globalName.substring(0, globalName.lastIndexOf("/"))
        } else {
            ""
        }
    }

    /**
     * Two folders with the same globalName are equal even if their counts or colours differ. This
     * matches hashCode, so sets and maps keep one entry per name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val folderObject = other as FolderObject

        // If the global name of the folder is equal, we assume that the object is the same
        return globalName == folderObject.globalName
    }

    override fun hashCode(): Int {
        // Returns the hash of the global name
        return globalName.hashCode()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 ints because createFromParcel reads them back with readInt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(globalName)
        dest.writeString(localName)
        dest.writeString(allMessagesCount)
        dest.writeString(recentMessagesCount)
        dest.writeString(unseenMessagesCount)
        dest.writeString(color)
        dest.writeInt((if (hasChildren) 1 else 0))
        dest.writeInt((if (isSelectable) 1 else 0))
    }
}
