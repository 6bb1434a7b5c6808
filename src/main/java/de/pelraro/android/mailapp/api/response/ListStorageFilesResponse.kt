/*
 * Carries storage file DTOs in a map keyed by string.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.StorageFileDTO

data class ListStorageFilesResponse(var files: Map<String, StorageFileDTO>) : ApiResponse()
