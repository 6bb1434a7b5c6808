/*
 * Declares MoveMailsUseCase as an empty class with no members.
 */
package de.pelraro.android.mailapp.mails.usecase

class MoveMailsUseCase
