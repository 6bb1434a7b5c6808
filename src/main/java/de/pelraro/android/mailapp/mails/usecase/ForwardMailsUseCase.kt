/*
 * Declares an empty class with no constructor parameters or members.
 */
package de.pelraro.android.mailapp.mails.usecase

class ForwardMailsUseCase
