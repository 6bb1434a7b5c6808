/*
 * Downloads a storage file by id, writes it into the activity cache under storage/<folder>/<name>,
 * and asks the fragment to show it as a preview. The path is stored in the fragment's view model
 * before anything is written, so it is set even when creating the directory or file fails. All of
 * the work runs inside the success callback of the repository call.
 */
package de.pelraro.android.mailapp.compose.sendFax

import de.pelraro.android.mailapp.app.MailApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class NewFaxFragmentDownloadPreviewFile(
    private val fileId: String,
    private val fragment: NewFaxFragment,
    private val folder: String,
    private val name: String
) {

    suspend fun download() {
        val storageRepository = MailApp.getInstance().getStorageRepository()
        storageRepository.downloadStorageFile(
            fileId,
            success = { body ->
                try {
                    // Any failure here, including a null dialog, is swallowed so the file is still
                    // saved.
                    fragment.sProgressDialog!!.cancel()
                } catch (_: Exception) {

                }
                val cacheDir = fragment.requireActivity().cacheDir
                val storageDir = File(cacheDir, "storage/$folder")
                fragment.vm.file = File(storageDir, name)
                try {
                    if (!(storageDir.exists() || storageDir.mkdirs())) {
                        return@downloadStorageFile
                    }
                    // An existing file is reused, and the write below overwrites its contents.
                    if (!(fragment.vm.file!!.exists() || fragment.vm.file!!.createNewFile())) {
                        return@downloadStorageFile
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    return@downloadStorageFile
                }
                try {
                    FileOutputStream(fragment.vm.file!!).use { output ->
                        output.write(body.bytes())
                    }
                    // Runs only after the bytes are written and the stream is closed.
                    fragment.showPreviewImage()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            },
            error = {})
    }
}

/**
 * A new downloader is built for each call and dropped afterwards.
 */
internal suspend fun downloadPreviewFileCoroutine(fileId: String, fragment: NewFaxFragment, folder: String, name: String) =
    NewFaxFragmentDownloadPreviewFile(fileId, fragment, folder, name).download()
