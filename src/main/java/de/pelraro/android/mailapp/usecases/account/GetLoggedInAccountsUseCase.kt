/*
 * Returns the repository's current logged-in accounts, getting the repository from its Provider
 * anew on each invocation.
 */
package de.pelraro.android.mailapp.usecases.account

import de.pelraro.android.mailapp.repository.AccountRepository

import javax.inject.Inject
import javax.inject.Provider

class GetLoggedInAccountsUseCase @Inject constructor(
    private val accountRepository: Provider<AccountRepository>
) {

    operator fun invoke() = accountRepository.get().loggedInAccounts
}
