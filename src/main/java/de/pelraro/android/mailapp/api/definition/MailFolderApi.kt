/*
 * Retrofit description of the mail folder endpoints for listing, creating, renaming, deleting and
 * emptying folders, each taking the caller's Authorization header value.
 */
package de.pelraro.android.mailapp.api.definition

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.MailFolderListResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MailFolderApi {

    /* Mailfolder */
    @POST("mail/getfolders")
    suspend fun getEmailFolders(
        @Header("Authorization") authorizationHeader: String?,
    ): Result<MailFolderListResponse>

    /**
     * folderPath and folderName are non-null and always sent; folderName goes out as the form
     * field folder.
     */
    @FormUrlEncoded
    @POST("mail/createfolder")
    suspend fun createMailFolder(
        @Header("Authorization") authorizationHeader: String?,
        @Field("folderPath") folderPath: String,
        @Field("folder") folderName: String
    ): Result<BasicApiResponse>

    /**
     * The old name goes in oldFolder and the new one in folder, both beside folderPath; null
     * values are omitted.
     */
    @FormUrlEncoded
    @POST("mail/renamefolder")
    suspend fun renameMailFolder(
        @Header("Authorization") authorizationHeader: String?,
        @Field("folderPath") folderPath: String?,
        @Field("oldFolder") oldFolder: String?,
        @Field("folder") newFolderName: String?
    ): Result<BasicApiResponse>

    @FormUrlEncoded
    @POST("mail/deletefolder")
    suspend fun deleteMailFolder(
        @Header("Authorization") authorizationHeader: String?,
        @Field("folder") folder: String?
    ): Result<BasicApiResponse>

    /**
     * Same single folder field as deleteMailFolder, posted to the empty path.
     */
    @FormUrlEncoded
    @POST("mail/emptyfolder")
    suspend fun emptyMailFolder(
        @Header("Authorization") authorizationHeader: String?,
        @Field("folder") folder: String?
    ): Result<BasicApiResponse>

}
