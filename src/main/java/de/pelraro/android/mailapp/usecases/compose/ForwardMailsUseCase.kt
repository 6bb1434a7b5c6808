/*
 * Declares ForwardMailsUseCase, a class with no constructor, members or behavior.
 */
package de.pelraro.android.mailapp.usecases.compose

class ForwardMailsUseCase
