/*
 * Moves the given files into a target folder through the storage repository and then brings local
 * state in line with the result. On success it closes the progress dialog and picks a singular or
 * plural success or error toast. It then removes the moved ids from the adapter and moves their
 * cached entries from the current folder's list to the target folder's list before writing both
 * lists back. Every outcome, success or failure, ends with checkFileCount().
 */
package de.pelraro.android.mailapp.storage.filelist

import android.app.ProgressDialog

suspend fun OnlineStorageFilesFragment.moveFilesInBackground(
    ids: String?,
    targetFolder: de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject,
    dialog: ProgressDialog,
    idList: Set<String>
) {
    // ids is asserted non-null, so a null value throws before any request is sent.
    de.pelraro.android.mailapp.app.MailApp.instance.storageRepository.moveStorageFiles(
        ids!!,
        targetFolder.globalName,
        onSuccess = { response ->
            try {
                // Any exception from cancelling is swallowed so the result handling below still
                // runs.
                dialog.cancel()
            } catch (e: Exception) {
            }
            if (response.successfulIds != null) {
                val uuids =
                    de.pelraro.android.mailapp.mails.list.Compressing.decompressUniqueIds(response.successfulIds)
                // The counts differ when only part of the request succeeded: with 3 ids requested
                // and 2 decompressed, the plural error toast is shown.
                if (uuids.size != idList.size) {
                    if (idList.size > 1) {
                        de.pelraro.android.mailapp.app.MailApp.showToast(de.pelraro.android.mailapp.R.string.move_files_error)
                    } else {
                        de.pelraro.android.mailapp.app.MailApp.showToast(de.pelraro.android.mailapp.R.string.move_file_error)
                    }
                } else if (idList.size > 1) {
                    de.pelraro.android.mailapp.app.MailApp.showToast(de.pelraro.android.mailapp.R.string.move_files_success)
                } else {
                    de.pelraro.android.mailapp.app.MailApp.showToast(de.pelraro.android.mailapp.R.string.move_file_success)
                }
                // Both lists are read once before the loop and written back once after it, so each
                // folder's cache is saved a single time.
                val files =
                    de.pelraro.android.mailapp.app.MailApp.instance.storageRepository.readFiles(
                        folderObject
                    )
                val targetFiles =
                    de.pelraro.android.mailapp.app.MailApp.instance.storageRepository.readFiles(
                        targetFolder
                    )
                // Move the cached entries of the moved files into the target folder's cache
                for (uuid in uuids) {
                    mAdapter.removeFile(uuid)
                    val filesIterator = files.iterator()
                    while (filesIterator.hasNext()) {
                        val file = filesIterator.next()
                        // Every entry with a matching id is moved, not just the first one.
                        if (file.id == uuid) {
                            targetFiles.add(file)
                            filesIterator.remove()
                        }
                    }
                }
                de.pelraro.android.mailapp.app.MailApp.instance.storageRepository.writeFiles(
                    folderObject,
                    files
                )
                de.pelraro.android.mailapp.app.MailApp.instance.storageRepository.writeFiles(
                    targetFolder,
                    targetFiles
                )
                mAdapter.notifyDataSetChanged()
            } else {
                // A null successfulIds is handled like a failure, and the adapter and caches stay
                // untouched.
                de.pelraro.android.mailapp.app.MailApp.showToast(de.pelraro.android.mailapp.R.string.move_unknown_error)
            }
            checkFileCount()
        },
        onFailure = {
            try {
                dialog.cancel()
            } catch (e: Exception) {
            }
            de.pelraro.android.mailapp.app.MailApp.showToast(de.pelraro.android.mailapp.R.string.move_unknown_error)
            checkFileCount()
        }
    )
}
