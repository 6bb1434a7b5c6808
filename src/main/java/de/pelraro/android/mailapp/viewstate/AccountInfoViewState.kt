/*
 * Declares an empty class with no fields, so instances carry no state.
 */
package de.pelraro.android.mailapp.viewstate

class AccountInfoViewState
