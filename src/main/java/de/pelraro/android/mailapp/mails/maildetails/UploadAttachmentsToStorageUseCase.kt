/*
 * Declares a class with no members, state or behavior.
 */
package de.pelraro.android.mailapp.mails.maildetails

class UploadAttachmentsToStorageUseCase {
}
