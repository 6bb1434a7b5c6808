/*
 * Downloads one inline image of a mail, addressed by folder, uid and content id, and returns the
 * raw ResponseBody without caching it. It first requires a network connection and refreshes the
 * selected account, then makes the request with that same account.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import javax.inject.Inject
import okhttp3.ResponseBody

class GetInlineImageUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {
    suspend operator fun invoke(folder: String, uniqueId: String, cid: String): Result<ResponseBody> {
        // Make sure we have a network connection
        if (!hasNetwork()) {
            return Result.failure(Exception("No network"))
        }

        // Refresh user
        val currentSelectedAccount = accountRepository.getSelectedAccount()
        accountRepository.refresh(currentSelectedAccount)

        val responseBody = mailListRepository.getInlineImage(
            account = currentSelectedAccount,
            folder = folder,
            originalUid = uniqueId,
            cid = cid
        )
            .getOrElse { return Result.failure(it) }

        // A successful result can still hold a null body, and that case becomes the generic
        // failure.
        if (responseBody != null) {
            return Result.success(responseBody)
        }

        return Result.failure(Exception("Unknown Error"))
    }
}
