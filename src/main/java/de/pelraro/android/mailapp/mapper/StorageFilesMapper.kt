/*
 * Flattens the response's files map into an ArrayList of StorageFile. Each map key is passed as
 * the first constructor argument, the entry's fields are copied, and the result follows the map's
 * iteration order.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.api.response.ListStorageFilesResponse
import de.pelraro.android.mailapp.model.StorageFile

internal fun ListStorageFilesResponse.toStorageFileList(): ArrayList<StorageFile> {
    return ArrayList(this.files.map {
        StorageFile(
            it.key,
            it.value.filename,
            it.value.filesizeInKb,
            it.value.icon,
            it.value.filetype,
            it.value.folder,
            it.value.uploadTimestamp,
            it.value.mimeType
        )
    })
}
