/*
 * Holds one mail's uid, optional header and body; toString logs only the body length.
 */
package de.pelraro.android.mailapp.model

data class MailDetailData (
    val globalUid: String,
    val header: MailHeader?,
    val body: String?
)
{
    override fun toString(): String {
        return "MailDetailData(globalUid='$globalUid', header=$header, body.lenght=${body?.length})"
    }
}
