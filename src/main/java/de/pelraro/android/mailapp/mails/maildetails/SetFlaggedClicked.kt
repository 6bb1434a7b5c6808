package de.pelraro.android.mailapp.mails.maildetails

import de.pelraro.android.mailapp.mails.list.model.MailHeader

/**
 * Toggles the flagged state of the mail and sends it to the server.
 */
fun setFlaggedInBackground(header: MailHeader, fragment: MailDetailFragment) {
    // Computed once so the local flag and the server request use the same value.
    val set = !header.isFlagged
    header.setFlag("\\Flagged", set)

    // The local copy and the widget update before the server call, and the empty callback ignores
    // its result.
    fragment.listVm.update(header)
    fragment.listVm.updateWidget()
    fragment.listVm.setMailFlag(
        null,
        null,
        setOf(header).map { it.globalUid },
        "\\Flagged",
        set
    )
    { }
}
