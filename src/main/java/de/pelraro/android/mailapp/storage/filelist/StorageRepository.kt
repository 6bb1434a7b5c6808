/*
 * Fetches online storage folders, file lists, trash and previews for the selected account, and
 * keeps local copies of the folder list, the per-folder file lists and the preview images in the
 * Cache, under the account's mail hash. Most network methods follow the same path: take
 * accountRepository.selectedAccount, await refresh(account), build a Retrofit call with a Bearer
 * header from that account's accessToken, then hand it to NetworkController.executeCall together
 * with the caller's callbacks. listStorageFiles also writes what it fetches into the cache that
 * readFiles later returns. getPreview asks the network only when readImage finds no usable cached
 * PNG, and then caches the decoded result through writeImage.
 */
package de.pelraro.android.mailapp.storage.filelist

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.api.NetworkController
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.storage.folderlist.ListCustomStorageFoldersResponse
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no per-account state of its own; the account, its token and its cache directory are looked
 * up from accountRepository on every call, so changing the selected account between calls changes
 * which cache and token later calls use.
 */
class StorageRepository  @Inject constructor(private val accountRepository: AccountRepository, private val storageApi: StorageApi) {
    suspend fun listCustomStorageFolders(successCallback: (ListCustomStorageFoldersResponse) -> Unit, errorCallback: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        // The header is built from account only after refresh(account) has returned, so any change
        // refresh makes to that same account object is already in place.
        val call = storageApi.listCustomStorageFolders("Bearer ${account.accessToken}")
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun listStorageFiles(folderObject: StorageFolderObject, successCallback: (ArrayList<StorageFile>) -> Unit, errorCallback: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        val call = storageApi.listStorageFiles("Bearer ${account.accessToken}", folderObject.globalName)
        NetworkController.executeCall(account, call, {
            // writeFiles sorts this list in place before caching it, so when the account has a
            // mail hash successCallback receives the same list already sorted.
            val list = it.toStorageFileList()
            writeFiles(folderObject, list)
            successCallback(list)
        }, errorCallback)
    }

    suspend fun getPreview(id: String, onSuccess: (Bitmap) -> Unit, onFailure: (String) -> Unit) {
        // readImage returns null both when no cached file exists and when the cached file cannot
        // be decoded, so either case falls through to the network.
        val readImage = readImage(id)
        if (readImage != null) {
            onSuccess(readImage)
            return
        }
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        // Asks for a 96 by 96 preview; the last argument is passed through unchanged.
        val call = storageApi.getPreview("Bearer ${account.accessToken}", id, 96, 96, "outbound")
        NetworkController.executeCall(account, call,  {
            val bytes = it.bytes()
            // decodeByteArray returns null for bytes it cannot decode; then nothing gets cached
            // and onFailure is called.
            val bitmapValue = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: return@executeCall onFailure("Preview could not be decoded")
            // Caching under the same id means the next getPreview for this id returns from
            // readImage without a request.
            writeImage(id, bitmapValue)
            onSuccess(bitmapValue)
        }, onFailure)
    }

    suspend fun listStorageTrash(successCallback: (ArrayList<StorageFile>) -> Unit, errorCallback: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        val call = storageApi.listStorageTrash("Bearer ${account.accessToken}")
        // Unlike listStorageFiles, the trash list is converted and passed on but not written to
        // the cache.
        NetworkController.executeCall(account, call, {
            successCallback(it.toStorageFileList())
        }, errorCallback)
    }

    suspend fun moveStorageFiles(ids: String, targetFolder: String, onSuccess: (UpdateStorageFilesResponse) -> Unit, onFailure: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        // ids is passed through as one string, unchanged, so its format is whatever the API
        // expects.
        val call = storageApi.moveStorageFiles("Bearer ${account.accessToken}", ids, targetFolder)
        NetworkController.executeCall(account, call, onSuccess, onFailure)
    }

    suspend fun deleteStorageFiles(ids: String, successCallback: (UpdateStorageFilesResponse) -> Unit, errorCallback: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        val call = storageApi.deleteStorageFiles("Bearer ${account.accessToken}", ids)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }
    suspend fun downloadStorageFile(id: String, success: (ResponseBody) -> Unit, error: (String?) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        // Bypasses NetworkController and enqueues the call directly, so this method returns before
        // the download finishes and the result arrives only through success or error.
        storageApi.downloadStorageFile("Bearer ${account.accessToken}", id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // success gets the unread body, so the caller must consume and close it
                    // itself.
                    success(response.body()!!)
                } else {
                    // Handle download failure
                    error(response.errorBody()?.string())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Handle call failure
                error(t.localizedMessage)
            }
        })

    }

    /**
     * Uses the api and auth given by the caller instead of the injected storageApi, and does no
     * account refresh, so the caller must supply a valid header value.
     */
    fun downloadFileWithStreaming(api: StorageApi, auth: String, fileId: String, outputFile: File) {
        api.downloadStorageFile(auth, fileId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        try {
                            FileOutputStream(outputFile).use { fos ->
                                body.byteStream().use { inputStream ->
                                    val buffer = ByteArray(4096)
                                    var bytesRead: Int
                                    // read returns -1 only at end of stream; a 10000 byte body is
                                    // copied as 4096, 4096 and 1808 bytes at most, or in more and
                                    // smaller reads, so the whole file never sits in memory.
                                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                        fos.write(buffer, 0, bytesRead)
                                    }
                                    fos.flush()
                                }
                            }
                        } catch (e: IOException) {
                            // A partly written outputFile is removed when an IOException occurs here.
                            e.printStackTrace()
                            outputFile.delete()
                        }
                    }
                } else {
                    Log.e("r","a")
                    // Handle the case where the request is not successful
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("r","a")
                // Handle the case where the request fails (e.g., network error)
            }
        })
    }

    suspend fun addStoragefolder(folderPath: String, folderName: String, successCallback: (BasicApiResponse) -> Unit, errorCallback: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        // Adds folderName under folderPath; the result arrives through the callbacks like the
        // other folder operations.
        val call = storageApi.addStoragefolder("Bearer ${account.accessToken}", folderPath, folderName)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }
    suspend fun renameStoragefolder(oldFullFolderPath: String, newFullFolderPath: String, successCallback: (BasicApiResponse) -> Unit, errorCallback: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        val call = storageApi.renameStoragefolder("Bearer ${account.accessToken}", oldFullFolderPath, newFullFolderPath)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun deleteStorageFolder(fullFolderPath: String, successCallback: (BasicApiResponse) -> Unit, errorCallback: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        val call = storageApi.deleteStorageFolder("Bearer ${account.accessToken}", fullFolderPath)
        NetworkController.executeCall(account, call, successCallback, errorCallback)
    }

    suspend fun createExternalStorateLink(ids: String, name: String, onSuccess: (ExternalStorateLinkResponse) -> Unit, onFailure: (String) -> Unit) {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        // Sends the ids and link name together with two fixed numeric arguments that are the same
        // for every link.
        val call = storageApi.createExternalStorateLink("Bearer ${account.accessToken}", ids, name, 35, 30)
        NetworkController.executeCall(account, call, onSuccess, onFailure)
    }

    /**
     * Returns the API's Result directly instead of going through NetworkController, so outcomes
     * reach the caller as a value rather than through callbacks.
     */
    suspend fun uploadStorageFile(folder: RequestBody, file: MultipartBody.Part): Result<BasicApiResponse> {
        val account = accountRepository.selectedAccount
        accountRepository.refresh(account)
        return storageApi.uploadStorageFile("Bearer ${account.accessToken}", folder, file)
    }


    fun read(): ArrayList<StorageFolderObject> {
        // The two fixed folders are the fallback when there is no selected account, no mail hash,
        // no cache file, or the cached object cannot be read. A readable cache replaces them
        // rather than adding to them.
        var list = arrayListOf(StorageFolderObject.fileInput, StorageFolderObject.trash)
        if (accountRepository.hasSelectedAccount() && !TextUtils.isEmpty(accountRepository.selectedAccount.getMailMd5())) {
            var file = Cache.getFile(
                FOLDER_TYPE, FILENAME_FOLDER,
                accountRepository.selectedAccount.getMailMd5()
            )
            if (file.exists()) {
                try {
                    // Any Throwable from reading or casting is swallowed, leaving the defaults in
                    // list.
                    list = Cache.readObject(file) as ArrayList<StorageFolderObject>
                } catch (ignore : Throwable) {
                }
            }
        }
        return list
    }


    fun write(folders: MutableList<StorageFolderObject>) {
        if (accountRepository.hasSelectedAccount() && !TextUtils.isEmpty(accountRepository.selectedAccount.getMailMd5())) {
            // Sorts the caller's list in place, so its order changes even though nothing is
            // returned; with no account or mail hash nothing is sorted or written.
            folders.sort()
            val file = Cache.getFile(
                FOLDER_TYPE, FILENAME_FOLDER,
                accountRepository.selectedAccount.mailMd5
            )
            Cache.writeObject(file, folders)
        }

    }

    // reads timestamp for file. returns -1 if the account has no mail hash or on error
    fun getTimeStamp(): Long {
        return if (TextUtils.isEmpty(accountRepository.selectedAccount.getMailMd5())) {
            -1
        } else try {
            // Gives the cache time of the folder-list file written by write, or -1 on any
            // exception.
            Cache.getTimeStamp(Cache.getFile(FOLDER_TYPE, FILENAME_FOLDER, accountRepository.selectedAccount.getMailMd5()))
        } catch (ignore: Exception) {
            -1
        }
    }

    fun readFiles(folder: StorageFolderObject): ArrayList<StorageFile> {
        var list = ArrayList<StorageFile>()
        if (accountRepository.hasSelectedAccount() && !TextUtils.isEmpty(accountRepository.selectedAccount.getMailMd5())) {
            var file = Cache.getFile(
                FOLDER_TYPE,
                getFileName(folder),
                accountRepository.selectedAccount.getMailMd5()
            )
            // A missing cache file gives a new empty list, and so does having no account or mail
            // hash; a read or cast failure also leaves the list empty.
            if (!file.exists()) {
                return ArrayList()
            }
            try {
                list = Cache.readObject(file) as ArrayList<StorageFile>
            } catch (ignore:Throwable) {
            }
        }
        return list
    }
    fun writeFiles(folder: StorageFolderObject, files: ArrayList<StorageFile>) {
        if (accountRepository.hasSelectedAccount() && !TextUtils.isEmpty(accountRepository.selectedAccount.getMailMd5())) {
            // As in write, the caller's list is sorted in place before it is stored in the file
            // named by getFileName.
            files.sort()
            val file = Cache.getFile(
                FOLDER_TYPE,
                getFileName(folder),
                accountRepository.selectedAccount.mailMd5
            )
            Cache.writeObject(file, files)
        }
    }

    private fun getFileName(folder: StorageFolderObject?): String {
        requireNotNull(folder)
        // For a folder whose globalName is Docs this is the MD5 of onlineStorageFilesDocs. Every
        // trash folder uses the localized trash string in place of its globalName, so all of them
        // share one cache file. A null folder makes requireNotNull throw IllegalArgumentException.
        return MailApp.md5(
            FILENAME_FILE + if (folder.isTrashFolder) MailApp.get(
                R.string.trash
            ) else folder.globalName
        )
    }

    fun readImage(id: String): Bitmap? {
        val md5 = accountRepository.selectedAccount.mailMd5
        // Previews are stored as "<id>.png" under IMAGE_TYPE in the account's cache area, the same
        // path writeImage uses.
        val file = Cache.getFile(IMAGE_TYPE, "$id.png", md5)
        var bitmap: Bitmap? = null
        if (file.exists()) {
            try {
                FileInputStream(file).use { inputStream ->
                    bitmap = BitmapFactory.decodeStream(
                        BufferedInputStream(
                        inputStream)
                    )
                }
            } catch (e: Exception) {
                // Read or decode exceptions are only printed, so the method returns null, exactly
                // as it does when decodeStream cannot decode the bytes.
                e.printStackTrace()
            }
        }
        return bitmap
    }

    @Throws(IOException::class)
    fun writeImage(id: String, bitmap: Bitmap): File {
        val md5 = accountRepository.selectedAccount.mailMd5
        val file = Cache.getFile( IMAGE_TYPE, "$id.png", md5)
        try {
            // create the parent directory or at least the file itself before writing
            if (file.parentFile?.exists() != true) {
                if (file.parentFile?.mkdirs() != true && !file.createNewFile()) return file
            }
            // PNG is lossless, so the quality value 100 does not change the output.
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }
    fun getTimeStamp(folder: StorageFolderObject): Long {
        return if (TextUtils.isEmpty(accountRepository.selectedAccount.getMailMd5())) {
            -1
        } else try {
            // Same as the other getTimeStamp but for one folder's file-list cache, named through
            // getFileName; -1 on an empty mail hash or any exception.
            Cache.getTimeStamp(Cache.getFile(FOLDER_TYPE, getFileName(folder),accountRepository.selectedAccount.getMailMd5()))
        } catch (ignore: Exception) {
            -1
        }
    }
    companion object {
        /**
         * FOLDER_TYPE covers both the folder list and every per-folder file list, which differ
         * only in file name; IMAGE_TYPE holds the preview PNGs.
         */
        private const val FOLDER_TYPE = "onlinestorage"
        private const val FILENAME_FOLDER = "onlineStorageFolders"
        private const val FILENAME_FILE = "onlineStorageFiles"
        private const val IMAGE_TYPE = "storage"
    }
}
