package de.pelraro.android.mailapp.mails.list.model

import com.google.gson.annotations.SerializedName

import de.pelraro.android.mailapp.api.ApiResponse

/**
 * DTO: MailSearchResponse
 */
class MailSearchResponse : ApiResponse() {
    /** MailsearchResult */
    @SerializedName(value = "globalMailIds")
    var globalMailIds: ArrayList<String> = ArrayList()

    /** Mailheaders */
    @SerializedName(value = "mailheaders")
    var mailheaders: HashMap<String, MailHeaderDto> = HashMap()
}
