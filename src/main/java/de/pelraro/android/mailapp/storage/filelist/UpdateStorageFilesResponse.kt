/*
 * Holds an ApiResponse whose successfulIds JSON array is nullable, so readers must handle an
 * absent list.
 */
package de.pelraro.android.mailapp.storage.filelist

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.ApiResponse

data class UpdateStorageFilesResponse(
    @SerializedName("successfulIds")
    var successfulIds: JsonArray?
) : ApiResponse()
