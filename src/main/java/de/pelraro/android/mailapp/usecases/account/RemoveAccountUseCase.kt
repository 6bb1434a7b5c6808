/*
 * Deletes an account and its local data, keyed by its e-mail address. If the account is logged in
 * it is logged out first; then its notification channel, its entries in two preference stores and
 * its cache, all keyed by the account's MD5 mail value, are cleared. Finally it is dropped from
 * the account map and the sort order is rewritten from the remaining accounts.
 */
package de.pelraro.android.mailapp.usecases.account

import android.content.Context

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.settings.NotificationSettings
import de.pelraro.android.mailapp.utilities.MyLog

import javax.inject.Inject
import javax.inject.Provider

class RemoveAccountUseCase @Inject constructor(
    val accountRepository: Provider<AccountRepository>,
    val logoutUseCase: LogoutUseCase,
) {
    suspend operator fun invoke(mail: String) {
        MyLog.d(null)
        // An address with no entry in the map returns without changing anything.
        val account = accountRepository.get().accountMap[mail] ?: return

        val md5email = account.mailMd5

        if (account.loggedIn) {
            logoutUseCase(account)
        }

        NotificationSettings.deleteChannel(MailApp.instance.applicationContext, account)

        val prefs = MailApp.instance.prefs
        val preferences = MailApp.instance.getSharedPreferences("PushFragment", Context.MODE_PRIVATE)

        accountRepository.get().clearUserPrefs(prefs, md5email)
        accountRepository.get().clearUserPrefs(preferences!!, md5email)

        Cache.clearUserCache(md5email)

        accountRepository.get().accountMap.remove(mail)

        val currentAccounts = accountRepository.get().allAccounts
        // The account is filtered out of this list by address, so the sort order saved next no
        // longer contains it.
        currentAccounts.removeIf { mail == it.email }

        accountRepository.get().updateSortOrder(currentAccounts.map { it.email })
    }
}
