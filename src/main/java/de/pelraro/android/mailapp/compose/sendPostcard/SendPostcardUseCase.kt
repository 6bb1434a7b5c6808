/*
 * Declares an empty use-case class with no members or behaviour.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

class SendPostcardUseCase
