/*
 * Declares the remote operations for outgoing messages: sending mail, saving mail as a draft, and
 * sending SMS, fax and postcards. Each is a suspend function that takes the Account first and
 * returns a Result wrapping an API response type. Sending and saving a draft share almost the same
 * parameter list, and both report progress through an Int callback. SMS, fax and postcard take far
 * fewer fields. Fax and postcard accept an optional local File alongside an optional fileId
 * string.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.SaveAsDraftResponse
import de.pelraro.android.mailapp.model.Account

import java.io.File

interface RemoteComposeDataSource {
    /**
     * Recipient lists arrive as single strings, and optional headers such as cc, bcc and prio are
     * nullable. A reply is described by inReplyTo plus a folder and unique id. A forward is
     * described by its own folder and unique id pair. Attachments come both as string-and-bytes
     * pairs and as storageFileIds, with the total given separately as attachmentSize. Because the
     * parameter is an ArrayList, callers must pass a mutable list.
     */
    suspend fun sendMail(account: Account,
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
                         progressListener: (Int) -> Unit): Result<BasicApiResponse>

    /**
     * Takes the same fields as sendMail plus oldUniqueIds, and yields SaveAsDraftResponse rather
     * than BasicApiResponse. Here the attachments are typed as a read-only List, so callers may
     * pass either kind of list.
     */
    suspend fun saveMailAsDraft(account: Account,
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
                                progressListener: (Int) -> Unit): Result<SaveAsDraftResponse>

    /**
     * All four parameters are required. Every receiver is passed together in the one receivers
     * string.
     */
    suspend fun sendSms(
        account: Account,
        from: String,
        receivers: String,
        text: String
    ): Result<BasicApiResponse>

    /**
     * The cover settings are passed as strings. The cover texts, fileId and uploadImage may be null.
     */
    suspend fun sendFax(
        account: Account,
        receivers: String,
        text: String,
        coverActive: String,
        coverSenderBox: String?,
        coverReceiverBox: String?,
        coverSubject: String?,
        fileId: String?,
        uploadImage: File?
    ): Result<BasicApiResponse>

    /**
     * Only the sender is optional among the address fields, while receiver and receiverCountry are
     * required. The demo flag is a Boolean, whereas sendFax passes its cover flag as a string.
     * Both fileId and image may be null.
     */
    suspend fun sendPostcard(
        account: Account,
        sender: String?,
        receiver: String,
        receiverCountry: String,
        text: String,
        demo: Boolean,
        fileId: String?,
        image: File?
    ): Result<BasicApiResponse>
}
