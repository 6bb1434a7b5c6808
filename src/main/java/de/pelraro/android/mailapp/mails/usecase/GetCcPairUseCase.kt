/*
 * Builds the Cc recipients for a reply. Only when replyAll is set does it copy each Cc entry of
 * the header, leaving out entries whose email matches one of the selected account's own addresses;
 * otherwise it returns an empty list.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import java.util.Locale
import javax.inject.Inject

class GetCcPairUseCase @Inject constructor(val accountRepository: AccountRepository) {

    operator fun invoke(header: MailHeader, replyAll: Boolean): List<EmailNamePair> {
        val user = accountRepository.getSelectedAccount()

        // The !! throws if the selected account has no me.
        val userEmails = user.me!!.addresses
        val copyList = java.util.ArrayList<EmailNamePair>()

        // Reply-To-All
        for (recipient in header.ccArray) {
            if (replyAll) {
                // The email is lowercased with Locale.ROOT only for this lookup; the added pair
                // keeps the original casing.
                if (!userEmails.contains(recipient.email.lowercase(Locale.ROOT))) {
                    copyList.add(EmailNamePair(recipient.email, recipient.name))
                }
            }
        }
        return copyList
    }
}
