/*
 * Carries compressed global mail ids and string-keyed headers, without data-class equals or copy.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.CompressedList
import de.pelraro.android.mailapp.model.MailHeaderDto

class MailSearchResponse(
    var globalMailIds: CompressedList,
    var mailheaders: HashMap<String, MailHeaderDto>
) : ApiResponse()
