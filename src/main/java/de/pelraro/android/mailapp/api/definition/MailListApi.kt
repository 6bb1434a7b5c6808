/*
 * Declares the Retrofit endpoints for mail work: listing, headers, flags, viewing, attachments,
 * inline images, deleting, moving, saving to storage and search. Each method sends a form-encoded
 * POST to a relative path that is resolved against the client's base URL. The caller passes the
 * Authorization header value on every call. All methods except listMailsForWidget are suspend
 * functions that return a Result, so they must be called from a coroutine.
 */
package de.pelraro.android.mailapp.api.definition

import de.pelraro.android.mailapp.api.response.MailHeaderResponse
import de.pelraro.android.mailapp.api.response.MailListResponse
import de.pelraro.android.mailapp.api.response.MailSearchResponse
import de.pelraro.android.mailapp.api.response.SaveAttachmentOnlineResponse
import de.pelraro.android.mailapp.api.response.UpdateMailsResponse
import de.pelraro.android.mailapp.api.response.ViewMailResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MailListApi{

    /**
     * Int parameters such as withHeaders and teaserLength are sent as their decimal text.
     * flagUniqueIds is a single string, so a list of ids must be joined by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("mail/list")
    suspend fun listMails(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("withHeaders") withHeaders: Int,
        @Field("teaserLength") teaserLength: Int,
        @Field("flagUniqueIds") flagUniqueIds: String
    ): Result<MailListResponse>

    //Same method as listMails but returns a Call instead of Response. This method is used to update the mailwidget.
    @FormUrlEncoded
    @POST("mail/list")
    fun listMailsForWidget(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("withHeaders") withHeaders: Int,
        @Field("teaserLength") teaserLength: Int,
        @Field("flagUniqueIds") flagUniqueIds: String
    ): Call<MailListResponse>

    /**
     * A nullable field is left out of the form body when it is null. A call can therefore carry
     * uniqueIds, globalMailIds, both or neither, and can omit teaserLength.
     */
    @FormUrlEncoded
    @POST("mail/getheaders")
    suspend fun getEmailHeaders(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueIds") uniqueIds: String?,
        @Field("globalMailIds") globalMailIds: String?,
        @Field("teaserLength") teaserLength: Int?
    ): Result<MailHeaderResponse>

    /**
     * Unlike deleteMails and moveMail, this method requires globalMailIds. Only uniqueIds may be
     * null, and it is then dropped from the request.
     */
    @FormUrlEncoded
    @POST("mail/setflag")
    suspend fun setMailFlag(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueIds") uniqueIds: String?,
        @Field("globalMailIds") globalMailIds: String,
        @Field("flag") flag: String,
        @Field("status") status: Int
    ): Result<UpdateMailsResponse>

    @FormUrlEncoded
    @POST("mail/view")
    suspend fun viewMail(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String,
        @Field("withHeader") withHeader: Int
    ): Result<ViewMailResponse>

    /**
     * This returns the raw body instead of parsed JSON. The caller owns the ResponseBody and must
     * read and close it to release the connection; downloadAttachment and getInlineImage work the
     * same way.
     */
    @FormUrlEncoded
    @POST("mail/getpreviewofattachment")
    suspend fun getAttachmentPreview(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String,
        @Field("section") section: String,
        @Field("maxHeight") maxHeight: Int,
        @Field("maxWidth") maxWidth: Int,
        @Field("mode") mode: String
    ): Result<ResponseBody>

    @FormUrlEncoded
    @POST("mail/downloadattachment")
    suspend fun downloadAttachment(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String,
        @Field("section") section: String
    ): Result<ResponseBody>

    @FormUrlEncoded
    @POST("mail/getinlineimage")
    suspend fun getInlineImage(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String,
        @Field("cid") cid: String,
    ): Result<ResponseBody>

    @FormUrlEncoded
    @POST("mail/delete")
    suspend fun deleteMails(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueIds") uniqueIds: String?,
        @Field("globalMailIds") globalMailIds: String?
    ): Result<UpdateMailsResponse>

    /**
     * targetFolder is always sent. A null uniqueIds or globalMailIds is left out, as in
     * deleteMails.
     */
    @FormUrlEncoded
    @POST("mail/move")
    suspend fun moveMail(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueIds") uniqueIds: String?,
        @Field("globalMailIds") globalMailIds: String?,
        @Field("targetFolder") targetFolder: String
    ): Result<UpdateMailsResponse>

    @FormUrlEncoded
    @POST("mail/saveattachmenttostorage")
    suspend fun saveAttachmentOnline(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String,
        @Field("section") section: String,
        @Field("targetFolder") targetFolder: String
    ): Result<SaveAttachmentOnlineResponse>

    /**
     * criteriaArray is a single form value, so the criteria must already be serialized into one
     * string. A null teaserLength is omitted.
     */
    @FormUrlEncoded
    @POST("mail/search")
    suspend fun searchMail(
        @Header("Authorization") auth: String,
        @Field("criteriaArray") criteriaArray: String,
        @Field("folder") folder: String,
        @Field("withHeaders") withHeaders: Int,
        @Field("teaserLength") teaserLength: Int?,
        @Field("sortBy") sortBy: String,
        @Field("direction") direction: String
    ): Result<MailSearchResponse>


}
