/*
 * Converts fax details between DTO and model; DTO prices are in thousandths, so 2500 maps to 2.5
 * and back to "2500.0".
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.FaxDetails
import de.pelraro.android.mailapp.model.FaxDetailsDto

fun FaxDetailsDto.map(): FaxDetails = FaxDetails(
    avail.toInt(),
    price.toDouble() / 1000,
    priceInt.toDouble() / 1000,
    cover
)

fun FaxDetails.toDto(): FaxDetailsDto = FaxDetailsDto(
    available.toString(),
    (price * 1000.0).toString(),
    (priceInternational * 1000.0).toString(),
    cover
)
