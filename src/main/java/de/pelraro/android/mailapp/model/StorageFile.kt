/*
 * Models one stored file whose fields Gson fills from JSON by the given names; it is Serializable,
 * sorts by filename, and compares equal on four identity fields only.
 */
package de.pelraro.android.mailapp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StorageFile(
    @SerializedName("id") val id: String,
    @SerializedName("filename") val filename: String,
    @SerializedName("filesizeInKb") val filesizeInKb: Double,
    @SerializedName("icon") val icon: String,
    @SerializedName("filetype") var filetype: String,
    @SerializedName("folder") val folder: String,
    @SerializedName("uploadTimestamp") var uploadTimeStamp: Long,
    @SerializedName("mimeType") val mimeType: String,

    ) : Serializable, Comparable<StorageFile> {
    override fun compareTo(other: StorageFile): Int {
        return this.filename.compareTo(other.filename)
    }

    /**
     * Size, icon, folder and mime type are ignored, so two entries that differ only in those count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is StorageFile) {
            other.id == id && other.filename == filename && other.filetype == filetype && other.uploadTimeStamp == uploadTimeStamp
        } else false
    }

    /**
     * Hashes the same four fields that equals compares, so equal entries always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + filetype.hashCode()
        result = 31 * result + uploadTimeStamp.hashCode()
        return result
    }

    fun previewPossible(): Boolean {
        // Each side is lowercased first, so "IMAGE/PNG" also allows a preview; only JPEG, GIF and
        // PNG return true.
        return (mimeType.lowercase() == "image/jpeg" || mimeType.lowercase() == "image/gif" || mimeType.lowercase() == "image/png")
    }
}
