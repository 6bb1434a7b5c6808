/*
 * Converts SMS pricing details between DTO strings and the model. Null fields become 0, and the
 * price is divided by 1000 on read and multiplied by 1000 on write.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.SmsDetails
import de.pelraro.android.mailapp.model.SmsDetailsDto

fun SmsDetailsDto.map(): SmsDetails {
    return SmsDetails(this.avail?.toInt() ?: 0, (this.price?.toDouble() ?: 0.0) / 1000, this.chars?.toInt() ?: 0, this.multi?.toInt() ?: 0, this.chain?.toInt() ?: 0)
}

fun SmsDetails.toDto(): SmsDetailsDto {
    return SmsDetailsDto(
        available.toString(),
        (price * 1000).toString(),
        characters.toString(),
        multi.toString(),
        chain.toString()
    )
}
