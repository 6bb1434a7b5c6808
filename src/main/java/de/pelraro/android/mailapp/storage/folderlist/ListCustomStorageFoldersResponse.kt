/*
 * Holds an ApiResponse carrying the JSON array read from the "customerFolders" key, typed as
 * non-null.
 */
package de.pelraro.android.mailapp.storage.folderlist

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.ApiResponse

data class ListCustomStorageFoldersResponse(
    @SerializedName("customerFolders")
    var customerFolders: JsonArray
) : ApiResponse()
