/*
 * Declares an empty class with no members or behavior.
 */
package de.pelraro.android.mailapp.usecases.mail

class DownloadAttachmentsUseCase {
}
