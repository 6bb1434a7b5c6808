/*
 * Holds everything needed to compose one outgoing message: sender, to/cc/bcc recipients, subject,
 * body, attachments, optional draft, reply and forward references, and a share flag. It can be
 * passed between Android components through a Parcel. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order, with each list stored as its element count
 * followed by its elements.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable

data class ComposeData(
    val from: String = "",
    val to: List<EmailNamePair> = emptyList(),
    val cc: List<EmailNamePair> = emptyList(),
    val bcc: List<EmailNamePair> = emptyList(),
    val subject: String = "",
    val body: String = "",
    val attachments: List<Attachment> = emptyList(),
    val draftId: String? = null,
    val inReplyTo: String? = null,
    val inReplyToFolder: String? = null,
    val inReplyToUniqueId: String? = null,
    val forwardedFolder: String? = null,
    val forwardedUniqueId: String? = null,
    val share: Boolean = false
) : Parcelable {

    /**
     * Any field added or reordered here must be mirrored in createFromParcel, or every later read
     * is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(from)
        parcel.writeInt(to.size)
        // Recipients are written inline, with no class name, so the reader rebuilds them through
        // EmailNamePair.CREATOR rather than readParcelable.
        to.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(cc.size)
        cc.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(bcc.size)
        bcc.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(subject)
        parcel.writeString(body)
        parcel.writeInt(attachments.size)
        // writeParcelable records each attachment's class name, which is why the reader needs
        // readParcelable with a class loader.
        attachments.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(draftId)
        parcel.writeString(inReplyTo)
        parcel.writeString(inReplyToFolder)
        parcel.writeString(inReplyToUniqueId)
        parcel.writeString(forwardedFolder)
        parcel.writeString(forwardedUniqueId)
        // The Boolean is stored as an int: true becomes 1 and false becomes 0, and any non-zero
        // value reads back as true.
        parcel.writeInt(if (share) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ComposeData> {
        override fun createFromParcel(parcel: Parcel): ComposeData = ComposeData(
            from = parcel.readString()!!,
            to = ArrayList<EmailNamePair>().apply {
                // The count written before the list decides how many pairs are read; for example,
                // 2 reads exactly two pairs and 0 reads none.
                repeat(parcel.readInt()) {
                    add(EmailNamePair.CREATOR.createFromParcel(parcel))
                }
            },
            cc = ArrayList<EmailNamePair>().apply {
                repeat(parcel.readInt()) {
                    add(EmailNamePair.CREATOR.createFromParcel(parcel))
                }
            },
            bcc = ArrayList<EmailNamePair>().apply {
                repeat(parcel.readInt()) {
                    add(EmailNamePair.CREATOR.createFromParcel(parcel))
                }
            },
            subject = parcel.readString()!!,
            body = parcel.readString()!!,
            attachments = ArrayList<Attachment>().apply {
                repeat(parcel.readInt()) {
                    // ComposeData's class loader is used to resolve the recorded Attachment class,
                    // and the assertion throws if a null entry was stored.
                    add(parcel.readParcelable(ComposeData::class.java.classLoader)!!)
                }
            },
            draftId = parcel.readString(),
            inReplyTo = parcel.readString(),
            inReplyToFolder = parcel.readString(),
            inReplyToUniqueId = parcel.readString(),
            forwardedFolder = parcel.readString(),
            forwardedUniqueId = parcel.readString(),
            share = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ComposeData?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ComposeData> = Creator()
    }
}
