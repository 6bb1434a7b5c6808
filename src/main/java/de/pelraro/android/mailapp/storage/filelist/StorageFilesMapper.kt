/*
 * Converts a list-files response into a mutable ArrayList of StorageFile, one per entry of files,
 * taking each entry's first component as the id and copying the DTO's fields, with uploadTimestamp
 * landing in uploadTimeStamp.
 */
package de.pelraro.android.mailapp.storage.filelist

fun ListStorageFilesResponse.toStorageFileList(): ArrayList<StorageFile> =
    ArrayList(files.map { (id, storageFileDTO) ->
        StorageFile(
            id = id,
            filename = storageFileDTO.filename,
            filesizeInKb = storageFileDTO.filesizeInKb,
            icon = storageFileDTO.icon,
            filetype = storageFileDTO.filetype,
            folder = storageFileDTO.folder,
            uploadTimeStamp = storageFileDTO.uploadTimestamp,
            mimeType = storageFileDTO.mimeType
        )
    })
