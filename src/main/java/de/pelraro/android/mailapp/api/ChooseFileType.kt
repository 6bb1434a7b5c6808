/*
 * Four file-type filters: images, videos, PDFs or images, or any file.
 */
package de.pelraro.android.mailapp.api

enum class ChooseFileType {
    IMAGE_ONLY,
    VIDEO_ONLY,
    PDF_OR_IMAGE,
    ALL_FILES

}
