/*
 * Declares the Retrofit endpoints for outgoing messages: sending a mail, saving a mail as a draft,
 * and sending an SMS, fax or postcard. Every method takes the Authorization header value first and
 * returns a Call, and no request is made until the caller executes or enqueues it. sendMail and
 * saveMailAsDraft share the same multipart layout. The draft call adds oldUniqueIds and returns a
 * SaveAsDraftResponse instead of a BasicApiResponse. In the multipart methods the caller wraps
 * each text value as a RequestBody and chooses its media type, and Retrofit leaves out any
 * nullable part passed as null. Attachments are unnamed MultipartBody.Part entries, so each must
 * carry its own form-data name.
 */
package de.pelraro.android.mailapp.compose

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.compose.sendMail.SaveAsDraftResponse
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * API for composing mail contents and sending it.
 */
interface ComposeApi {
    /**
     * Upload form data to server.
     *
     * @return BasicApiResponse following successfully sending mail.
     */
    @Multipart
    @POST("mail/send")
    fun sendMail(@Header("Authorization") auth: String,
                 @Part("from") from: RequestBody, @Part("to") to: RequestBody,
                 @Part("cc") cc: RequestBody, @Part("bcc") bcc: RequestBody,
                 @Part("subject") subject: RequestBody, @Part("bodyText") bodyText: RequestBody, @Part("bodyHtml") bodyHtml: RequestBody?,
                 @Part("prio") prio: RequestBody,
                 @Part("inReplyTo") inReplyTo: RequestBody?, @Part("inReplyToFolder") inReplyToFolder: RequestBody?,
                 @Part("inReplyToUniqueId") inReplyToUniqueId: RequestBody?,
                 @Part("forwardedFolder") forwardedFolder: RequestBody?, @Part("forwardedUniqueId") forwardedUniqueId: RequestBody?,
                 @Part("dispositionNotification") dispositionNotification: RequestBody, @Part("storageFileIds") storageFileIds: RequestBody,
                 @Part attachments: List<MultipartBody.Part>): Call<BasicApiResponse>

    /**
     * Upload form data to server.
     */
    @Multipart
    @POST("mail/saveasdraft")
    fun saveMailAsDraft(@Header("Authorization") auth: String,
                        @Part("from") from: RequestBody, @Part("to") to: RequestBody,
                        @Part("cc") cc: RequestBody, @Part("bcc") bcc: RequestBody,
                        @Part("subject") subject: RequestBody, @Part("bodyText") bodyText: RequestBody, @Part("bodyHtml") bodyHtml: RequestBody?,
                        @Part("prio") prio: RequestBody,
                        @Part("inReplyTo") inReplyTo: RequestBody?, @Part("inReplyToFolder") inReplyToFolder: RequestBody?,
                        @Part("inReplyToUniqueId") inReplyToUniqueId: RequestBody?,
                        @Part("forwardedFolder") forwardedFolder: RequestBody?, @Part("forwardedUniqueId") forwardedUniqueId: RequestBody?,
                        @Part("dispositionNotification") dispositionNotification: RequestBody, @Part("storageFileIds") storageFileIds: RequestBody,
                        @Part("oldUniqueIds") oldUniqueIds: RequestBody?,
                        @Part attachments: List<MultipartBody.Part>): Call<SaveAsDraftResponse>

    /**
     * Unlike the other methods, this one sends a form-url-encoded body of three plain String
     * fields. They are non-null Kotlin types, so every field is always present. Receivers travels
     * as a single string, so any list of numbers has to be packed into it before the call.
     */
    @FormUrlEncoded
    @POST("message/sendsms")
    fun sendSms(@Header("Authorization") auth: String,
                 @Field("from") from: String, @Field("receivers") receivers: String, @Field("text") text: String): Call<BasicApiResponse>

    /**
     * Each text field is sent as a named RequestBody part. The image is an unnamed
     * MultipartBody.Part that must carry its own form-data name. Null parts are left out of the
     * request.
     */
    @Multipart
    @POST("message/sendfax")
    fun sendFax(@Header("Authorization") auth: String,
                 @Part("receivers") receivers: RequestBody, @Part("text") text: RequestBody, @Part("coverActive") coverActive: RequestBody,
                 @Part("coverSenderBox") coverSenderBox: RequestBody?, @Part("coverReceiverBox") coverReceiverBox: RequestBody?,
                 @Part("coverSubject") coverSubject: RequestBody?, @Part("fileId") fileId: RequestBody?, @Part image: MultipartBody.Part?): Call<BasicApiResponse>

    /**
     * Same layout as sendFax: demo and the address fields are named RequestBody parts, and a null
     * image or fileId is left out.
     */
    @Multipart
    @POST("message/sendpostcard")
    fun sendPostcard(@Header("Authorization") auth: String,
                @Part("sender") sender: RequestBody?, @Part("receiver") receiver: RequestBody,
                @Part("receiverCountry") receiverCountry: RequestBody, @Part("text") text: RequestBody,
                @Part("demo") demo: RequestBody, @Part("fileId") fileId: RequestBody?, @Part image: MultipartBody.Part?): Call<BasicApiResponse>
}
