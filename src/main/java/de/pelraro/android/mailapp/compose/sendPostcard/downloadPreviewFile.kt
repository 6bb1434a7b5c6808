/*
 * Downloads a storage file by id, writes its bytes into the activity's cache under
 * storage/folderName/fileName, then hands the saved path to BitmapWorkerTask, whose callback sets
 * the decoded bitmap on both the photo and preview image views. The progress dialog is cancelled
 * first, before any save is tried. Save errors are only printed, and a download failure is
 * ignored.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import androidx.lifecycle.lifecycleScope
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.utilities.BitmapWorkerTask
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

fun downloadPreviewFileCoroutine(fileId: String, fragment: NewPostcardFragment, folderName: String?, fileName: String?) {
    fragment.lifecycleScope.launch {
        MailApp.instance.storageRepository.downloadStorageFile(fileId, { responseBody ->
            try {
                // A null dialog throws here; the exception is swallowed so saving still goes
                // ahead.
                fragment.barProgressDialog!!.cancel()
            } catch (ignored: Exception) {
            }

            //Save the downloaded file in the app's cache directory.
            var fos: FileOutputStream? = null
            try {
                val folder = File(fragment.requireActivity().cacheDir, "storage/" + folderName)
                val file = File(folder, fileName)

                // Gives up silently when the folder or file is missing and cannot be created,
                // leaving the image views unchanged.
                if (!folder.exists() && !folder.mkdirs() || !file.exists() && !file.createNewFile()) {
                    return@downloadStorageFile
                }

                fos = FileOutputStream(file)

                fos.write(responseBody.bytes())

                fragment.lifecycleScope.launch {
                    val bwtask = BitmapWorkerTask(file.absolutePath, null) {
                        //on finished, show the new image in the photo and preview views
                        fragment.binding.photo.ivPostcardImagePreview.setImageBitmap(it)
                        fragment.binding.preview.ivPostcardImagePreview.setImageBitmap(it)
                    }
                    bwtask.execute()
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Closes the stream after a failed write or an early exception too; after the
                // early return the stream is still null.
                if (fos != null) {
                    fos.close()
                }
            }
        }, { })
    }
}
