/*
 * Holds standard folders by key and customer folders as a list.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.FolderObject

data class MailFolderListResponse(
    var standardFolders: Map<String, FolderObject>,
    var customerFolders: MutableList<FolderObject>
) :
    ApiResponse() {
    /**
     * Returns a fresh list, standard folders first, then customer ones.
     */
    fun getFolders(): ArrayList<FolderObject> = ArrayList<FolderObject>().apply {
        addAll(standardFolders.values)
        addAll(customerFolders)
    }
}
