/*
 * Saves one attachment section of a message into a server folder for the selected account and
 * returns the saved filename. It checks the network, refreshes the account, then reads the
 * repository's response: an error message wins over a filename.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import javax.inject.Inject

class SaveAttachmentOnlineUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {
    suspend operator fun invoke(
        folderName: String,
        uid: String,
        section: String,
        targetFolder: String
    ): Result<String> {
        if (!hasNetwork()) return Result.failure(Exception("No network"))

        val account = accountRepository.selectedAccount

        // The account is refreshed before the repository call so that call uses its current state.
        accountRepository.refresh(account)
        // getOrNull turns a failed repository Result into null, so that case falls through to the
        // generic failure below.
        val saveResult = mailListRepository.saveAttachmentOnline(
            account = account,
            folderName = folderName,
            uid = uid,
            section = section,
            saveInFolder = targetFolder
        ).getOrNull()

        // error
        if (saveResult?.error != null) {
            return Result.failure(Exception(saveResult.error))
        }

        // success
        if (saveResult?.filename != null) {
            return Result.success(saveResult.filename!!)
        }

        // Reached when the response carries neither an error nor a filename.
        return Result.failure(Exception("Unknown Error"))
    }
}
