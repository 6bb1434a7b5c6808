/*
 * Class with no members, so instances carry no data and compare by identity.
 */
package de.pelraro.android.mailapp.viewstate

class SignatureViewState {}
