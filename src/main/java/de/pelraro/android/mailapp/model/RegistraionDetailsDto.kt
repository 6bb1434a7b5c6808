/*
 * Carries the registration state as an Int inside an ApiResponse subtype.
 */
package de.pelraro.android.mailapp.model

import de.pelraro.android.mailapp.api.response.ApiResponse

data class RegistraionDetailsDto(val registrationOpen: Int) : ApiResponse()
