/*
 * Declares a class with no constructor parameters, members or behavior.
 */
package de.pelraro.android.mailapp.mails.maildetails

class DownloadAttachmentsUseCase
