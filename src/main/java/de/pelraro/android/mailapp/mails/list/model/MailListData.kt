package de.pelraro.android.mailapp.mails.list.model

/**
 * Placeholder for loaded mail headers
 */
data class MailListData(
        val cache: Boolean,
        val searchResult: Boolean,
        val globalUids: ArrayList<String> = ArrayList(),
        val headers: List<MailHeader> = ArrayList()
)
