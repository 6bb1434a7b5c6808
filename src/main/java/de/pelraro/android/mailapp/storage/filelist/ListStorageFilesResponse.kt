/*
 * Response type that Gson fills from the "files" key as a map of string keys to StorageFileDTO
 * values.
 */
package de.pelraro.android.mailapp.storage.filelist

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class ListStorageFilesResponse(@SerializedName("files") var files: Map<String, StorageFileDTO>) : ApiResponse()
