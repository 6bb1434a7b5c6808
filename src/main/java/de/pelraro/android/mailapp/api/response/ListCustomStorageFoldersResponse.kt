/*
 * Response that holds a StorageFolderDTO list in customerFolders, derived from ApiResponse.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.StorageFolderDTO

data class ListCustomStorageFoldersResponse(
    var customerFolders: List<StorageFolderDTO>
): ApiResponse()
