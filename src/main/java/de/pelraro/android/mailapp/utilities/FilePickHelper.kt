/*
 * Starts the system file chooser or the camera from a Fragment, and results come back to that
 * fragment's onActivityResult under the two request codes. Both paths call
 * setPinProtectionPaused(true) before leaving the app. takePhoto also chooses the output file up
 * front and hands it to the caller, because the camera writes to that path instead of returning
 * it.
 */
package de.pelraro.android.mailapp.utilities

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.app.MailApp
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object FilePickHelper {

    const val REQUEST_FILE_SELECT = 1
    const val REQUEST_IMAGE_CAPTURE = 2

    fun pickFile(context: Fragment, fileType: ChooseFileType) {
        MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
        val mimeType = "*/*"
        val mimeTypes = when (fileType) {
            ChooseFileType.IMAGE_ONLY -> {
                arrayOf("image/jpeg", "image/gif", "image/png")
            }
            ChooseFileType.VIDEO_ONLY -> {
                arrayOf("video/*")
            }
            ChooseFileType.PDF_OR_IMAGE -> {
                arrayOf("application/pdf", "image/jpeg", "image/gif", "image/png")
            }
            ChooseFileType.ALL_FILES -> {
                arrayOf("*/*")
            }
        }

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // The user may select several documents, so the result can hold more than one URI.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.type =
            if (mimeTypes.size == 1) mimeTypes[0] else mimeType
        if (mimeTypes.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        context.startActivityForResult(intent, REQUEST_FILE_SELECT)
    }

    @JvmStatic
    fun takePhoto(context: Fragment, onFileCreated: (File) -> Unit) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app handles image capture, nothing happens and onFileCreated is not called.
        if (takePictureIntent.resolveActivity(context.requireActivity().packageManager) != null) {
            // Create the File where the photo should go
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val fileName = "$dateFormat.jpg"
            // The name is the current time to the second, placed in cacheDir; File only names the
            // path, and the camera creates the file.
            val photoFile: File? = File(
                context.requireActivity().cacheDir,
                fileName
            )
            photoFile?.also {
                val applicationId: String = context.requireActivity().applicationContext.packageName
                // The authority must match a FileProvider declared for this package whose paths
                // cover cacheDir, or getUriForFile throws.
                val photoURI: Uri = FileProvider.getUriForFile(context.requireActivity(), "$applicationId.provider", it)
                // The caller gets the File before the camera starts and must keep it to read the
                // photo when REQUEST_IMAGE_CAPTURE returns.
                onFileCreated(it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                MailApp.getInstance().pinRepository.setPinProtectionPaused(true)
                context.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }
}
