/*
 * Response that holds one nullable ContactDto in contact.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.ContactDto

data class GetContactResponse(
    var contact: ContactDto?
):ApiResponse()
