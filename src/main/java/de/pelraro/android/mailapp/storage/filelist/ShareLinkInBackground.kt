/*
 * Requests an external link for one file and, on success, removes that file from the pending list,
 * builds new link text from the response and the earlier links, and continues with the first
 * remaining file. Once the list is empty, the progress dialog closes and all links are shared. A
 * failure ends the chain with a toast.
 */
package de.pelraro.android.mailapp.storage.filelist

suspend fun OnlineStorageFilesFragment.shareLinkInBackground(
    file: StorageFile,
    fileList: MutableList<StorageFile>,
    links: String
) {
    de.pelraro.android.mailapp.app.MailApp.instance.storageRepository.createExternalStorateLink(
        file.id,
        file.filename,
        onSuccess = { linkResponse ->
            fileList.remove(file)
            val newLinks = createLinks(linkResponse, file.id, links)

            if (fileList.isNotEmpty()) {
                shareLink(fileList, fileList[0], newLinks)
            } else {
                try {
                    // The non-null assertion is inside the try, so a missing dialog is swallowed
                    // and sharing still happens.
                    shareProgressDialog!!.cancel()
                } catch (e: Exception) {
                }
                share(newLinks)
            }
        },
        onFailure = {
            try {
                shareProgressDialog?.cancel()
            } catch (e: Exception) {
            }
            de.pelraro.android.mailapp.app.MailApp.showToast(de.pelraro.android.mailapp.R.string.file_share_error)
        }
    )
}
