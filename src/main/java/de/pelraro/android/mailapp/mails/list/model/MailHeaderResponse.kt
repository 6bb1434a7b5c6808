package de.pelraro.android.mailapp.mails.list.model

import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.ApiResponse

/**
 * DTO: MailHeaderResponse
 */
class MailHeaderResponse : ApiResponse() {
    /** Mailheader */
    @SerializedName(value = "mailheaders")
    var mailheaders: HashMap<String, MailHeaderDto> = HashMap()
}
