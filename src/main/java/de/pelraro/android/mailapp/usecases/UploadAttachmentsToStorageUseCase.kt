/*
 * Declares an empty class with no members or behavior yet.
 */
package de.pelraro.android.mailapp.usecases

class UploadAttachmentsToStorageUseCase {
}
