/*
 * Declares ShowInlineImageUseCase as an empty class without constructor parameters or members.
 */
package de.pelraro.android.mailapp.usecases.mail

class ShowInlineImageUseCase
