/*
 * Logs out a single account: push is deactivated first when a device token exists and push is
 * enabled for that account, then its token is revoked and the widget refreshed.
 */
package de.pelraro.android.mailapp.usecases.account

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.usecases.UpdateWidgetUseCase
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val updateWidgetUseCase: UpdateWidgetUseCase
) {

    suspend operator fun invoke(account: Account) {
        val deviceToken = MailApp.getDeviceToken()
        if (!deviceToken.isNullOrEmpty() && MailApp.isPushEnabled(account)) {
            accountRepository.deactivatePush(account, deviceToken)
        }
        // Runs whether or not the push step was skipped.
        accountRepository.revokeToken(account)
        updateWidgetUseCase()
    }
}
