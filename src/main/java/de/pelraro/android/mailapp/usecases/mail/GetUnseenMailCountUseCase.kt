/*
 * Counts the messages in the cached INBOX headers of an account whose seen flag is false, without
 * any network request.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import javax.inject.Inject

class GetUnseenMailCountUseCase @Inject constructor(private val mailRepository: MailRepository) {
    /**
     * An empty cache gives 0, and only the folder named "INBOX" is counted.
     */
    suspend operator fun invoke(account: Account): Int =
        mailRepository.getHeadersOfFolderFromCache(
            account,
            "INBOX"
        ).count { mail -> !mail.isSeen }
}
