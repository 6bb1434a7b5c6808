package de.pelraro.android.mailapp.mails.list

import de.pelraro.android.mailapp.mails.list.model.MailHeaderResponse
import de.pelraro.android.mailapp.mails.list.model.MailListResponse
import de.pelraro.android.mailapp.mails.list.model.MailSearchResponse
import de.pelraro.android.mailapp.mails.list.model.UpdateMailsResponse
import de.pelraro.android.mailapp.mails.maildetails.SaveAttachmentOnlineResponse
import de.pelraro.android.mailapp.mails.maildetails.ViewMailResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MailListApi {
    /**
     * criteriaArray is a JSON object serialized to a string and sent as one URL-encoded form
     * field, not as a JSON body.
     */
    @FormUrlEncoded
    @POST("mail/search")
    suspend fun searchMail(
        @Header("Authorization") auth: String,
        @Field("criteriaArray") criteriaArray: String, //{"mode":"default", "from":"", "to":"","subject":"","text":"", "since":"", "before":""}
        @Field("folder") folder: String,
        @Field("withHeaders") withHeaders: Int, //1=true or 0=false this will add basic header like topic, from, date etc.
        @Field("teaserLength") teaserLength: Int?, //null = no teaser(or content?) to send, 0=full teaser(full content?), n= show teaser with n length
        @Field("sortBy") sortBy: String?, //default=date, options (if available) are date, id, from, to, subject, since, before, size, seen
        @Field("direction") direction: String?, //default = asc, options asc, desc
    ): Result<MailSearchResponse>


    /**
     * teaserLength is a non-null Int here, so this endpoint always receives a teaser length. The
     * "null = no teaser" case in the comment can't be sent from this method.
     */
    @FormUrlEncoded
    @POST("mail/list")
    suspend fun listMails(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("withHeaders") withHeaders: Int, //1=true or 0=false this will add basic header like ID, topic, from, date etc.
        @Field("teaserLength") teaserLength: Int, //null = no teaser(or content?) to send, 0=full teaser(full content?), n= show teaser with n length
        @Field("flagUniqueIds") flagUniqueIds: String?, //comma separated list of unique id's which should have the flags
    ): Result<MailListResponse>

    /**
     * Same endpoint and fields as listMails, but it returns a Call instead of suspending. The
     * caller must run it with execute() or enqueue() and handle cancellation itself.
     */
    @FormUrlEncoded
    @POST("mail/list")
    fun listMailsForWidget(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("withHeaders") withHeaders: Int, //1=true or 0=false this will add basic header like topic, from, date etc.
        @Field("teaserLength") teaserLength: Int,
        //null = no teaser(or content?) to send, 0=full teaser(full content?), n= show teaser with n length
        @Field("flagUniqueIds") flagUniqueIds: String?, //comma separated list of unique id's which should have the flags
    ): Call<MailListResponse>


    /**
     * uniqueIds and globalMailIds are both nullable and a null one is omitted from the form, so a
     * caller can address mails by either id list.
     */
    @FormUrlEncoded
    @POST("mail/getheaders")
    suspend fun getEmailHeaders(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String?,
        @Field("uniqueIds") uniqueIds: String?, //comma separated list of unique id's
        @Field("globalMailIds") globalMailIds: String?,    //comma separated list of globalMailIds.
        @Field("teaserLength") teaserLength: Int?, //null = no teaser(or content?) to send, 0=full teaser(full content?), n= show teaser with n length
    ): Result<MailHeaderResponse>


    @FormUrlEncoded
    @POST("mail/view")
    suspend fun viewMail(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String, //uniqueID of mail
        @Field("withHeader") withHeader: Int, //including header
    ): Result<ViewMailResponse>


    /**
     * status is sent as 0 or 1, never as a boolean. The same call both sets and clears the named
     * flag.
     */
    @FormUrlEncoded
    @POST("mail/setflag")
    suspend fun setMailFlag(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String?, //folder
        @Field("uniqueIds") uniqueIds: String?,   //comma separated list of maild ids which should be set to seen
        @Field("globalMailIds") globalMailIds: String?, //comma separated globalMailIds
        @Field("flag") flag: String, //flag which should be set
        @Field(
            "status"
        ) status: Int //status to which the flag should be set   0 (unset) or 1 (set)
    ): Result<UpdateMailsResponse>

    /**
     * Mails are picked from folder by uniqueIds or globalMailIds. A null list is omitted from the
     * request.
     */
    @FormUrlEncoded
    @POST("mail/move")
    suspend fun moveMail(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String?,          //folder where a mail should moved from
        @Field("uniqueIds") uniqueIds: String?,   //comma seperated list of unique mail ids
        @Field("globalMailIds") globalMailIds: String?,  //comma seperated list of global mail ids
        @Field("targetFolder") targetFolder: String, //folder where the mails should be moved to
    ): Result<UpdateMailsResponse>

    @FormUrlEncoded
    @POST("mail/delete")
    suspend fun deleteMails(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String?,          //folder of mails
        @Field("uniqueIds") uniqueIds: String?,   //coma separated list of unique mail ids
        @Field(
            "globalMailIds"
        ) globalMailIds: String?  //coma separated list of globalmail ids
    ): Result<UpdateMailsResponse>

    /**
     * Returns the raw OkHttp ResponseBody, which the caller must consume or close to release the
     * connection.
     */
    @FormUrlEncoded
    @POST("mail/downloadattachment")
    suspend fun downloadAttachment(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,          //folder of mails
        @Field("uniqueId") uniqueId: String,   //id of mail
        @Field("section") section: String,  //section which should be downloaded
    ): Result<ResponseBody>

    @FormUrlEncoded
    @POST("mail/saveattachmenttostorage")
    suspend fun saveAttachmentOnline(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,          //folder of mails
        @Field("uniqueId") uniqueId: String,   //id of mail
        @Field("section") section: String,  //section that should be saved
        @Field("targetFolder") targetFolder: String, //global target folder
    ): Result<SaveAttachmentOnlineResponse>

    /**
     * cid is the Content-ID referenced from the mail's HTML. The image comes back as a raw
     * ResponseBody that the caller must close.
     */
    @FormUrlEncoded
    @POST("mail/getinlineimage")
    suspend fun getInlineImage(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String,   //id of mail which has inline images
        @Field("cid") cid: String,   //Content-ID which is linked in the html
    ): Result<ResponseBody>

    /**
     * maxHeight and maxWidth bound the rendered preview. The result is a raw ResponseBody that
     * must be closed after reading.
     */
    @FormUrlEncoded
    @POST("mail/getpreviewofattachment")
    suspend fun getAttachmentPreview(
        @Header("Authorization") auth: String,
        @Field("folder") folder: String,
        @Field("uniqueId") uniqueId: String,   //id of mail
        @Field("section") section: String,   //section of the mail
        @Field("maxHeight") maxHeight: Int,
        @Field("maxWidth") maxWidth: Int,
        @Field("mode") mode: String,    //two modes are existing to resize preview   'fitbox' (default) and 'fill'
    ): Result<ResponseBody>

}
