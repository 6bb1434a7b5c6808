/*
 * Logs out all logged-in accounts one after another, deactivating push with the device token where
 * possible and revoking each account's token, then refreshes the widget once after the loop.
 */
package de.pelraro.android.mailapp.usecases.account

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.usecases.UpdateWidgetUseCase
import javax.inject.Inject
import javax.inject.Provider

class LogoutAllUseCase @Inject constructor(
    private val accountRepository: Provider<AccountRepository>,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    coroutineContextProvider: CoroutineContextProvider
) {

    suspend operator fun invoke() {
        for (account in accountRepository.get().loggedInAccounts) {
            val deviceToken = MailApp.getDeviceToken()
            // A null or empty token skips push deactivation; revocation at the next step still
            // runs for the account.
            if (!deviceToken.isNullOrEmpty() && MailApp.isPushEnabled(account)) {
                accountRepository.get().deactivatePush(account, deviceToken)
            }
            accountRepository.get().revokeToken(account)
        }
        updateWidgetUseCase()
    }
}
