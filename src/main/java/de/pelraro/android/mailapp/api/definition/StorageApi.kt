/*
 * Declares the Retrofit endpoints for the online file storage: uploading, listing folders, files
 * and trash, downloading, previews, external links, and creating, renaming, deleting and moving
 * folders and files. Each method is a suspend POST, and the caller supplies the Authorization
 * header. Results come back wrapped in Result, either as parsed response objects or as raw bodies
 * for file content.
 */
package de.pelraro.android.mailapp.api.definition

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.ExternalStorateLinkResponse
import de.pelraro.android.mailapp.api.response.ListCustomStorageFoldersResponse
import de.pelraro.android.mailapp.api.response.ListStorageFilesResponse
import de.pelraro.android.mailapp.api.response.UpdateStorageFilesResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface StorageApi {

    /**
     * This is a multipart request. folder travels as its own RequestBody part named folder. The
     * annotation gives the file part no name, so the MultipartBody.Part passed in must already
     * hold its form-data name and filename.
     */
    @Multipart
    @POST("storage/uploadfile")
    suspend fun uploadStorageFile(
        @Header("Authorization") auth: String,
        @Part("folder") folder: RequestBody,
        @Part file: MultipartBody.Part,
    ): Result<BasicApiResponse>

    /**
     * There are no form fields, so this POST carries only the Authorization header;
     * listStorageTrash is built the same way.
     */
    @POST("storage/listcustomerfolders")
    suspend fun listCustomStorageFolders(
        @Header("Authorization") auth: String,
    ): Result<ListCustomStorageFoldersResponse>

    @FormUrlEncoded
    @POST("storage/list")
    suspend fun listStorageFiles(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
    ): Result<ListStorageFilesResponse>

    @FormUrlEncoded
    @POST("storage/downloadfile")
    suspend fun downloadStorageFile(
        @Header("Authorization") auth: String,
        @Field("id") id: String,
    ): Result<ResponseBody>

    /**
     * downloads and daysValid are left out of the form when they are null. ids is one string, so
     * several ids must be joined by the caller first.
     */
    @FormUrlEncoded
    @POST("storage/createexternallink")
    suspend fun createExternalStorateLink(
        @Header("Authorization") auth: String,
        @Field("ids") ids: String,
        @Field("name") name: String,
        @Field("downloads") downloads: Int?,
        @Field("daysValid") daysValid: Int?,
    ): Result<ExternalStorateLinkResponse>

    @FormUrlEncoded
    @POST("storage/addfolder")
    suspend fun addStoragefolder(
        @Header("Authorization") auth: String,
        @Field("folderPath") folderPath: String,
        @Field("folderName") folderName: String,
    ): Result<BasicApiResponse>

    @FormUrlEncoded
    @POST("storage/renamefolder")
    suspend fun renameStoragefolder(
        @Header("Authorization") auth: String,
        @Field("oldFullFolderPath") oldFullFolderPath: String,
        @Field("newFullFolderPath") newFullFolderPath: String,
    ): Result<BasicApiResponse>

    @FormUrlEncoded
    @POST("storage/deletefolder")
    suspend fun deleteStorageFolder(
        @Header("Authorization") auth: String,
        @Field("fullFolderPath") fullFolderPath: String,
    ): Result<BasicApiResponse>

    @FormUrlEncoded
    @POST("storage/deletefiles")
    suspend fun deleteStorageFiles(
        @Header("Authorization") auth: String,
        @Field("ids") ids: String,
    ): Result<UpdateStorageFilesResponse>

    @FormUrlEncoded
    @POST("storage/movefiles")
    suspend fun moveStorageFiles(
        @Header("Authorization") auth: String,
        @Field("ids") ids: String,
        @Field("targetFolder") targetFolder: String,
    ): Result<UpdateStorageFilesResponse>

    /**
     * Like downloadStorageFile, this returns the raw body, which the caller must read and close.
     */
    @FormUrlEncoded
    @POST("storage/getpreview")
    suspend fun getPreview(
        @Header("Authorization") auth: String,
        @Field("id") id: String,
        @Field("maxHeight") maxHeight: Int,
        @Field("maxWidth") maxWidth: Int,
        @Field("mode") mode: String
    ): Result<ResponseBody>

    @POST("storage/listtrash")
    suspend fun listStorageTrash(
        @Header("Authorization") auth: String,
    ): Result<ListStorageFilesResponse>

}
