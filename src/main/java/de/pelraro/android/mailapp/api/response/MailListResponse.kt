/*
 * Carries a compressed list of unique ids, headers keyed by string, and flags, which may be null.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.CompressedList
import de.pelraro.android.mailapp.model.Flags
import de.pelraro.android.mailapp.model.MailHeaderDto

data class MailListResponse(var uniqueIds: CompressedList, var mailheaders: HashMap<String, MailHeaderDto>, var flags: Flags?) : ApiResponse()
