/*
 * Builds a MailHeader from a MailHeaderDto. It splits the global uid into its folder and uid parts
 * and replaces null lists and a null teaser with empty values.
 */
package de.pelraro.android.mailapp.mails.list

import android.util.Base64
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailHeaderDto

fun MailHeaderDto.toMailHeader(mailMd5: String, globalUid: String): MailHeader {

    // The global uid holds "<base64 folder>|<uid>"
    val globalUIDSplit: Array<out String> = globalUid.split("[|]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // The split on "|" drops trailing empty parts: "X|17|" gives ["X","17"], so the uid is "17"
    // and "X" is Base64-decoded as the folder. Input with no "|" gives a single-element array, and
    // index 1 then throws ArrayIndexOutOfBoundsException. Parts after the second are ignored.
    return MailHeader(mailMd5,
        globalUIDSplit[1],
        Base64.decode(globalUIDSplit[0].toByteArray(Charsets.UTF_8), Base64.NO_WRAP).toString(Charsets.UTF_8),
        globalUid,
        messageType,
        messageId,
        replyTo,
        replyToName,
        replyToArray ?: listOf(),
        returnPath,
        originalTo,
        fromName,
        fromEmail,
        from,
        to,
        toArray ?: listOf(),
        cc,
        ccArray ?: listOf(),
        bcc,
        bccArray ?: listOf(),
        rawInternalDateTS,
        flags,
        subject,
        priority,
        size,
        viewSetting,
        attachmentCount,
        attachmentInfo ?: listOf(),
        inlineAttachmentInfo ?: listOf(),
        trustedSender,
        initials,
        initialsColor,
        dkimAuthenticatedSender,
        dispositionNotification,
        expurgateType,
        pgpMimeEncrypted,
        smimeEncrypted,
        teaser ?: ""
    )
}
