/*
 * Helpers return copies with loadingAttachments switched on or off, leaving this instance
 * unchanged.
 */
package de.pelraro.android.mailapp.viewstate

data class MailListViewState(val loadingAttachments: Boolean = false) {
    fun loadingAttachments() = copy(loadingAttachments = true)

    fun clearAttachmentLoading() = copy(loadingAttachments = false)
}
