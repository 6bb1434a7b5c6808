/*
 * Fetches a file's preview bitmap by id, caches it in the adapter's preview map and shows it as
 * the item icon.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.util.Log

suspend fun OnlineStorageFilesFragment.loadPreview(
    file: StorageFile,
    holder: OnlineStorageFilesAdapter.StorageFileViewHolder
) {
    de.pelraro.android.mailapp.app.MailApp.instance.storageRepository.getPreview(
        file.id,
        onSuccess = {
            mAdapter.previewMap[file.id] = it
            holder.binding.storageItemIcon.setImageBitmap(it)
        },
        onFailure = { Log.e("error", "error showing $file") }
    )
}
