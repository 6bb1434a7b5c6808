/*
 * MailHeader holds one mail's header and list metadata. It is filled from JSON, where
 * @SerializedName maps the hyphenated keys onto the Kotlin properties, and it is passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order, and each list is sent as an element count followed by that
 * many elements. The flag helpers change the mutable flags list in place, so every holder of this
 * instance sees the change. Equality and hashing deliberately skip uid and folder.
 */
package de.pelraro.android.mailapp.mails.list.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The explicit equals and hashCode below replace the ones a data class would generate, while copy,
 * componentN and toString are still generated over every constructor property. rawInternalDateTS
 * is read as seconds, as dateString shows.
 */
data class MailHeader(
    var mailMd5: String,
    var uid: String,
    var folder: String,
    var globalUid: String,
    var messageType: String,
    var messageId: String,
    @SerializedName("reply-to") var replyTo: String,
    @SerializedName("reply-to-name") var replyToName: String,
    var replyToArray: List<EmailNamePair>,
    @SerializedName("return-path") var returnPath: String,
    @SerializedName("original-to") var originalTo: String,
    var fromName: String,
    var fromEmail: String,
    var from: String,
    var to: String,
    var toArray: List<EmailNamePair>,
    var cc: String,
    var ccArray: List<EmailNamePair>,
    var bcc: String,
    var bccArray: List<EmailNamePair>,
    var rawInternalDateTS: Long,
    var flags: ArrayList<String>,
    var subject: String,
    var priority: Int,
    var size: Int,
    var viewSetting: String,
    var attachmentCount: Int,
    @get:JvmName("attachmentInfoList") var attachmentInfo: List<AttachmentInfo>,
    var inlineAttachmentInfo: List<AttachmentInfo>,
    var trustedSender: String,
    var initials: String,
    var initialsColor: String,
    var dkimAuthenticatedSender: String,
    var dispositionNotification: String,
    @SerializedName("expurgate-type") var expurgateType: String,
    @SerializedName("pgp-mime-encrypted") var pgpMimeEncrypted: String,
    @SerializedName("smime-encrypted") var smimeEncrypted: String,
    var teaser: String
) : Parcelable {
    fun getAttachmentInfo() = attachmentInfo

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailHeader> = Creator()
    }

    class Creator : Parcelable.Creator<MailHeader> {
        override fun createFromParcel(parcel: Parcel): MailHeader {
            // The arguments are read in the exact order writeToParcel writes them; a mismatch
            // shifts every later read. Each !! throws NullPointerException if the parcel yields a
            // null string.
            return MailHeader(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<EmailNamePair>().also {
                    // This reads the count written before replyToArray and then that many
                    // EmailNamePair entries; a count of zero or less leaves the list empty,
                    // because repeat runs no iterations.
                    repeat(parcel.readInt()) { _ ->
                        it.add(EmailNamePair.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<EmailNamePair>().also {
                    // This reads the toArray count and its elements, following the same pattern as
                    // replyToArray.
                    repeat(parcel.readInt()) { _ ->
                        it.add(EmailNamePair.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                mutableListOf<EmailNamePair>().also {
                    // This reads the ccArray count and its elements.
                    repeat(parcel.readInt()) { _ ->
                        it.add(EmailNamePair.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                mutableListOf<EmailNamePair>().also {
                    // This reads the bccArray count and its elements; the long timestamp and the
                    // flags string list come directly after.
                    repeat(parcel.readInt()) { _ ->
                        it.add(EmailNamePair.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readLong(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                mutableListOf<AttachmentInfo>().also {
                    // This reads attachmentInfo as a count plus AttachmentInfo entries; it is
                    // separate from the plain attachmentCount int read just before it.
                    repeat(parcel.readInt()) { _ ->
                        it.add(AttachmentInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<AttachmentInfo>().also {
                    // This reads inlineAttachmentInfo with the same count-then-elements layout.
                    repeat(parcel.readInt()) { _ ->
                        it.add(AttachmentInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * This supplies the typed array that the Parcelable.Creator contract requires for arrays
         * of this class.
         */
        override fun newArray(size: Int): Array<MailHeader?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The seconds are multiplied by 1000 to give the milliseconds Calendar expects; for example,
     * 90 becomes 90000. The result is rendered in the device's default time zone and locale. A new
     * SimpleDateFormat is built on each call, so no formatter state is shared.
     */
    val dateString: String get() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = rawInternalDateTS * 1000
        val sdf = SimpleDateFormat("dd.MM.yyyy - HH:mm", Locale.getDefault())
        return sdf.format(calendar.time)
    }

    /**
     * Each flag check is an exact, case-sensitive match of a single flag string in the flags list;
     * the backslash names are the IMAP system flag spelling.
     */
    val isSeen: Boolean get() {
        return hasFlag("\\Seen")
    }

    val isFlagged: Boolean get() {
        return hasFlag("\\Flagged")
    }

    val isAnswered: Boolean get() {
        return hasFlag("\\Answered")
    }

    val isForwarded: Boolean get() {
        // Concatenating the two strings produces the literal text "$Forwarded"; written as one
        // literal, Kotlin would treat $Forwarded as a string template.
        return hasFlag("$" + "Forwarded")
    }

    /**
     * Only the first empty-string entry is removed before toggling. If a flag appears twice,
     * toggling it off removes only one copy, so hasFlag still returns true. Example: ["\\Seen"]
     * toggled with "\\Seen" becomes [].
     */
    fun toggleFlag(flag: String) {
        flags.remove("")
        if (hasFlag(flag)) {
            flags.remove(flag)
        } else {
            flags.add(flag)
        }
    }

    /**
     * Because this uses list contains, it is a linear scan that is sensitive to case.
     */
    private fun hasFlag(searchFlag: String): Boolean {
        return flags.contains(searchFlag)
    }

    /**
     * This returns true only when the list actually changed. Example: setFlag("\\Flagged", true)
     * on [] adds the flag and returns true, and a second identical call returns false.
     */
    fun setFlag(flag: String, set: Boolean): Boolean {
        if (set) {
            if (!hasFlag(flag)) {
                flags.add(flag)
                return true
            }
        } else {
            if (hasFlag(flag)) {
                flags.remove(flag)
                return true
            }
        }
        return false
    }

    // uid and folder are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the class check, an instance is never equal to an object of any other class.
        if (javaClass != other?.javaClass) return false
        other as MailHeader
        if (mailMd5 != other.mailMd5) return false
        if (globalUid != other.globalUid) return false
        if (messageType != other.messageType) return false
        if (messageId != other.messageId) return false
        if (replyTo != other.replyTo) return false
        if (replyToName != other.replyToName) return false
        if (replyToArray != other.replyToArray) return false
        if (returnPath != other.returnPath) return false
        if (originalTo != other.originalTo) return false
        if (fromName != other.fromName) return false
        if (fromEmail != other.fromEmail) return false
        if (from != other.from) return false
        if (to != other.to) return false
        if (toArray != other.toArray) return false
        if (cc != other.cc) return false
        if (ccArray != other.ccArray) return false
        if (bcc != other.bcc) return false
        if (bccArray != other.bccArray) return false
        if (rawInternalDateTS != other.rawInternalDateTS) return false
        // List equality depends on order, so ["\\Seen","\\Flagged"] and ["\\Flagged","\\Seen"]
        // make two headers unequal.
        if (flags != other.flags) return false
        if (subject != other.subject) return false
        if (priority != other.priority) return false
        if (size != other.size) return false
        if (viewSetting != other.viewSetting) return false
        if (attachmentCount != other.attachmentCount) return false
        if (attachmentInfo != other.attachmentInfo) return false
        if (inlineAttachmentInfo != other.inlineAttachmentInfo) return false
        if (trustedSender != other.trustedSender) return false
        if (initials != other.initials) return false
        if (initialsColor != other.initialsColor) return false
        if (dkimAuthenticatedSender != other.dkimAuthenticatedSender) return false
        if (dispositionNotification != other.dispositionNotification) return false
        if (expurgateType != other.expurgateType) return false
        if (pgpMimeEncrypted != other.pgpMimeEncrypted) return false
        if (smimeEncrypted != other.smimeEncrypted) return false
        return teaser == other.teaser
    }

    /**
     * This mixes exactly the fields that equals compares, with uid and folder left out, so equal
     * headers always produce equal hashes. Int overflow during the multiply-by-31 steps wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = mailMd5.hashCode()
        result = 31 * result + globalUid.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + replyTo.hashCode()
        result = 31 * result + replyToName.hashCode()
        result = 31 * result + replyToArray.hashCode()
        result = 31 * result + returnPath.hashCode()
        result = 31 * result + originalTo.hashCode()
        result = 31 * result + fromName.hashCode()
        result = 31 * result + fromEmail.hashCode()
        result = 31 * result + from.hashCode()
        result = 31 * result + to.hashCode()
        result = 31 * result + toArray.hashCode()
        result = 31 * result + cc.hashCode()
        result = 31 * result + ccArray.hashCode()
        result = 31 * result + bcc.hashCode()
        result = 31 * result + bccArray.hashCode()
        result = 31 * result + rawInternalDateTS.hashCode()
        result = 31 * result + flags.hashCode()
        result = 31 * result + subject.hashCode()
        // The Int fields are added directly, because an Int's hash is its own value.
        result = 31 * result + priority
        result = 31 * result + size
        result = 31 * result + viewSetting.hashCode()
        result = 31 * result + attachmentCount
        result = 31 * result + attachmentInfo.hashCode()
        result = 31 * result + inlineAttachmentInfo.hashCode()
        result = 31 * result + trustedSender.hashCode()
        result = 31 * result + initials.hashCode()
        result = 31 * result + initialsColor.hashCode()
        result = 31 * result + dkimAuthenticatedSender.hashCode()
        result = 31 * result + dispositionNotification.hashCode()
        result = 31 * result + expurgateType.hashCode()
        result = 31 * result + pgpMimeEncrypted.hashCode()
        result = 31 * result + smimeEncrypted.hashCode()
        result = 31 * result + teaser.hashCode()
        return result
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(mailMd5)
            it.writeString(uid)
            it.writeString(folder)
            it.writeString(globalUid)
            it.writeString(messageType)
            it.writeString(messageId)
            it.writeString(replyTo)
            it.writeString(replyToName)
            // Each list is written as its size followed by its elements, which matches the
            // repeat(readInt()) loops in Creator.
            it.writeInt(replyToArray.size)
            for (element in replyToArray) {
                element.writeToParcel(it, flags)
            }
            it.writeString(returnPath)
            it.writeString(originalTo)
            it.writeString(fromName)
            it.writeString(fromEmail)
            it.writeString(from)
            it.writeString(to)
            it.writeInt(toArray.size)
            for (element in toArray) {
                element.writeToParcel(it, flags)
            }
            it.writeString(cc)
            it.writeInt(ccArray.size)
            for (element in ccArray) {
                element.writeToParcel(it, flags)
            }
            it.writeString(bcc)
            it.writeInt(bccArray.size)
            for (element in bccArray) {
                element.writeToParcel(it, flags)
            }
            it.writeLong(rawInternalDateTS)
            // The writeToParcel parameter named flags shadows the property, so this.flags is
            // needed here to write the mail's flag list rather than the int.
            it.writeStringList(this.flags)
            it.writeString(subject)
            it.writeInt(priority)
            it.writeInt(size)
            it.writeString(viewSetting)
            it.writeInt(attachmentCount)
            // attachmentCount was written as its own int just before this, so the list size
            // written here may differ from it.
            it.writeInt(attachmentInfo.size)
            for (element in attachmentInfo) {
                element.writeToParcel(it, flags)
            }
            it.writeInt(inlineAttachmentInfo.size)
            for (element in inlineAttachmentInfo) {
                element.writeToParcel(it, flags)
            }
            // The final nine strings must stay in the same order as the last nine readString calls
            // in Creator.
            it.writeString(trustedSender)
            it.writeString(initials)
            it.writeString(initialsColor)
            it.writeString(dkimAuthenticatedSender)
            it.writeString(dispositionNotification)
            it.writeString(expurgateType)
            it.writeString(pgpMimeEncrypted)
            it.writeString(smimeEncrypted)
            it.writeString(teaser)
        }
    }
}
