/*
 * Data class of text, signature, sender-address and six nullable String reference fields; every
 * field has a default, so a no-argument call yields false flags, empty strings, an empty list and
 * nulls.
 */
package de.pelraro.android.mailapp.viewstate

data class NewMailViewState(
        val fromDraft: Boolean = false,
        val showSaveDraftMessage: Boolean = false,
        val initialText: String = "",
        val originalText: String = "",
        val useSignature: Boolean = false,
        val signature: String = "",
        val senderEmails: List<String> = emptyList(),
        val inReplyTo: String? = null,
        val inReplyToFolder: String? = null,
        val inReplyToUniqueId: String? = null,
        val forwardedFolder: String? = null,
        val forwardedUniqueId: String? = null,
        val oldUniqueIds: String? = null
)
