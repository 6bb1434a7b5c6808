/*
 * Manages an account's online storage through StorageDataSource and keeps a local disk cache
 * through Cache. Folder, file, link and upload operations pass straight to the data source and
 * return its Result unchanged. Cached data is keyed by account.mailMd5: the folder list and each
 * folder's file list are stored as serialized objects under "onlinestorage", and preview
 * thumbnails are stored as PNG files under "storage". getPreview checks the image cache before
 * fetching and writes each newly decoded preview back. The getTimeStamp overloads report the age
 * of the cached lists so callers can decide when to reload them.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.ExternalStorateLinkResponse
import de.pelraro.android.mailapp.api.response.ListCustomStorageFoldersResponse
import de.pelraro.android.mailapp.api.response.ListStorageFilesResponse
import de.pelraro.android.mailapp.api.response.UpdateStorageFilesResponse
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import okhttp3.ResponseBody

class StorageRepository @Inject constructor(
    private val storageDataSource: StorageDataSource,
) {

    suspend fun listCustomStorageFolders(account: Account): Result<ListCustomStorageFoldersResponse> {
        return storageDataSource.listCustomStorageFolders(account)
    }

    suspend fun listStorageFiles(account: Account, folderObject: StorageFolderObject): Result<ListStorageFilesResponse> {
        return storageDataSource.listStorageFiles(account, folderObject.globalName)
    }

    /**
     * Returns a cached PNG from readImage without any network call when one exists. Otherwise it
     * fetches a 96x96 preview, decodes it and writes it back, so the next call for the same id is
     * served from disk. Bytes that fail to decode produce a failure and nothing is cached.
     */
    suspend fun getPreview(account: Account, id: String): Result<Bitmap> {
        readImage(account, id)?.let {
            return Result.success(it)
        }
        val result = storageDataSource.getPreview(account, id, 96, 96, "outbound")
        val response = result.getOrNull()
        if (result.isSuccess) {
            // The !! relies on isSuccess, which means getOrNull returned the body. bytes() reads
            // the whole preview into memory, which is acceptable at this size.
            val bytes = response!!.bytes()
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: return Result.failure(Exception("Preview could not be decoded"))
            writeImage(account, id, bitmap)
            return Result.success(bitmap)
        } else {
            return Result.failure(result.exceptionOrNull() ?: Exception("Unknown error"))
        }
    }

    suspend fun listStorageTrash(account: Account): Result<ListStorageFilesResponse> {
        return storageDataSource.listStorageTrash(account)
    }

    suspend fun moveStorageFiles(
        account: Account,
        ids: String,
        targetFolder: String
    ): Result<UpdateStorageFilesResponse> {
        return storageDataSource.moveStorageFiles(account, ids, targetFolder)
    }

    suspend fun deleteStorageFiles(
        account: Account,
        ids: String,
    ): Result<UpdateStorageFilesResponse> {
        return storageDataSource.deleteStorageFiles(account, ids)
    }

    suspend fun downloadStorageFile(
        account: Account,
        id: String,
    ): Result<ResponseBody> {
        return storageDataSource.downloadStorageFile(account, id)
    }

    /**
     * Copies the body to outputFile in 4096-byte chunks, so large files never sit in memory as a
     * whole. Nothing is returned: a failed Result leaves outputFile untouched, and callers can
     * only judge the outcome from the file itself.
     */
    suspend fun downloadFileWithStreaming(
        account: Account,
        fileId: String,
        outputFile: File
    ) {
        val result = storageDataSource.downloadStorageFile(account, fileId)
        val responseBody: ResponseBody? = result.getOrNull()
        if (result.isSuccess) {
            try {
                FileOutputStream(outputFile).use { fileOutputStream ->
                    responseBody!!.byteStream().use { inputStream ->
                        val data = ByteArray(4096)
                        var count: Int
                        // also() stores the read count before the comparison, and -1 marks the end
                        // of the stream. The last chunk can be shorter than 4096, which is why
                        // write uses count and not data.size.
                        while (inputStream.read(data).also { count = it } != -1) {
                            fileOutputStream.write(data, 0, count)
                        }
                        fileOutputStream.flush()
                    }
                }
            } catch (e: IOException) {
                // A partly written outputFile is removed, so callers do not take it for a finished one.
                e.printStackTrace()
                outputFile.delete()
            }
        }
    }

    suspend fun addStoragefolder(account: Account, folderPath: String, folderName: String): Result<BasicApiResponse> {
        return storageDataSource.addStoragefolder(account, folderPath, folderName)
    }

    suspend fun renameStoragefolder(account: Account, oldFullFolderPath: String, newFullFolderPath: String): Result<BasicApiResponse> {
        return storageDataSource.renameStoragefolder(account, oldFullFolderPath, newFullFolderPath)
    }

    suspend fun deleteStorageFolder(account: Account, fullFolderPath: String): Result<BasicApiResponse> {
        return storageDataSource.deleteStorageFolder(account, fullFolderPath)
    }

    suspend fun createExternalStorateLink(account: Account, file: StorageFile): Result<ExternalStorateLinkResponse> {
        return storageDataSource.createExternalStorateLink(account, file, 35, 30)
    }

    suspend fun uploadStorageFile(account: Account, folder: StorageFolderObject, file: File, name: String,
                                  progressListener: (Int) -> Unit): Result<BasicApiResponse> {
        return storageDataSource.uploadStorageFile(account, folder, file, name, progressListener)
    }

    // Cache operations
    fun read(account: Account): ArrayList<StorageFolderObject> {
        var folders = ArrayList<StorageFolderObject>()
        folders.add(StorageFolderObject.fileInput)
        folders.add(StorageFolderObject.trash)
        val file = Cache.getFile("onlinestorage", "onlineStorageFolders", account.mailMd5)
        if (file.exists()) {
            try {
                // Only the cast to ArrayList is checked at runtime. Any other stored type throws
                // and falls through to the defaults.
                folders = Cache.readObject(file) as ArrayList<StorageFolderObject>
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return folders
    }

    fun write(account: Account, folders: ArrayList<StorageFolderObject>) {
        val file = Cache.getFile("onlinestorage", "onlineStorageFolders", account.mailMd5)
        Cache.writeObject(file, folders)
    }

    /**
     * Gives the time stamp of the folder-list cache. It returns -1 when mailMd5 is null or empty,
     * or when Cache.getTimeStamp throws.
     */
    fun getTimeStamp(account: Account): Long {
        if (TextUtils.isEmpty(account.mailMd5)) {
            return -1
        } else {
            val file = Cache.getFile("onlinestorage", "onlineStorageFolders", account.mailMd5)
            return try {
                Cache.getTimeStamp(file)
            } catch (error: Exception) {
                -1
            }
        }
    }

    /**
     * Returns a new empty list when the folder has no cache file. A cache file that cannot be read
     * or cast also yields an empty list.
     */
    fun readFiles(account: Account, folder: StorageFolderObject): ArrayList<StorageFile> {
        var files = ArrayList<StorageFile>()
        val file = Cache.getFile("onlinestorage", getFileName(folder), account.mailMd5)
        if (!file.exists()) {
            return ArrayList<StorageFile>()
        }

        try {
            files = Cache.readObject(file) as ArrayList<StorageFile>
        } catch (th: Throwable) {
        }
        return files
    }

    fun writeFiles(account: Account, folder: StorageFolderObject, files: ArrayList<StorageFile>) {
        // Sorts the caller's list in place before writing, so readFiles returns entries in
        // StorageFile's natural order.
        files.sort()
        val cacheFile = Cache.getFile("onlinestorage", getFileName(folder), account.mailMd5)
        Cache.writeObject(cacheFile, files)
    }

    /**
     * The cache name is the md5 of "onlineStorageFiles" plus a folder key. For a folder whose
     * globalName is "Docs", that is md5("onlineStorageFilesDocs"). The trash folder uses the
     * localized trash string as its key instead.
     */
    private fun getFileName(folder: StorageFolderObject?): String {
        // A null folder throws IllegalArgumentException here, and getTimeStamp(account, null)
        // passes that exception on instead of returning -1.
        requireNotNull(folder)
        return MailApp.md5("onlineStorageFiles" +
                if (folder.isTrashFolder) MailApp.get(R.string.trash) else folder.globalName
        )
    }

    @Throws(IOException::class)
    fun readImage(account: Account, id: String): Bitmap? {
        // Returns null when no cached file exists or the data cannot be decoded. Decoding errors
        // are printed, and only the IOException from close leaves the method.
        val file = Cache.getFile("storage", "$id.png", account.mailMd5)
        var bitmap: Bitmap? = null
        if (file.exists()) {
            var fileInputStream: InputStream? = null
            try {
                fileInputStream = FileInputStream(file)
                bitmap = BitmapFactory.decodeStream(BufferedInputStream(fileInputStream))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fileInputStream?.close()
            }
        }
        return bitmap
    }

    @Throws(IOException::class)
    fun writeImage(account: Account, id: String, bitmap: Bitmap): File {
        val file = Cache.getFile("storage", "$id.png", account.mailMd5)
        var fileOutputStream: FileOutputStream? = null
        try {
            // When the parent directory is missing and mkdirs fails, createNewFile is tried. If it
            // returns false, the File is returned without writing; if it throws IOException, the
            // catch below handles it.
            if ((file.parentFile == null || !file.parentFile!!.exists())) {
                if ((file.parentFile == null || !file.parentFile!!.mkdirs())) {
                    if (!file.createNewFile()) {
                        return file
                    }
                }
            }
            fileOutputStream = FileOutputStream(file)
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream even when compress fails. An IOException from
            // close itself passes to the caller, as @Throws declares.
            fileOutputStream?.close()
        }
        return file
    }

    /**
     * Same contract as the one-argument overload, but it reads the time stamp of one folder's
     * file-list cache.
     */
    fun getTimeStamp(account: Account, folder: StorageFolderObject?): Long {
        return if (TextUtils.isEmpty(account.mailMd5)) {
            -1
        } else {
            val file = Cache.getFile("onlinestorage", getFileName(folder), account.mailMd5)
            try {
                return Cache.getTimeStamp(file)
            } catch (error: Exception) {
                -1
            }
        }
    }

}
