/*
 * Nullable string form of the five SMS values, with no parceling support.
 */
package de.pelraro.android.mailapp.model

data class SmsDetailsDto(val avail: String?,
                         val price: String?,
                         val chars: String?,
                         val multi: String?,
                         val chain: String?)
