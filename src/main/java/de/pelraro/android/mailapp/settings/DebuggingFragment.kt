/*
 * Debugging settings screen with three controls: a switch saved as the boolean pref "debugging", a
 * button that zips the cache folder into the public Downloads folder, and a link to the log
 * screen. The export walks the folder recursively through zipFileAtPath and zipSubFolder. These
 * write each file as a zip entry in 2048-byte chunks and keep its modification time. Any exception
 * during export is only printed.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class DebuggingFragment : MailDeFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: FragmentSettingsDebuggingBinding = FragmentSettingsDebuggingBinding.inflate(inflater, container, false)
        binding.debuggingSwitch.isChecked = MailApp.instance.prefs.getBoolean("debugging", false)
        binding.debuggingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            MailApp.instance.prefs.edit().putBoolean("debugging", isChecked).apply()
        }

        binding.exportCache.setSafeOnClickListener {
            val cacheFolder = Cache.cacheFolder

            // The archive name comes from the cache_export_filename string; FileOutputStream
            // overwrites any existing file of that name.
            val downloads = Environment.getExternalStoragePublicDirectory((Environment.DIRECTORY_DOWNLOADS))
            val targetFileName = resources.getString(R.string.cache_export_filename)
            val targetFile = File(downloads.absolutePath, targetFileName)

            zipFileAtPath(cacheFolder.absolutePath, targetFile.absolutePath)
        }

        binding.showLog.setOnClickListener {
            findNavController().navigate(R.id.nav_fragment_log)
        }

        return binding.root
    }

    // -------- ZipHelper
    private fun zipFileAtPath(sourcePath: String, toLocation: String) {
        val BUFFER = 2048
        val sourceFile = File(sourcePath)
        try {
            val origin: BufferedInputStream?
            val dest = FileOutputStream(toLocation)
            val out = ZipOutputStream(BufferedOutputStream(dest))
            // For a folder, entry names are cut at the length of its parent path, so they keep the
            // folder name: with source /data/cache, /data/cache/a.txt becomes /cache/a.txt.
            if (sourceFile.isDirectory) {
                zipSubFolder(out, sourceFile, sourceFile.parent!!.length)
            } else {
                val data = ByteArray(BUFFER)
                val fi = FileInputStream(sourcePath)
                origin = BufferedInputStream(fi, BUFFER)
                val entry = ZipEntry(getLastPathComponent(sourcePath))
                entry.time = sourceFile.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                var count: Int

                // read returns -1 at end of file; each pass writes only the count bytes just read,
                // so the last, shorter chunk is not padded.
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                origin.close()
            }
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun zipSubFolder(
        out: ZipOutputStream, folder: File,
        basePathLength: Int
    ) {

        val BUFFER = 2048
        val fileList = folder.listFiles()
        var origin: BufferedInputStream

        // Only files become entries; a folder adds nothing itself, so empty folders do not appear
        // in the archive.
        for (file in fileList) {
            if (file.isDirectory) {
                // Subfolders reuse the same basePathLength, so every name stays relative to the
                // zipped folder's parent.
                zipSubFolder(out, file, basePathLength)
            } else {
                val data = ByteArray(BUFFER)
                //unmodified:
                val unmodifiedFilePath = file.path
                //relative to folder getting zipped:
                val relativePath = unmodifiedFilePath
                    .substring(basePathLength)
                val fi = FileInputStream(unmodifiedFilePath)
                origin = BufferedInputStream(fi, BUFFER)
                val entry = ZipEntry(relativePath)
                entry.time = file.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                var count: Int

                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                origin.close()
            }
        }
    }

    /**
     * Returns the text after the last slash: /x/log.txt gives log.txt, and a path ending in a
     * slash gives an empty name.
     */
    private fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split("/")
        return if (segments.isEmpty()) "" else segments[segments.size - 1]
    }
}
