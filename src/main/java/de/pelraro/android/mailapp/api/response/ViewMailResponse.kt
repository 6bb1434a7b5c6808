/*
 * Carries one viewed mail's header, body and image-loading flags under Gson field names.
 */
package de.pelraro.android.mailapp.api.response

import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.model.MailHeaderDto

class ViewMailResponse : ApiResponse() {
    /**
     * Stored as an int; only 1 reads as true through forceLoadImages().
     */
    @SerializedName("forceLoadImages")
    private var forceLoadImages = 0
    @SerializedName("mailheader")
    var header: MailHeaderDto? = null

    @SerializedName("removedExternalResources")
    var removedExternalResources = false

    @SerializedName("body")
    var body = ""
    fun forceLoadImages(): Boolean {
        return forceLoadImages == 1
    }
}
