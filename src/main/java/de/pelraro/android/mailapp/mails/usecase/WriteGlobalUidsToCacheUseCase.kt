/*
 * Picks the account to use, taking the one passed in or else the currently selected account, logs
 * how many UIDs arrived, and hands the folder name, the UID list and that account's mailMd5 to the
 * mail repository to write into the local cache.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.list.MailRepository
import javax.inject.Inject

/**
 * Use case that writes global UIDs to the local cache of the given or the selected account.
 */
class WriteGlobalUidsToCacheUseCase @Inject constructor(
    private val mailListRepository: MailRepository,
    private val accountRepository: AccountRepository
) {
    operator fun invoke(folderName: String, globalUids: ArrayList<String>, account: Account? = null) {
        // An explicitly passed account always wins; the selected account is looked up only when
        // the argument is null or omitted.
        val accountToUse = account ?: accountRepository.getSelectedAccount()

        MyLog.e(
            "MailHeaderPagingSource",
            "WriteGlobalUidsToCacheUseCase globalUids:" + globalUids.size
        )
        mailListRepository.writeGlobalUidsToCache(folderName, globalUids, accountToUse.mailMd5)
    }
}
