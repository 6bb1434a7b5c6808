/*
 * Gson model for a mail view response: header, body, and flags about removed external resources
 * and image loading.
 */
package de.pelraro.android.mailapp.mails.maildetails

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse
import de.pelraro.android.mailapp.mails.list.model.MailHeaderDto

class ViewMailResponse : ApiResponse() {

    @SerializedName("mailheader")
    var header: MailHeaderDto? = null

    @SerializedName("removedExternalResources")
    var removedExternalResources: Boolean = false

    @SerializedName("body")
    var body: String = ""

    @SerializedName("forceLoadImages")
    private var forceLoadImages: Int = 0
    /**
     * The server sends this flag as an integer. Only 1 counts as true, so 0, 2 or a missing field
     * read as false.
     */
    fun forceLoadImages() = forceLoadImages == 1
}
