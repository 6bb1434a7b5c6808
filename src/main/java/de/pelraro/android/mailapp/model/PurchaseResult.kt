/*
 * Wraps a list of Me values so they can travel as one value.
 */
package de.pelraro.android.mailapp.model

data class PurchaseResult(val meList: List<Me>)
