package de.pelraro.android.mailapp.utilities

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import de.pelraro.android.mailapp.app.MailApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File helpers for content and file uris.
 */
object FileUtils {
    /** The local path behind a file uri, or the media store's DATA column of a content uri. */
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } catch (e: Exception) {
            null
        }
    }

    /** The display name of a content uri, else the last path segment. */
    fun getFileName(uri: Uri): String {
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            MailApp.instance.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst() && !it.isNull(0)) return it.getString(0) }
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: "file"
    }

    /** Copies what uri points to into file. */
    fun copyFileStream(file: File, uri: Uri, context: Context) {
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { FileOutputStream(file).use { output -> it.copyTo(output) } }
    }

    /** Deletes a directory with everything in it. */
    @Throws(IOException::class)
    fun deleteDirectory(directory: File) {
        if (directory.exists() && !directory.deleteRecursively()) {
            throw IOException("Unable to delete directory $directory")
        }
    }
}
