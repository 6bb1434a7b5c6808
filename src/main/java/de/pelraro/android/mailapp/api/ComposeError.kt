/*
 * Adds the failures that composing a message can report: attachment size or missing files, phone
 * number checks, message length and an insufficient balance.
 */
package de.pelraro.android.mailapp.api

sealed class ComposeError : AppError() {
    object AttachmentTooBigError : ComposeError()

    object EmptyPhoneNumberError : ComposeError()

    object NoValidPhoneNumberError : ComposeError()

    object MessageTooLongError : ComposeError()

    object NoFileFoundError : ComposeError()

    object FilesNotFoundError : ComposeError()

    object NotEnoughMoneyError : ComposeError()
}
