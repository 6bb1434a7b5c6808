/*
 * Declares DeleteReceipientUseCase, a class without members, state or behavior.
 */
package de.pelraro.android.mailapp.compose.sendMail

class DeleteReceipientUseCase {
}
