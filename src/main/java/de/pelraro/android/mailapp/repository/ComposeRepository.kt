/*
 * Forwards the compose actions (sending mail, saving a mail as draft, and sending SMS, fax and
 * postcards) to the injected RemoteComposeDataSource. Every argument is passed on unchanged and in
 * the same order, and the data source's Result comes back as is. The class holds no state of its
 * own, so calls need no particular order and nothing is cached or checked locally.
 */
package de.pelraro.android.mailapp.repository

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.SaveAsDraftResponse
import de.pelraro.android.mailapp.model.Account
import java.io.File
import javax.inject.Inject

/**
 * Built through javax.inject constructor injection, so the dependency graph must provide a
 * RemoteComposeDataSource.
 */
class ComposeRepository @Inject constructor(
    private val remoteDataSource: RemoteComposeDataSource
) {

    /**
     * Nothing is validated here: null fields, a null attachment list or a zero attachmentSize
     * reach the data source as given, and whatever it returns, including failures, is handed back
     * unchanged.
     */
    suspend fun sendMail(
        account: Account?,
        from: String?,
        to: String?,
        cc: String?,
        bcc: String?,
        subject: String?,
        bodyText: String?,
        bodyHtml: String?,
        prio: String?,
        inReplyTo: String?,
        inReplyToFolder: String?,
        inReplyToUniqueId: String?,
        forwardedFolder: String?,
        forwardedUniqueId: String?,
        dispositionNotification: String?,
        storageFileIds: String?,
        attachmentSize: Long,
        attachments: ArrayList<Pair<String, ByteArray>>?,
        progressListener: ((Int) -> Unit)?
    ): Result<BasicApiResponse> = remoteDataSource.sendMail(
        account,
        from,
        to,
        cc,
        bcc,
        subject,
        bodyText,
        bodyHtml,
        prio,
        inReplyTo,
        inReplyToFolder,
        inReplyToUniqueId,
        forwardedFolder,
        forwardedUniqueId,
        dispositionNotification,
        storageFileIds,
        attachmentSize,
        attachments,
        progressListener
    )

    /**
     * Takes the same fields as sendMail plus oldUniqueIds, accepts any List of attachments rather
     * than an ArrayList, and yields a SaveAsDraftResponse instead of a BasicApiResponse.
     */
    suspend fun saveMailAsDraft(
        account: Account?,
        from: String?,
        to: String?,
        cc: String?,
        bcc: String?,
        subject: String?,
        bodyText: String?,
        bodyHtml: String?,
        prio: String?,
        inReplyTo: String?,
        inReplyToFolder: String?,
        inReplyToUniqueId: String?,
        forwardedFolder: String?,
        forwardedUniqueId: String?,
        dispositionNotification: String?,
        storageFileIds: String?,
        oldUniqueIds: String?,
        attachmentSize: Long,
        attachments: List<Pair<String, ByteArray>>?,
        progressListener: ((Int) -> Unit)?
    ): Result<SaveAsDraftResponse> = remoteDataSource.saveMailAsDraft(
        account,
        from,
        to,
        cc,
        bcc,
        subject,
        bodyText,
        bodyHtml,
        prio,
        inReplyTo,
        inReplyToFolder,
        inReplyToUniqueId,
        forwardedFolder,
        forwardedUniqueId,
        dispositionNotification,
        storageFileIds,
        oldUniqueIds,
        attachmentSize,
        attachments,
        progressListener
    )

    /**
     * Forwards only the account, sender, receivers and text, with no attachments and no progress
     * callback.
     */
    suspend fun sendSms(
        account: Account?,
        from: String?,
        receivers: String?,
        text: String?
    ): Result<BasicApiResponse> = remoteDataSource.sendSms(
        account,
        from,
        receivers,
        text
    )

    /**
     * The cover options are nullable strings, and the image arrives as a File rather than as
     * in-memory bytes like mail attachments.
     */
    suspend fun sendFax(
        account: Account?,
        receivers: String?,
        text: String?,
        coverActive: String?,
        coverSenderBox: String?,
        coverReceiverBox: String?,
        coverSubject: String?,
        fileId: String?,
        uploadImage: File?
    ): Result<BasicApiResponse> = remoteDataSource.sendFax(
        account,
        receivers,
        text,
        coverActive,
        coverSenderBox,
        coverReceiverBox,
        coverSubject,
        fileId,
        uploadImage
    )

    /**
     * Unlike the other parameters, demo is a non-null Boolean, so every caller must set it
     * explicitly.
     */
    suspend fun sendPostcard(
        account: Account?,
        sender: String?,
        receiver: String?,
        receiverCountry: String?,
        text: String?,
        demo: Boolean,
        fileId: String?,
        image: File?
    ): Result<BasicApiResponse> = remoteDataSource.sendPostcard(
        account,
        sender,
        receiver,
        receiverCountry,
        text,
        demo,
        fileId,
        image
    )

}
