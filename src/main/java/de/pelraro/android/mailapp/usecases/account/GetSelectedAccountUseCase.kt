/*
 * Returns whichever account the repository currently reports as selected, getting the repository
 * from its Provider on each call.
 */
package de.pelraro.android.mailapp.usecases.account

import de.pelraro.android.mailapp.repository.AccountRepository

import javax.inject.Inject
import javax.inject.Provider

class GetSelectedAccountUseCase @Inject constructor(
    private val accountRepository: Provider<AccountRepository>
) {

    operator fun invoke() = accountRepository.get().getSelectedAccount()
}
