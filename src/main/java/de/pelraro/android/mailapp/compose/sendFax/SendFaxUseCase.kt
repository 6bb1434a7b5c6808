/*
 * Declares SendFaxUseCase as an empty class with no members.
 */
package de.pelraro.android.mailapp.compose.sendFax

class SendFaxUseCase
