/*
 * Gson-mapped reply carrying a single contact, read from the JSON field "contact" and null when
 * absent.
 */
package de.pelraro.android.mailapp.addressbook.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class GetContactResponse(
    @SerializedName("contact")
    var contact: ContactDto?
) : ApiResponse()
