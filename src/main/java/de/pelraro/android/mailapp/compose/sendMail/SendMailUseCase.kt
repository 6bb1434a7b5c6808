/*
 * Defines a class with no members, state or behaviour of its own.
 */
package de.pelraro.android.mailapp.compose.sendMail

class SendMailUseCase {

}
