/*
 * Holds a list of mail uids and headers with a refresh timestamp.
 */
package de.pelraro.android.mailapp.model

data class MailListData(
    val refreshDate: Long,
    val globalUidList: List<String>,
    val mailHeaders: List<MailHeader>
)
