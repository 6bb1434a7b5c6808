/*
 * Carries the token revocation result as a single string.
 */
package de.pelraro.android.mailapp.api.response

data class RevokeTokenResponse(var result: String) : ApiResponse()
