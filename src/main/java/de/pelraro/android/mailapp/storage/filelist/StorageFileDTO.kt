/*
 * Describes one stored file as Gson reads it from JSON, with each property bound to the key of the
 * same name; StorageFilesMapper turns it into a StorageFile together with its id.
 */
package de.pelraro.android.mailapp.storage.filelist

import com.google.gson.annotations.SerializedName

data class StorageFileDTO(
    @SerializedName("filename")
    val filename: String,
    @SerializedName("filesizeInKb")
    val filesizeInKb: Double,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("filetype")
    var filetype: String,
    @SerializedName("folder")
    val folder: String,
    @SerializedName("uploadTimestamp")
    var uploadTimestamp: Long,
    @SerializedName("mimeType")
    val mimeType: String,
)
