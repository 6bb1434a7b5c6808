/*
 * Maps postcard counts and prices between string-valued DTO fields and the model. Null fields
 * become 0, and prices on the wire are in thousandths, so "2500" becomes 2.5.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.PostcardDetails
import de.pelraro.android.mailapp.model.PostcardDetailsDto

fun PostcardDetailsDto.map(): PostcardDetails {
    return PostcardDetails(
        this.availNat?.toInt() ?: 0,
        this.availInt?.toInt() ?: 0,
        (this.priceNat?.toDouble() ?: 0.0) / 1000.0,
        (this.priceInt?.toDouble() ?: 0.0) / 1000.0
    )
}

/**
 * Prices are written back as Double strings, so 2.5 becomes "2500.0".
 */
fun PostcardDetails.toDto(): PostcardDetailsDto {
    return PostcardDetailsDto(
        availNational.toString(),
        availInternational.toString(),
        (priceNational * 1000).toString(),
        (priceInternational * 1000).toString()
    )
}
