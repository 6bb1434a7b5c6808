/*
 * Holds an API response whose contacts map string keys to ContactDto entries.
 */
package de.pelraro.android.mailapp.model

import de.pelraro.android.mailapp.api.response.ApiResponse

data class AddressbookDto(
    var contacts: Map<String, ContactDto>
) : ApiResponse()
