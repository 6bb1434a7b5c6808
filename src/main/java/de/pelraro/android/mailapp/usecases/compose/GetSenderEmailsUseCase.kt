/*
 * Lists the sender addresses: the active addresses from the selected account's me profile, else
 * the account email, else nothing.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.usecases.account.AccountUseCases

import javax.inject.Inject

class GetSenderEmailsUseCase @Inject constructor(private val accountUseCases: AccountUseCases) {
    operator fun invoke(): List<String> {
        val account = accountUseCases.getSelectedAccount.invoke() ?: return listOf()
        return account.me?.allActiveEmailAddresses?.mails() ?: listOf(account.email)
    }
}
