/*
 * Lists mail failures on top of AppError: folder naming, creation and lookup; missing mails,
 * attachments or global uids; partial deletes; searches that are too short; cache-file creation;
 * and exceeded storage quota.
 */
package de.pelraro.android.mailapp.api

sealed class MailError : AppError() {

    object EmptyFolderNotAllowedError : MailError()

    object FolderAlreadyExistsError : MailError()

    object InvalidFolderNameError : MailError()

    object FolderNotFoundError : MailError()

    object EmptyGlobalUidError : MailError()

    object AttachmentNotFoundError : MailError()

    object MailNotFoundError : MailError()

    object PartlyDeletedError : MailError()

    object SearchTooShortError : MailError()

    object CreateCacheFileError : MailError()

    object StorageQuotaExceededError : MailError()

}
