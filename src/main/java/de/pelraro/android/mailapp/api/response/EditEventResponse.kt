/*
 * Extends BasicApiResponse with a single nullable uid string.
 */
package de.pelraro.android.mailapp.api.response

data class EditEventResponse(
    var uid: String?
): BasicApiResponse()
