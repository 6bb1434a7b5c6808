/*
 * Response that carries one integer, updateMessage, as an ApiResponse subtype.
 */
package de.pelraro.android.mailapp.api.response

data class AppVersionResponse(
    var updateMessage: Int
):ApiResponse()
