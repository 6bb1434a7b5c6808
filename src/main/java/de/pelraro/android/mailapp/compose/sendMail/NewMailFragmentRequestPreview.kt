/*
 * Fetches a file's preview from the storage repository and has Glide draw it into the given
 * ImageView; a failed fetch is silently ignored.
 */
package de.pelraro.android.mailapp.compose.sendMail

import android.widget.ImageView

import com.bumptech.glide.Glide

import de.pelraro.android.mailapp.app.MailApp

internal suspend fun NewMailFragment.loadPreview(
    fileId: String,
    imageView: ImageView
) {
    MailApp.getInstance().storageRepository.getPreview(
        fileId,
        {
            try {
                // requireContext throws if the fragment is detached, and the catch absorbs that
                // along with any Glide error.
                Glide.with(requireContext())
                    .load(it)
                    .into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
        {}
    )
}
