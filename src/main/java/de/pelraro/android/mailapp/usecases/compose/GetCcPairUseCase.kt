/*
 * Builds the cc recipients for a reply by copying each entry of the original header's cc array
 * into a new EmailNamePair, filtered against the account's active addresses.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.model.MailHeader
import javax.inject.Inject

class GetCcPairUseCase @Inject constructor() {

    // Returns the cc recipients without the user's own active addresses; empty unless replying to all
    operator fun invoke(account: Account, header: MailHeader, replyAll: Boolean): List<EmailNamePair> {

        // Throws if the account has no me.
        val me = account.me!!
        val ccList = mutableListOf<EmailNamePair>()

        header.ccArray.forEach {
            val activeMails = me.allActiveEmailAddresses.mails()
            // Only the email is lowercased and compared; the name is copied along unchanged.
            if (replyAll && !activeMails.contains(it.email.lowercase())) {
                ccList.add(EmailNamePair(it.email, it.name))
            }
        }
        return ccList
    }
}
