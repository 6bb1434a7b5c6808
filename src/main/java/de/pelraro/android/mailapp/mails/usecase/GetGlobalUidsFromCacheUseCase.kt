package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.list.MailRepository
import javax.inject.Inject

class GetGlobalUidsFromCacheUseCase @Inject constructor(
    private val mailListRepository: MailRepository,
    private val accountRepository: AccountRepository
) {
    /**
     * Returns the global UIDs cached for folderName. It uses the given account, or the selected
     * account when none is passed, and logs how many UIDs were found.
     */
    operator fun invoke(folderName: String, account: Account? = null): ArrayList<String> {
        val currentAccount = account ?: accountRepository.getSelectedAccount()
        // The account's mailMd5 scopes the cache lookup, so different accounts never mix UIDs.
        val globalUids =
            mailListRepository.getGlobalUidsFromCache(folderName, currentAccount.mailMd5)

        MyLog.e("MailHeaderPagingSource", "GetGlobalUidsFromCacheUseCase globalUids:${globalUids.size}")

        return globalUids
    }
}
