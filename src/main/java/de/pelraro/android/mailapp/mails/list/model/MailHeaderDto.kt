/*
 * Describes one mail's header as a data class that Gson fills from JSON. The SerializedName
 * annotations bind hyphenated keys such as "reply-to" to Kotlin properties, and every other
 * property is read from a key with its own name. The reply-to, to, cc and bcc recipients come both
 * as plain strings and as optional lists of EmailNamePair.
 */
package de.pelraro.android.mailapp.mails.list.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair

/**
 * Every property is a var, so a parsed header can be changed in place. Because this is a data
 * class, equality and hashCode compare all of these properties, including the lists. Only the
 * recipient lists, the two attachment lists and teaser are nullable, so callers must check those
 * for null before use.
 */
data class MailHeaderDto(var messageType: String, var messageId: String, @SerializedName("reply-to") var replyTo: String,
                         @SerializedName("reply-to-name") var replyToName: String, var replyToArray: List<EmailNamePair>?,
                         @SerializedName("return-path") var returnPath: String,
                         @SerializedName("original-to") var originalTo: String, var fromName: String,
                         var fromEmail: String, var from: String, var to: String, var toArray: List<EmailNamePair>?,
                         var cc: String, var ccArray: List<EmailNamePair>?, var bcc: String, var bccArray: List<EmailNamePair>?,
                         var rawInternalDateTS: Long, var flags: ArrayList<String>, var subject: String,
                         var priority: Int, var size: Int, var viewSetting: String, var attachmentCount: Int,
                         var attachmentInfo: List<AttachmentInfo>?, var inlineAttachmentInfo: List<AttachmentInfo>?,
                         var trustedSender: String, var initials: String, var initialsColor: String,
                         var dkimAuthenticatedSender: String, var dispositionNotification: String,
                         @SerializedName("expurgate-type") var expurgateType: String,
                         @SerializedName("pgp-mime-encrypted") var pgpMimeEncrypted: String,
                         @SerializedName("smime-encrypted") var smimeEncrypted: String, var teaser: String?)
