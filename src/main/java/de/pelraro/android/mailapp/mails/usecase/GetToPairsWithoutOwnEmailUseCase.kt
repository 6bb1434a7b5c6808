/*
 * Returns the mail's To recipients minus those whose email exactly matches one of the selected
 * account's own addresses.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.model.MailHeader

import javax.inject.Inject

class GetToPairsWithoutOwnEmailUseCase @Inject constructor(
    val accountRepository: AccountRepository,
) {
    operator fun invoke(headerData: MailHeader): List<EmailNamePair> {
        val account = accountRepository.selectedAccount
        // The selected account must have a non-null me.
        val aliases = account.me!!.addresses
        return headerData.toArray.filterNot { emailNamePair ->
            aliases.contains(emailNamePair.email)
        }
    }
}
