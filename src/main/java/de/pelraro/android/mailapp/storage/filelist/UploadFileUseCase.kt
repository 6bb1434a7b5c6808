/*
 * Declares UploadFileUseCase as a class with no members or behaviour.
 */
package de.pelraro.android.mailapp.storage.filelist

class UploadFileUseCase
