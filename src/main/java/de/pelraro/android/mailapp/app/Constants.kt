/*
 * Declares a shared integer constant, MAIL_TEASER_LENGTH, set to 200.
 */
package de.pelraro.android.mailapp.app

object Constants {
	const val MAIL_TEASER_LENGTH = 200
}
