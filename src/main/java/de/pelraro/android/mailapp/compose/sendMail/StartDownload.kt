/*
 * Downloads a stored file by id, writes its bytes into a "storage" folder under the activity's
 * cache directory, and then passes that file to the caller's callback.
 */
package de.pelraro.android.mailapp.compose.sendMail

import de.pelraro.android.mailapp.app.MailApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal suspend fun NewMailFragment.downloadFile(fileId: String, fileName: String,
                                          onDownloadFinished: (File) -> Unit) {
    MailApp.instance.storageRepository.downloadStorageFile(
        fileId,
        { response ->
            var stream: FileOutputStream? = null
            try {
                val cacheFile = File(requireActivity().cacheDir, "storage/")
                val attachment = File(cacheFile, fileName)
                // Canonical paths resolve ".." segments, so a name such as "../x" lands outside
                // the folder and throws here; the catch below only prints it, and the callback is
                // not called.
                if (!attachment.canonicalPath.startsWith(cacheFile.canonicalPath + File.separator)) {
                    throw IOException("Invalid attachment name: $fileName")
                }
                if ((cacheFile.exists() || cacheFile.mkdirs())
                    && (attachment.exists() || attachment.createNewFile())
                ) {
                    // FileOutputStream truncates the file, so an existing file with the same name
                    // is overwritten.
                    stream = FileOutputStream(attachment)
                    stream.write(response.bytes())
                }
                // The listener is notified even when the cache file could not be created.
                onDownloadFinished(attachment)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // An opened stream is closed here even when the write throws.
                stream?.close()
            }
        },
        {}
    )
}
