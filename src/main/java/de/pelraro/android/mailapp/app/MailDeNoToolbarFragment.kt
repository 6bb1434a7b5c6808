package de.pelraro.android.mailapp.app

/***
 * this should be used on fragments without a toolbar
 *
 */
abstract class MailDeNoToolbarFragment<VIEW_STATE, NOTIFICATION> :
	MailDeFragment<VIEW_STATE, NOTIFICATION>()
