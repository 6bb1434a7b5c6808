/*
 * Logs how many global UIDs arrive and hands them, with the folder name and account, to the mail
 * repository to store in its cache; nothing is returned or checked.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.utilities.MyLog
import javax.inject.Inject

class WriteGlobalUidsToCacheUseCase @Inject constructor(
    private val mailListRepository: MailRepository
) {
    operator fun invoke(account: Account, folderName: String, globalUids: List<String>) {
        MyLog.d("MailHeaderPagingSource", "WriteGlobalUidsToCacheUseCase globalUids:"+globalUids.size)
        mailListRepository.writeGlobalUidsToCache(folderName, globalUids, account)
    }
}
