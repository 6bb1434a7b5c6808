/*
 * Declares an empty class with no constructor parameters, members or behaviour.
 */
package de.pelraro.android.mailapp.compose.sendSms

class SendSmsUseCase
