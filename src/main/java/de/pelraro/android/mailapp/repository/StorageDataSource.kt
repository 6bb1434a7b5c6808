/*
 * Declares the suspending operations on an account's file storage: listing, folder create, rename
 * and delete, moving, deleting, downloading, previewing, external links and uploads. Every call
 * takes the Account it acts for. Each returns a Kotlin Result, so failures come back as values
 * rather than as thrown exceptions.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.ExternalStorateLinkResponse
import de.pelraro.android.mailapp.api.response.ListCustomStorageFoldersResponse
import de.pelraro.android.mailapp.api.response.ListStorageFilesResponse
import de.pelraro.android.mailapp.api.response.UpdateStorageFilesResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import okhttp3.ResponseBody
import java.io.File

/**
 * DataSource interface for storage module
 */
interface StorageDataSource {

    suspend fun listStorageFiles(account: Account, folder: String): Result<ListStorageFilesResponse>

    suspend fun listStorageTrash(account: Account): Result<ListStorageFilesResponse>

    /**
     * The folder is given as a parent path plus a name here, while delete and rename below take
     * full paths.
     */
    suspend fun addStoragefolder(account: Account, folderPath: String, folderName: String): Result<BasicApiResponse>

    suspend fun deleteStorageFolder(account: Account, fullFolderPath: String): Result<BasicApiResponse>

    suspend fun renameStoragefolder(
        account: Account,
        oldFullFolderPath: String,
        newFullFolderPath: String
    ): Result<BasicApiResponse>

    suspend fun listCustomStorageFolders(account: Account): Result<ListCustomStorageFoldersResponse>

    /**
     * ids is a single String, not a collection; deleteStorageFiles takes ids in the same form.
     */
    suspend fun moveStorageFiles(
        account: Account,
        ids: String,
        targetFolder: String
    ): Result<UpdateStorageFilesResponse>

    /**
     * The content comes back as a raw OkHttp ResponseBody, which the caller must read and close.
     */
    suspend fun downloadStorageFile(account: Account, id: String): Result<ResponseBody>

    /**
     * Like the download, the preview comes back as a raw body, bounded by maxHeight and maxWidth
     * and shaped by mode.
     */
    suspend fun getPreview(account: Account, id: String, maxHeight: Int, maxWidth: Int, mode: String): Result<ResponseBody>

    suspend fun deleteStorageFiles(
        account: Account,
        ids: String
    ): Result<UpdateStorageFilesResponse>

    /**
     * Both limits are nullable, so either may be omitted.
     */
    suspend fun createExternalStorateLink(
        account: Account,
        file: StorageFile,
        downloads: Int?,
        daysValid: Int?
    ): Result<ExternalStorateLinkResponse>

    /**
     * The target folder is a StorageFolderObject rather than the path string the listing calls
     * use, and progressListener receives Int progress updates during the upload.
     */
    suspend fun uploadStorageFile(
        account: Account,
        folder: StorageFolderObject,
        file: File,
        name: String,
        progressListener: (Int) -> Unit
    ): Result<BasicApiResponse>
}
