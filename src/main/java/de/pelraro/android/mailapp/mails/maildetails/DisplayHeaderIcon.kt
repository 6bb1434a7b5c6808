package de.pelraro.android.mailapp.mails.maildetails

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.model.MailHeader

/**
 * Loads the mail icon for the header and shows it in the detail view.
 */
suspend fun displayHeaderDetails(email: MailHeader, fragment: MailDetailFragment) {

    // Loads the icon before touching the view, since this call may suspend.
    val mailIcon = MailApp.instance.addressbookRepository.getMailIcon(email, 40f, 14f)

    // The caller must resume on the main thread, because Android allows view changes only there.
    fragment.binding.ivMailIcon.setImageBitmap(mailIcon)
}
