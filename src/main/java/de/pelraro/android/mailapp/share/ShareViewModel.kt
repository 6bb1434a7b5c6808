/*
 * Turns a share Intent into state for a share screen. init gathers content uris from the clip
 * data, or from the intent data when there is no clip data. It copies each uri into the app's data
 * directory, or falls back to a resolved path outside that directory. It then drops duplicate
 * paths, sums file sizes and sets type flags from the first file's extension. The observable
 * visibility and enabled fields are meant for data binding, and init does not change them.
 */
package de.pelraro.android.mailapp.share

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import de.pelraro.android.mailapp.utilities.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class ShareViewModel(application: Application) : AndroidViewModel(application) {
    var shareFilePaths = ArrayList<String>()

    @get:JvmName("fileSize") var fileSize = 0
    var multipleFiles = false
    var filePath: String? = null
    @get:JvmName("plainText") var isPlainText = false
    @get:JvmName("pDF") var isPDF = false
    var isJPEG = false
    var isPNG = false
    var isGIF = false
    @get:JvmName("other") var isOther = false
    @get:JvmName("mailAddress") var isMailAddress = false
    var sendMultiple = false
    var shareText = ""
    var selectHintVisible = ObservableBoolean(false)
    var mailText = ObservableField<String>("")

    var mailVisible = ObservableBoolean(false)
    var smsVisible = ObservableBoolean(false)
    var faxVisible = ObservableBoolean(false)
    var postcardVisible = ObservableBoolean(false)
    var onlinestorageVisible = ObservableBoolean(false)

    var mailEnabled = ObservableBoolean(true)
    var smsEnabled = ObservableBoolean(true)
    var faxEnabled = ObservableBoolean(true)
    var postcardEnabled = ObservableBoolean(true)
    var onlinestorageEnabled = ObservableBoolean(true)

    fun isPlainText() = isPlainText
    fun isPDF() = isPDF
    fun isOther() = isOther
    fun isMailAddress() = isMailAddress
    fun getFileSize() = fileSize

    fun init(context: Context, intent: Intent) {
        shareFilePaths.clear()
        fileSize = 0
        isPlainText = false
        shareText = ""

        // This flag comes from the action alone, so it can be true even when only one file
        // survives the steps below.
        sendMultiple = intent.action == Intent.ACTION_SEND_MULTIPLE
        val uriList = ArrayList<Uri>()
        // The intent data is read as a uri only when there is no clip data at all.
        if (intent.clipData == null) {
            if (intent.data != null)
                uriList.add(intent.data!!)
        } else {
            val count = intent.clipData!!.itemCount
            for (i in 0 until count) {
                val item = intent.clipData!!.getItemAt(i)
                if (item.uri != null)
                    uriList.add(item.uri)
                else if (item.text != null) {
                    // Clip items without a uri but with text are taken as text. With several such
                    // items, the last one's text wins.
                    isPlainText = true
                    shareText = item.text.toString()
                }
            }
        }
        val files = ArrayList<File>()
        for (uri in uriList) {

            var f: File? = null
            try {
                f = getFile(context, uri)
            } catch (ex: Exception) {
                // Fall back to resolving the uri to a local path
                val path = FileUtils.getPath(context, uri)
                // A path that is empty or resolves inside the app's data directory is ignored
                // here, and the uri is dropped.
                if (!TextUtils.isEmpty(path) && !isInAppDataDir(context, File(path!!)))
                    f = File(path)
            }

            // Two uris with the same display name copy to the same target, so the second copy
            // overwrites the first and is counted only once.
            if (f != null
                && f.exists() && !shareFilePaths.contains(f.absolutePath)) {
                fileSize += f.length().toInt()
                files.add(f)
                shareFilePaths.add(f.absolutePath)
            }
        }

        // This checks the intent data even when the files came from the clip data, and a mailto
        // address then replaces any shared text.
        isMailAddress = if (intent.data != null) {
            intent.data!!.scheme == "mailto"
        } else {
            false
        }
        if (isMailAddress) {
            shareText = intent.data.toString()
        }

        multipleFiles = files.size > 1
        // Only the first file's path is kept, and the extension checks below use it.
        filePath = if (files.isEmpty()) null else files[0].path

        val locale = Locale.getDefault()

        // The checks ignore case, so "Scan.PDF" sets isPDF, but only when exactly one file was
        // found.
        isPDF = !multipleFiles && filePath?.lowercase(locale)?.endsWith(".pdf") == true
        isJPEG = !multipleFiles && ((filePath?.lowercase(locale)
            ?.endsWith(".jpeg") == true) || (filePath?.lowercase(locale)
            ?.endsWith(".jpg") == true))
        isGIF = !multipleFiles && filePath?.lowercase(locale)?.endsWith(".gif") == true
        isPNG = !multipleFiles && filePath?.lowercase(locale)?.endsWith(".png") == true

        // With no files and no text, every type check fails, so isOther becomes true.
        isOther =
            multipleFiles || (!isPlainText && !isPDF && !isGIF && !isJPEG && !isPNG)
    }

    // Copies the shared content into the app's data directory under its display name
    private fun getFile(context: Context, uri: Uri): File {
        val resolver = context.contentResolver
        // A null cursor or stream makes the !! throw, which init catches before it tries the path
        // fallback.
        val cursor = resolver.query(uri, null, null, null, null)
        val fileName = cursor!!.use {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            cursor.getString(nameIndex)
        }
        val iStream = context.contentResolver.openInputStream(uri)
        val outputDir = context.applicationInfo.dataDir
        // Taking only the name part keeps a display name such as "a/b.pdf" from writing outside
        // the data directory.
        val outputFile = File(outputDir, File(fileName).name)
        iStream!!.use {
            FileOutputStream(outputFile).use { oStream ->
                val buffer = ByteArray(1024)
                var read = 0
                // This copies in 1 KiB chunks until read returns -1 at the end of the stream.
                while (iStream.read(buffer).also { read = it } != -1) {
                    oStream.write(buffer, 0, read)
                }
            }
        }
        println("Done!")
        return outputFile
    }

    private fun isInAppDataDir(context: Context, file: File): Boolean {
        return try {
            // Canonical paths resolve ".." and symbolic links before the prefix test, and any
            // failure counts as inside, so the path is rejected.
            val base = File(context.applicationInfo.dataDir).canonicalPath
            val target = file.canonicalPath
            target == base || target.startsWith(base + File.separator)
        } catch (ex: Exception) {
            true
        }
    }

    /**
     * This is true when the app was opened from the launcher rather than through a share.
     */
    fun isDefaultAppStart(intent: Intent): Boolean {
        return intent.action == Intent.ACTION_MAIN
    }
}
