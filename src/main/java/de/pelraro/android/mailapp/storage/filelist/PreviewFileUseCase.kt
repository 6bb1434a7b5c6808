/*
 * Declares an empty class that has no members.
 */
package de.pelraro.android.mailapp.storage.filelist

class PreviewFileUseCase
