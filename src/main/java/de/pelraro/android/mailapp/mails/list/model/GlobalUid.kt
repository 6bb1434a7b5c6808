/*
 * Parcelable, mutable record tying a mail's global id to a folder and list position.
 */
package de.pelraro.android.mailapp.mails.list.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalUid(
        var mailMd5: String,
        var globalUid: String,
        var folder: String,
        var position: Int
) : Parcelable
