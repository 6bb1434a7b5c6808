/*
 * Field-less class declaration; instances hold no state of any kind.
 */
package de.pelraro.android.mailapp.viewstate

class CountryViewState
