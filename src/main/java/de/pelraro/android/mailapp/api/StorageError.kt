/*
 * Sealed group of storage, quota and folder failure outcomes in the AppError hierarchy; every
 * nested member is a stateless singleton object, so callers match them with when or compare them
 * by identity.
 */
package de.pelraro.android.mailapp.api

sealed class StorageError : AppError() {

    object MaximumFilesReachedError : StorageError()

    object FileEmptyError : StorageError()

    object FileTooBigError : StorageError()

    object NotEnoughSpaceError : StorageError()

    object NotEnoughTrafficError : StorageError()

    object PartlyDeletedError : MailError()

    object StorageQuotaExceededError : StorageError()

    object FolderNotFoundError : StorageError()

    object FolderAlreadyExistsError : StorageError()
}
