/*
 * Carries a draft's new uid, extending BasicApiResponse rather than ApiResponse.
 */
package de.pelraro.android.mailapp.api.response

data class SaveAsDraftResponse(var newUid: String) : BasicApiResponse()
