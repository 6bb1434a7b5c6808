/*
 * Keeps a header's To recipients whose address is not among the account's active addresses, for
 * reply-all. account.me must be set, because it is dereferenced with !!.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.model.MailHeader

import javax.inject.Inject

class GetToPairsWithoutOwnEmailUseCase @Inject constructor () {

    operator fun invoke(account: Account, header: MailHeader): List<EmailNamePair> {
        val activeEmails = account.me!!.allActiveEmailAddresses.mails()
        return header
            .toArray
            .filterNot{activeEmails.contains(it.email)}
    }
}
