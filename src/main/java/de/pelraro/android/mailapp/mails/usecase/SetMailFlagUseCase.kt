/*
 * Sets or clears a flag on mails, first in the local store and the widget, then on the server for
 * the selected account. The local update runs before the network check, so it stays in place even
 * when the method returns a "No network" failure.
 */
package de.pelraro.android.mailapp.mails.usecase

import android.text.TextUtils
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.list.model.UpdateMailsResponse
import javax.inject.Inject

class SetMailFlagUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {

    suspend operator fun invoke(
        folder: String?,
        uniqueIds: String?,
        globalMailIds: Collection<String>,
        flag: String,
        set: Boolean
    ): Result<UpdateMailsResponse?> {
        // update db
        val account = accountRepository.selectedAccount
        val headers = mailListRepository.getHeadersByGlobalUid(account, globalMailIds)
        // Only headers for which setFlag returns true are written back, and update gets none of
        // the rest.
        val changed = headers.filter { header -> header.setFlag(flag, set) }
        mailListRepository.update(*changed.toTypedArray())
        mailListRepository.updateWidget()

        if (!hasNetwork()) return Result.failure(Exception("No network"))
        accountRepository.refresh(account)
        // The global ids are joined with commas, so ["a", "b"] becomes "a,b", in the collection's
        // iteration order.
        val accountUids = TextUtils.join(",", globalMailIds)
        return mailListRepository.setMailFlag(
            account = account,
            folder = folder,
            uid = uniqueIds,
            accountUid = accountUids,
            flag = flag,
            set = set
        )
    }
}
