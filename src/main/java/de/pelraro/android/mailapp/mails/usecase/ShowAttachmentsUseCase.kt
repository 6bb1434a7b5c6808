/*
 * Declares ShowAttachmentsUseCase, a class with no constructor parameters and no members.
 */
package de.pelraro.android.mailapp.mails.usecase

class ShowAttachmentsUseCase
