/*
 * Turns the inputs of compose screens for mail, drafts, SMS, fax and postcards into request parts
 * and hands them to the injected ComposeApi. The methods are independent: each builds a bearer
 * authorization value from the account's access token, wraps string fields as text/plain bodies
 * and returns the api's Result unchanged. Nullable inputs stay null instead of becoming empty
 * parts. Mail and draft attachments go through CountingRequestBody with the caller's
 * progressListener. Fax and postcard images are streamed from a File.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.CountingRequestBody
import de.pelraro.android.mailapp.api.definition.ComposeApi
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.SaveAsDraftResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.utilities.FileHelper
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state besides composeApi, so one instance can serve concurrent calls; every call
 * rebuilds its request parts from scratch.
 */
class RemoteComposeDataSourceImpl @Inject constructor(
    private val composeApi: ComposeApi
) : RemoteComposeDataSource {

    /**
     * Converts every field into its own multipart part and forwards them by position to
     * composeApi.sendMail, so the argument order in the call below must follow the api's parameter
     * order.
     */
    override suspend fun sendMail(
        account: Account,
        from: String,
        to: String,
        cc: String?,
        bcc: String?,
        subject: String,
        bodyText: String,
        bodyHtml: String?,
        prio: String?,
        inReplyTo: String?,
        inReplyToFolder: String?,
        inReplyToUniqueId: String?,
        forwardedFolder: String?,
        forwardedUniqueId: String?,
        dispositionNotification: String,
        storageFileIds: String?,
        attachmentSize: Long,
        attachments: ArrayList<Pair<String, ByteArray>>?,
        progressListener: (percentage: Int) -> Unit
    ): Result<BasicApiResponse> {
        // Built on each call from the account passed in, so a token replaced on that account is
        // used by the next request without any cached header here.
        val authorization = "Bearer " + account.accessToken
        val fromRequest = from.toRequestBody(
            "text/plain".toMediaType()
        )
        val toRequest = to.toRequestBody(
            "text/plain".toMediaType()
        )
        // A null cc gives a null part, but an empty string still gives a part with empty content;
        // callers that want the field left out must pass null.
        val ccRequest = cc?.let {
            cc.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val bccRequest = bcc?.let {
            bcc.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val subjectRequest = subject.toRequestBody(
            "text/plain".toMediaType()
        )
        val bodyTextRequest = bodyText.toRequestBody(
            "text/plain".toMediaType()
        )
        // The HTML body is sent as a text/plain part like every other text field, so the server
        // gets the markup as a plain string.
        val bodyHtmlRequest = bodyHtml?.let {
            bodyHtml.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val prioRequest = prio?.let {
            prio.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val inReplyToRequest = inReplyTo?.let {
            inReplyTo.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val inReplyToFolderRequest = inReplyToFolder?.let {
            inReplyToFolder.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val inReplyToUniqueIdRequest = inReplyToUniqueId?.let {
            inReplyToUniqueId.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val forwardedFolderRequest = forwardedFolder?.let {
            forwardedFolder.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val forwardedUniqueIdRequest = forwardedUniqueId?.let {
            forwardedUniqueId.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        // dispositionNotification is non-nullable, so this part is present on every send, unlike
        // the optional fields around it.
        val dispositionNotificationRequest: RequestBody = dispositionNotification.toRequestBody(
            "text/plain".toMediaType()
        )
        val storageFileIdsRequest = storageFileIds?.let {
            storageFileIds.toRequestBody(
                "text/plain".toMediaType()
            )
        }

        // Each (name, bytes) pair becomes one form part under the repeated key "attachments[]",
        // using the name as its filename. The bytes are read from an in-memory stream whose length
        // is the array size, and the same progressListener goes to every attachment. If
        // FileHelper.getMediaType returns null for a name, the !! throws NullPointerException
        // before any request is made. A null list stays null, and an empty list gives an empty
        // ArrayList.
        val attachmentPartsList = attachments?.map { attachment ->
            MultipartBody.Part.createFormData(
                "attachments[]",
                attachment.first,
                CountingRequestBody(
                    attachment.second.inputStream(),
                    FileHelper.getMediaType(attachment.first)!!,
                    attachment.second.size,
                    progressListener
                )
            )
        }?.toCollection(ArrayList())

        // Any failure is whatever composeApi puts into its Result; nothing here catches or maps
        // errors.
        return composeApi.sendMail(
            authorization,
            fromRequest,
            toRequest,
            ccRequest,
            bccRequest,
            subjectRequest,
            bodyTextRequest,
            bodyHtmlRequest,
            prioRequest,
            inReplyToRequest,
            inReplyToFolderRequest,
            inReplyToUniqueIdRequest,
            forwardedFolderRequest,
            forwardedUniqueIdRequest,
            dispositionNotificationRequest,
            storageFileIdsRequest,
            attachmentPartsList
        )
    }

    /**
     * Builds the same parts as sendMail plus oldUniqueIds and sends them to the draft endpoint,
     * returning a SaveAsDraftResponse instead of a BasicApiResponse.
     */
    override suspend fun saveMailAsDraft(
        account: Account,
        from: String,
        to: String,
        cc: String?,
        bcc: String?,
        subject: String,
        bodyText: String,
        bodyHtml: String?,
        prio: String?,
        inReplyTo: String?,
        inReplyToFolder: String?,
        inReplyToUniqueId: String?,
        forwardedFolder: String?,
        forwardedUniqueId: String?,
        dispositionNotification: String,
        storageFileIds: String?,
        oldUniqueIds: String?,
        attachmentSize: Long,
        attachments: List<Pair<String, ByteArray>>?,
        progressListener: (Int) -> Unit
    ): Result<SaveAsDraftResponse> {
        val authorization = "Bearer " + account.accessToken
        val fromRequest = from.toRequestBody(
            "text/plain".toMediaType()
        )
        val toRequest = to.toRequestBody(
            "text/plain".toMediaType()
        )
        val ccRequest = cc?.let {
            cc.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val bccRequest = bcc?.let {
            bcc.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val subjectRequest = subject.toRequestBody(
            "text/plain".toMediaType()
        )
        val bodyTextRequest = bodyText.toRequestBody(
            "text/plain".toMediaType()
        )
        val bodyHtmlRequest = bodyHtml?.let {
            bodyHtml.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val prioRequest = prio?.let {
            prio.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val inReplyToRequest = inReplyTo?.let {
            inReplyTo.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val inReplyToFolderRequest = inReplyToFolder?.let {
            inReplyToFolder.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val inReplyToUniqueIdRequest = inReplyToUniqueId?.let {
            inReplyToUniqueId.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val forwardedFolderRequest = forwardedFolder?.let {
            forwardedFolder.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val forwardedUniqueIdRequest = forwardedUniqueId?.let {
            forwardedUniqueId.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        val dispositionNotificationRequest: RequestBody = dispositionNotification.toRequestBody(
            "text/plain".toMediaType()
        )
        val storageFileIdsRequest = storageFileIds?.let {
            storageFileIds.toRequestBody(
                "text/plain".toMediaType()
            )
        }
        // oldUniqueIds is the one field sendMail lacks; like the other optional fields, null
        // leaves the part out rather than sending an empty value.
        val oldUniqueIdsRequest = oldUniqueIds?.let {
            oldUniqueIds.toRequestBody(
                "text/plain".toMediaType()
            )
        }

        // Attachment parts are built exactly as in sendMail, so the same null media type rule and
        // shared listener apply to drafts.
        val attachmentPartsList = attachments?.map { attachment ->
            MultipartBody.Part.createFormData(
                "attachments[]",
                attachment.first,
                CountingRequestBody(
                    attachment.second.inputStream(),
                    FileHelper.getMediaType(attachment.first)!!,
                    attachment.second.size,
                    progressListener
                )
            )
        }?.toCollection(ArrayList())

        // oldUniqueIdsRequest sits between storageFileIdsRequest and the attachments;
        // composeApi.saveMailAsDraft takes its arguments by position, so this order has to match.
        return composeApi.saveMailAsDraft(
            authorization,
            fromRequest,
            toRequest,
            ccRequest,
            bccRequest,
            subjectRequest,
            bodyTextRequest,
            bodyHtmlRequest,
            prioRequest,
            inReplyToRequest,
            inReplyToFolderRequest,
            inReplyToUniqueIdRequest,
            forwardedFolderRequest,
            forwardedUniqueIdRequest,
            dispositionNotificationRequest,
            storageFileIdsRequest,
            oldUniqueIdsRequest,
            attachmentPartsList
        )
    }

    /**
     * Unlike the other methods, this one passes plain strings straight to composeApi.sendSms
     * without wrapping them in request bodies.
     */
    override suspend fun sendSms(
        account: Account,
        from: String,
        receivers: String,
        text: String
    ): Result<BasicApiResponse> {
        val authorization = "Bearer " + account.accessToken

        return composeApi.sendSms(
            authorization,
            from,
            receivers,
            text
        )
    }

    /**
     * Wraps the fax fields as text/plain parts and attaches at most one image file under the form
     * key "image".
     */
    override suspend fun sendFax(
        account: Account,
        receivers: String,
        text: String,
        coverActive: String,
        coverSenderBox: String?,
        coverReceiverBox: String?,
        coverSubject: String?,
        fileId: String?,
        uploadImage: File?
    ): Result<BasicApiResponse> {
        val authorization = "Bearer " + account.accessToken
        val receiversRequest = receivers.toRequestBody("text/plain".toMediaType())
        val textRequest = text.toRequestBody("text/plain".toMediaType())
        // coverActive is always sent as given; the optional cover fields below are sent only when
        // non-null.
        val coverActiveRequest = coverActive.toRequestBody("text/plain".toMediaType())
        val coverSenderBoxRequest = coverSenderBox?.let { it.toRequestBody("text/plain".toMediaType()) }
        val coverReceiverBoxRequest = coverReceiverBox?.let { it.toRequestBody("text/plain".toMediaType()) }
        val coverSubjectRequest = coverSubject?.let { it.toRequestBody("text/plain".toMediaType()) }
        val fileIdRequest = fileId?.let { it.toRequestBody("text/plain".toMediaType()) }

        // The file is streamed from disk when the request body is written, so it must still exist
        // at that point. There is no !! here: a null media type from FileHelper is passed on, and
        // OkHttp's asRequestBody accepts a null content type.
        val imagePart = uploadImage?.let {
            MultipartBody.Part.createFormData(
                "image",
                it.name,
                it.asRequestBody(FileHelper.getMediaType(it.name))
            )
        }

        return composeApi.sendFax(
            authorization,
            receiversRequest,
            textRequest,
            coverActiveRequest,
            coverSenderBoxRequest,
            coverReceiverBoxRequest,
            coverSubjectRequest,
            fileIdRequest,
            imagePart
        )
    }

    override suspend fun sendPostcard(
        account: Account,
        sender: String?,
        receiver: String,
        receiverCountry: String,
        text: String,
        demo: Boolean,
        fileId: String?,
        image: File?
    ): Result<BasicApiResponse> {
        // Maps the Boolean to the string sent as the demo field: true gives "1" and false gives
        // "0".
        val _demo = when(demo) {
            false -> "0"
            else -> "1"
        }

        val authorization = "Bearer " + account.accessToken
        // The sender is optional, so a null sender leaves the part null, while receiver, country,
        // text and demo are always built.
        val senderRequest = sender?.let { it.toRequestBody("text/plain".toMediaType()) }
        val receiverRequest = receiver.toRequestBody("text/plain".toMediaType())
        val receiverCountryRequest = receiverCountry.toRequestBody("text/plain".toMediaType())
        val textRequest = text.toRequestBody("text/plain".toMediaType())
        val demoRequest = _demo.toRequestBody("text/plain".toMediaType())
        val fileIdRequest = fileId?.let { it.toRequestBody("text/plain".toMediaType()) }

        // Builds the image the same way as in sendFax: an "image" form part with the file's own
        // name and a media type looked up from that name.
        val imagePart = image?.let {
            MultipartBody.Part.createFormData(
                "image",
                it.name,
                it.asRequestBody(FileHelper.getMediaType(it.name))
            )
        }

        // Returns the api's Result without changes, in the same order as the parts were built.
        return composeApi.sendPostcard(
            authorization,
            senderRequest,
            receiverRequest,
            receiverCountryRequest,
            textRequest,
            demoRequest,
            fileIdRequest,
            imagePart
        )
    }
}
