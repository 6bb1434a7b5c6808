/*
 * Response that holds a nullable EventDetails in details, derived from ApiResponse.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.EventDetails

data class EventDetailsResponse(
    var details: EventDetails?
): ApiResponse()
