/*
 * Retrofit description of the outgoing-message endpoints: sending or drafting mail and sending
 * fax, postcard and SMS. The multipart calls take each text value as a RequestBody the caller
 * builds, and a null part is left out of the body. Files travel as MultipartBody.Part values that
 * carry their own part names. SMS alone is form-encoded with plain strings.
 */
package de.pelraro.android.mailapp.api.definition

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.SaveAsDraftResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Several Kotlin parameter names differ from the part names sent: body goes out as bodyText,
 * bodyHTML as bodyHtml, requestReceipt as dispositionNotification and storageFiles as
 * storageFileIds, since only the annotation value reaches the server; each attachments element
 * becomes its own part.
 */
interface ComposeApi {

    /* Compose */
    @Multipart
    @POST("mail/send")
    suspend fun sendMail(
        @Header("Authorization") authorizationHeader: String?,
        @Part("from") from: RequestBody?,
        @Part("to") to: RequestBody?,
        @Part("cc") cc: RequestBody?,
        @Part("bcc") bcc: RequestBody?,
        @Part("subject") subject: RequestBody?,
        @Part("bodyText") body: RequestBody?,
        @Part("bodyHtml") bodyHTML: RequestBody?,
        @Part("prio") prio: RequestBody?,
        @Part("inReplyTo") inReplyTo: RequestBody?,
        @Part("inReplyToFolder") inReplyToFolder: RequestBody?,
        @Part("inReplyToUniqueId") inReplyToUniqueId: RequestBody?,
        @Part("forwardedFolder") forwardedFolder: RequestBody?,
        @Part("forwardedUniqueId") forwardedUniqueId: RequestBody?,
        @Part("dispositionNotification") requestReceipt: RequestBody?,
        @Part("storageFileIds") storageFiles: RequestBody?,
        @Part attachments: ArrayList<MultipartBody.Part>?
    ): Result<BasicApiResponse>

    /**
     * Takes the same parts as sendMail plus oldUniqueIds and returns a SaveAsDraftResponse instead
     * of a BasicApiResponse.
     */
    @Multipart
    @POST("mail/saveasdraft")
    suspend fun saveMailAsDraft(
        @Header("Authorization") authorizationHeader: String?,
        @Part("from") from: RequestBody?,
        @Part("to") to: RequestBody?,
        @Part("cc") cc: RequestBody?,
        @Part("bcc") bcc: RequestBody?,
        @Part("subject") subject: RequestBody?,
        @Part("bodyText") body: RequestBody?,
        @Part("bodyHtml") bodyHTML: RequestBody?,
        @Part("prio") prio: RequestBody?,
        @Part("inReplyTo") inReplyTo: RequestBody?,
        @Part("inReplyToFolder") inReplyToFolder: RequestBody?,
        @Part("inReplyToUniqueId") inReplyToUniqueId: RequestBody?,
        @Part("forwardedFolder") forwardedFolder: RequestBody?,
        @Part("forwardedUniqueId") forwardedUniqueId: RequestBody?,
        @Part("dispositionNotification") requestReceipt: RequestBody?,
        @Part("storageFileIds") storageFiles: RequestBody?,
        @Part("oldUniqueIds") oldUniqueIds: RequestBody?,
        @Part attachments: ArrayList<MultipartBody.Part>?
    ): Result<SaveAsDraftResponse>

    /**
     * to is sent under the part name receivers; image and fileId are both nullable, so either one
     * may be left out.
     */
    @Multipart
    @POST("message/sendfax")
    suspend fun sendFax(
        @Header("Authorization") authorizationHeader: String?,
        @Part("receivers") to: RequestBody?,
        @Part("text") text: RequestBody?,
        @Part("coverActive") coverActive: RequestBody?,
        @Part("coverSenderBox") coverSenderBox: RequestBody?,
        @Part("coverReceiverBox") coverReceiverBox: RequestBody?,
        @Part("coverSubject") coverSubject: RequestBody?,
        @Part("fileId") fileId: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Result<BasicApiResponse>

    /**
     * Unlike the mail and fax calls, the Authorization header is non-null here, so callers must
     * always supply it.
     */
    @Multipart
    @POST("message/sendpostcard")
    suspend fun sendPostcard(
        @Header("Authorization") authorizationHeader: String,
        @Part("sender") sender: RequestBody?,
        @Part("receiver") receiver: RequestBody?,
        @Part("receiverCountry") receiverCountry: RequestBody?,
        @Part("text") text: RequestBody?,
        @Part("demo") demo: RequestBody?,
        @Part("fileId") fileId: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Result<BasicApiResponse>

    /**
     * Form-encoded with plain strings; to goes out as receivers and null fields are omitted.
     */
    @FormUrlEncoded
    @POST("message/sendsms")
    suspend fun sendSms(
        @Header("Authorization") authorizationHeader: String,
        @Field("from") from: String?,
        @Field("receivers") to: String?,
        @Field("text") text: String?
    ): Result<BasicApiResponse>
}
