/*
 * Forwards storage operations for an account to StorageApi, turning the account's access token
 * into a Bearer authorization string on every call. Most methods pass their arguments straight
 * through and return the API's Result unchanged. Only the upload builds its request itself: it
 * reads the local file into memory and packs it, together with the target folder name, into a
 * multipart body. The class holds no state beyond the injected StorageApi.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.CountingRequestBody
import de.pelraro.android.mailapp.api.definition.StorageApi
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.ExternalStorateLinkResponse
import de.pelraro.android.mailapp.api.response.ListCustomStorageFoldersResponse
import de.pelraro.android.mailapp.api.response.ListStorageFilesResponse
import de.pelraro.android.mailapp.api.response.UpdateStorageFilesResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.utilities.FileHelper
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Every override builds the header the same way, so a change to the authorization scheme has to be
 * made in each method.
 */
class RemoteStorageDataSource(private val storageApi: StorageApi): StorageDataSource {
    override suspend fun listCustomStorageFolders(account: Account): Result<ListCustomStorageFoldersResponse> {
        return storageApi.listCustomStorageFolders("Bearer ${account.accessToken}")
    }

    override suspend fun listStorageFiles(
        account: Account,
        folder: String
    ): Result<ListStorageFilesResponse> {
        return storageApi.listStorageFiles("Bearer ${account.accessToken}", folder)
    }

    override suspend fun getPreview(
        account: Account,
        id: String,
        maxHeight: Int,
        maxWidth: Int,
        mode: String
    ): Result<ResponseBody> {
        // The preview size limits and mode string reach the API unchanged, with no range check
        // here.
        return storageApi.getPreview("Bearer ${account.accessToken}", id,maxHeight,maxWidth,mode)
    }

    override suspend fun listStorageTrash(account: Account): Result<ListStorageFilesResponse> {
        return storageApi.listStorageTrash("Bearer ${account.accessToken}")
    }

    override suspend fun moveStorageFiles(
        account: Account,
        ids: String,
        targetFolder: String
    ): Result<UpdateStorageFilesResponse> {
        // The ids arrive as one String and are forwarded without splitting or validation.
        return storageApi.moveStorageFiles("Bearer ${account.accessToken}", ids, targetFolder)
    }

    override suspend fun deleteStorageFiles(
        account: Account,
        ids: String
    ): Result<UpdateStorageFilesResponse> {
        return storageApi.deleteStorageFiles("Bearer ${account.accessToken}", ids)
    }

    override suspend fun downloadStorageFile(
        account: Account,
        id: String
    ): Result<ResponseBody> {
        return storageApi.downloadStorageFile("Bearer ${account.accessToken}", id)
    }

    override suspend fun addStoragefolder(
        account: Account,
        folderPath: String,
        folderName: String
    ): Result<BasicApiResponse> {
        return storageApi.addStoragefolder("Bearer ${account.accessToken}", folderPath, folderName)
    }

    override suspend fun renameStoragefolder(
        account: Account,
        oldFullFolderPath: String,
        newFullFolderPath: String
    ): Result<BasicApiResponse> {
        return storageApi.renameStoragefolder("Bearer ${account.accessToken}", oldFullFolderPath, newFullFolderPath)
    }

    override suspend fun deleteStorageFolder(
        account: Account,
        fullFolderPath: String
    ): Result<BasicApiResponse> {
        return storageApi.deleteStorageFolder("Bearer ${account.accessToken}", fullFolderPath)
    }

    override suspend fun createExternalStorateLink(
        account: Account,
        file: StorageFile,
        downloads: Int?,
        daysValid: Int?
    ): Result<ExternalStorateLinkResponse> {
        // Only the file's id and filename are sent; null downloads or daysValid values are passed
        // through as null.
        return storageApi.createExternalStorateLink("Bearer ${account.accessToken}", file.id, file.filename, downloads, daysValid)
    }

    override suspend fun uploadStorageFile(
        account: Account,
        folder: StorageFolderObject,
        file: File,
        name: String,
        progressListener: (progress: Int) -> Unit
    ): Result<BasicApiResponse> {
        // The whole file is read into a byte array, so its length is known up front for progress
        // counting, and memory use grows with the file size.
        val data = file.readBytes()

        // The media type comes from the file name's extension handling in FileHelper; the !! below
        // throws a NullPointerException when no type is found.
        val mediaType = FileHelper.getMediaType(file.name)
        val requestFile = CountingRequestBody(
            data.inputStream(),
            mediaType!!,
            data.size.toLong(),
            progressListener
        )

        // The folder's globalName goes as a text/plain part, and the file goes under the form
        // field "file", using the name argument rather than the local file's own name.
        return storageApi.uploadStorageFile(
            "Bearer ${account.accessToken}",
            folder.globalName.toRequestBody("text/plain".toMediaType()),
            MultipartBody.Part.createFormData("file", name, requestFile)
        )
    }
}
