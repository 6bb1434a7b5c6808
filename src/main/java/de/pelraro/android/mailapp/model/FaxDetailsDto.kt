/*
 * Carries fax availability, prices and cover, each kept as a string.
 */
package de.pelraro.android.mailapp.model

data class FaxDetailsDto(val avail: String, val price: String, val priceInt: String, val cover: String)
