/*
 * Retrofit interface for mail folder endpoints, all sent as POST with the token in the
 * Authorization header. Listing sends no body and returns a MailFolderListResponse, while create,
 * delete, rename and empty send form fields and return a BasicApiResponse. Each method returns an
 * unexecuted Call that the caller must execute or enqueue.
 */
package de.pelraro.android.mailapp.mails.folders

import de.pelraro.android.mailapp.api.BasicApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MailFolderApi {
    @POST("mail/getfolders")
    fun getEmailFolders(
        @Header("Authorization") token: String
    ): Call<MailFolderListResponse>

    @FormUrlEncoded
    @POST("mail/createfolder")
    fun createMailFolder(
        @Header("Authorization") token: String,
        @Field("folderPath") folderPath : String,
        @Field("folder") folder : String
    ): Call<BasicApiResponse>

    @FormUrlEncoded
    @POST("mail/deletefolder")
    fun deleteMailFolder(
        @Header("Authorization") token: String,
        @Field("folder") folder : String
    ): Call<BasicApiResponse>

    /**
     * Rename sends the parent path, the current name under oldFolder and the new name under
     * folder.
     */
    @FormUrlEncoded
    @POST("mail/renamefolder")
    fun renameMailFolder(
        @Header("Authorization") token: String,
        @Field("folderPath") folderPath : String,
        @Field("oldFolder") oldFolder : String,
        @Field("folder") folder : String
    ): Call<BasicApiResponse>

    @FormUrlEncoded
    @POST("mail/emptyfolder")
    fun emptyMailFolder(
        @Header("Authorization") token: String,
        @Field("folder") folder : String
    ): Call<BasicApiResponse>

}
