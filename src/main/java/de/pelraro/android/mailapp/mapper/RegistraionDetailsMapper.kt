/*
 * Maps the registration DTO to a model whose flag is true only when registrationOpen equals 1.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.RegistraionDetailsDto
import de.pelraro.android.mailapp.model.RegistrationDetails

fun RegistraionDetailsDto.toRegistrationDetails(): RegistrationDetails {
    return RegistrationDetails(
        registrationOpen == 1
    )
}
