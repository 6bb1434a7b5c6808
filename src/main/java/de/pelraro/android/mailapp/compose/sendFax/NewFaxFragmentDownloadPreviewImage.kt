/*
 * Downloads the given storage file, saves it in the activity cache at storage/<folder>/<filename>,
 * records that path in the fragment's view model and shows it as a preview. The id, folder and
 * file name all come from the one StorageFile, and the progress dialog is left untouched.
 */
package de.pelraro.android.mailapp.compose.sendFax

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import java.io.File
import java.io.FileOutputStream

internal class NewFaxFragmentDownloadPreviewImage(
    private val sendStorageFile: StorageFile,
    private val fragment: NewFaxFragment
) {

    suspend fun download() {

        val storageRepository = MailApp.getInstance().getStorageRepository()
        val fileId = sendStorageFile.id
        val file = sendStorageFile
        storageRepository.downloadStorageFile(
            fileId,
            success = { body ->
                var outputStream: FileOutputStream? = null
                try {
                    val cacheDir = fragment.requireActivity().cacheDir
                    val path = File(cacheDir, "storage/" + file.folder)
                    val fullPath = File(path, file.filename)
                    fragment.vm.file = fullPath
                    // If the directory or file cannot be created, nothing is written and no
                    // preview is shown, but the view model path is already set.
                    if (path.exists() || path.mkdirs()) {
                        if (fullPath.exists() || fullPath.createNewFile()) {
                            outputStream = FileOutputStream(fullPath)
                            outputStream.write(body.bytes())
                            fragment.showPreviewImage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Closes the stream after both success and failure; it stays null if the file
                    // was never opened.
                    outputStream?.close()
                }
            },
            error = {
            })
    }
}

internal suspend fun downloadPreviewImageCoroutine(sendStorageFile: StorageFile, fragment: NewFaxFragment) =
    NewFaxFragmentDownloadPreviewImage(sendStorageFile, fragment).download()
