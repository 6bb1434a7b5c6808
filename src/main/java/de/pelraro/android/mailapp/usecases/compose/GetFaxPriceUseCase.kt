/*
 * Estimates the price of a fax to the given receivers. When me.fax.available is 0, it charges each
 * receiver once per content unit, counting the text and any file as one unit each, at the domestic
 * or international rate chosen by number prefix. Otherwise it returns 0.0.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ContactBubble
import java.io.File
import javax.inject.Inject

class GetFaxPriceUseCase @Inject constructor() {

    operator fun invoke(account: Account, receivers: List<ContactBubble>, text: String, uploadFile: File?, onlineStorageFileId: String?): Double {
        val me = account.me!!
        return if (me.fax.available == 0) {
            val length = if (text.isNotEmpty()) 1 else 0
            val files = if (uploadFile != null || onlineStorageFileId != null) 1 else 0
            var shortDistance = 0
            var internationalDistance = 0
            if (receivers.isNotEmpty()) {
                receivers.forEach {
                    // Throws if a receiver has no cleared number.
                    val data = it.cleareddata!!
                    if (isInternationalFaxNumber(data)) {
                        internationalDistance++
                    } else {
                        shortDistance++
                    }
                }
            }
            // Example: text plus a file gives factor 2, so two domestic receivers and one
            // international receiver cost 4 × price + 2 × priceInternational.
            val price = me.fax.price * shortDistance * (length + files).toDouble()
            val priceInternational = me.fax.priceInternational * internationalDistance * (length + files).toDouble()
            price + priceInternational
        } else {
            0.0
        }
    }

    // Non-German numbers and German 018/0700 numbers are charged at the international rate
    private fun isInternationalFaxNumber(number: String): Boolean {
        return number.startsWith("004918") || number.startsWith("0049700") || !number.startsWith("0049")
    }
}
