/*
 * Extends BasicApiResponse with a possibly null list of strings in successfulIds.
 */
package de.pelraro.android.mailapp.api.response

data class DeleteContactsResponse(
    var successfulIds: List<String>?,
): BasicApiResponse()
