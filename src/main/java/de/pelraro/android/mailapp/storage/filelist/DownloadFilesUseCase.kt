/*
 * Declares a class with no members, so it holds no state.
 */
package de.pelraro.android.mailapp.storage.filelist

class DownloadFilesUseCase {
}
