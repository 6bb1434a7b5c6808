/*
 * Turns a mail header DTO into the MailHeader model: it splits the folder name and mail uid out of
 * the global uid and replaces null lists and a null teaser with empty values.
 */
package de.pelraro.android.mailapp.mapper

import android.util.Base64

import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.model.MailHeaderDto

fun MailHeaderDto.toMailHeader(mailMd5: String, globalUid: String): MailHeader {
    // globalUid holds the Base64 folder name and the mail uid, separated by '|'
    val globalUidList = globalUid.split(Regex("[|]")).dropLastWhile { it.isEmpty() }.toTypedArray()
    // The global uid needs at least two parts after trailing empty parts are dropped, so a uid
    // like "abc|" makes the index access on the next line throw.
    val folder = globalUidList[0]
    val mailUid = globalUidList[1]
    // The folder is Base64 text and is decoded to bytes before it becomes a String.
    val folderAsByteArray = Base64.decode(folder.toByteArray(), Base64.NO_WRAP)
    // This changes the DTO's own flags collection by removing an empty-string entry before it is
    // handed to the model.
    flags.remove("")
    return MailHeader(
        mailMd5, mailUid, String(folderAsByteArray), globalUid,
        messageType, messageId, replyTo, replyToName,
        replyToArray ?: emptyList(), returnPath,
        originalTo, fromName, fromEmail, from, to, toArray ?: emptyList(), cc, ccArray ?: emptyList(),
        bcc, bccArray ?: emptyList(), rawInternalDateTS, flags,
        subject, priority, size, viewSetting, attachmentCount,
        attachmentInfo ?: emptyList(), inlineAttachmentInfo ?: emptyList(), trustedSender,
        initials, initialsColor, dkimAuthenticatedSender,
        dispositionNotification, expurgateType, pgpMimeEncrypted,
        smimeEncrypted, teaser ?: ""
    )
}
