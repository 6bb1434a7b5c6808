package de.pelraro.android.mailapp.addressbook.model

import de.pelraro.android.mailapp.api.ApiResponse

/**
 * API addressbook model.
 */
data class AddressbookDto(
    var contacts: Map<String, ContactDto>
) : ApiResponse()
