/*
 * Carries mail header DTOs in a hash map keyed by string.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.MailHeaderDto

data class MailHeaderResponse(var mailheaders: HashMap<String, MailHeaderDto>) : ApiResponse()
