/*
 * Parcelable value describing one mail attachment. The empty companion exists only so the
 * extension at the end can expose the parcelize-generated creator as CREATOR.
 */
package de.pelraro.android.mailapp.mails.list.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

@Parcelize
data class AttachmentInfo(
        val contentType: String,
        val section: String,
        val filename: String,
        val filesize: Long,
        val cid: String?,
        val icon: String
) : Parcelable {
    companion object
}

val AttachmentInfo.Companion.CREATOR: Parcelable.Creator<AttachmentInfo> get() = parcelableCreator()
