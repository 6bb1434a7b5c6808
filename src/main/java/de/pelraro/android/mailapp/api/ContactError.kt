/*
 * Adds contact failures: reaching the maximum number of emails, a contact that was not found, or
 * invalid input.
 */
package de.pelraro.android.mailapp.api

sealed class ContactError : AppError() {

    object MaximumEmailsReachedError : ContactError()

    object ContactNotFoundError : ContactError()

    object InvalidDataInputError : ContactError()

}
