/*
 * Declares the storage HTTP endpoints as a Retrofit interface. Every endpoint is a POST whose
 * first parameter is the Authorization header. Most endpoints send form-encoded fields, and the
 * upload endpoint sends a multipart body instead. Every method except the upload returns a Call
 * that the caller must execute or enqueue itself, while uploadStorageFile is a suspend function
 * that returns its Result directly. The list and update calls map JSON into typed responses, while
 * the preview and download calls return the raw body.
 */
package de.pelraro.android.mailapp.storage.filelist

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.storage.folderlist.ListCustomStorageFoldersResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface StorageApi {
  /**
   * There is no form encoding and no field, so only the header is sent.
   */
  @POST("storage/listcustomerfolders")
  fun listCustomStorageFolders(
    @Header("Authorization") auth: String,
  ): Call<ListCustomStorageFoldersResponse>

  @POST("storage/list")
  @FormUrlEncoded
  fun listStorageFiles(
    @Header("Authorization") auth: String,
    @Field("folder") folder: String,
  ): Call<ListStorageFilesResponse>

  @POST("storage/listtrash")
  fun listStorageTrash(
    @Header("Authorization") auth: String,
  ): Call<ListStorageFilesResponse>

  /**
   * downloads and daysValid are nullable; Retrofit leaves out a form field whose value is null, so
   * the server receives only the limits that are set.
   */
  @POST("storage/createexternallink")
  @FormUrlEncoded
  fun createExternalStorateLink(
    @Header("Authorization") auth: String,
    @Field("ids") ids: String,
    @Field("name") name: String,
    @Field("downloads") downloads: Int?,
    @Field("daysValid") daysValid: Int?,
  ): Call<ExternalStorateLinkResponse>

  /**
   * The raw ResponseBody holds the preview bytes; the caller must read and close it.
   */
  @POST("storage/getpreview")
  @FormUrlEncoded
  fun getPreview(
    @Header("Authorization") auth: String,
    @Field("id") id: String,
    @Field("maxHeight") maxHeight: Int,
    @Field("maxWidth") maxWidth: Int,
    @Field("mode") mode: String,
  ): Call<ResponseBody>

  @POST("storage/deletefiles")
  @FormUrlEncoded
  fun deleteStorageFiles(
    @Header("Authorization") auth: String,
    @Field("ids") ids: String,
  ): Call<UpdateStorageFilesResponse>

  @POST("storage/movefiles")
  @FormUrlEncoded
  fun moveStorageFiles(
    @Header("Authorization") auth: String,
    @Field("ids") ids: String,
    @Field("targetFolder") targetFolder: String,
  ): Call<UpdateStorageFilesResponse>

  /**
   * The file content comes back as a raw ResponseBody, which the caller must read and close.
   */
  @POST("storage/downloadfile")
  @FormUrlEncoded
  fun downloadStorageFile(
    @Header("Authorization") auth: String,
    @Field("id") id: String,
  ): Call<ResponseBody>

  /**
   * The new folder is given as a parent path plus a name, whereas rename and delete take full
   * folder paths.
   */
  @POST("storage/addfolder")
  @FormUrlEncoded
  fun addStoragefolder(
    @Header("Authorization") auth: String,
    @Field("folderPath") folderPath: String,
    @Field("folderName") folderName: String
  ): Call<BasicApiResponse>

  @POST("storage/renamefolder")
  @FormUrlEncoded
  fun renameStoragefolder(
    @Header("Authorization") auth: String,
    @Field("oldFullFolderPath") oldFullFolderPath: String,
    @Field("newFullFolderPath") newFullFolderPath: String
  ): Call<BasicApiResponse>

  @POST("storage/deletefolder")
  @FormUrlEncoded
  fun deleteStorageFolder(
    @Header("Authorization") auth: String,
    @Field("fullFolderPath") fullFolderPath: String
  ): Call<BasicApiResponse>

  @POST("storage/uploadfile")
  @Multipart
  suspend fun uploadStorageFile(
    @Header("Authorization") auth: String,
    @Part("folder") folder: RequestBody,
    @Part file: MultipartBody.Part,
  ): Result<BasicApiResponse>

}
