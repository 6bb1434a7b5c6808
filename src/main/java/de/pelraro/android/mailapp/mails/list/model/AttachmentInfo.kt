package de.pelraro.android.mailapp.mails.list.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class AttachmentInfo(
        val contentType: String,
        val section: String,
        val filename: String,
        val filesize: Long,
        val cid: String?,
        val icon: String
) : Parcelable
