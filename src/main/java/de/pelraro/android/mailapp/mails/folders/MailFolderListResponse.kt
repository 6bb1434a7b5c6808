/*
 * Holds the folder list response, with standard folders keyed by string and customer folders as a
 * list, and merges both into one list.
 */
package de.pelraro.android.mailapp.mails.folders

import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.ApiResponse

data class MailFolderListResponse(
        @SerializedName("standardFolders") var standardFolders: Map<String, FolderObject>,
        @SerializedName("customerFolders") var customerFolders: List<FolderObject>
) : ApiResponse() {

    /**
     * Rebuilt on each access: the map's values come first, then customer folders, unsorted.
     */
    val folders: ArrayList<FolderObject> get() {
        val unsortedList = ArrayList<FolderObject>()
        unsortedList.addAll(standardFolders.values)
        unsortedList.addAll(customerFolders)
        return unsortedList
    }

}
