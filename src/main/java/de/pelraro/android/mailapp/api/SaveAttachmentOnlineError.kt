/*
 * Adds the failures of saving an attachment to online storage: quota exceeded, attachment missing,
 * or mail missing.
 */
package de.pelraro.android.mailapp.api

sealed class SaveAttachmentOnlineError : AppError() {
    object ExceededOnlineStorageQuotaError : SaveAttachmentOnlineError()

    object AttachmentNotFoundError : SaveAttachmentOnlineError()

    object MailNotFoundError : SaveAttachmentOnlineError()
}
