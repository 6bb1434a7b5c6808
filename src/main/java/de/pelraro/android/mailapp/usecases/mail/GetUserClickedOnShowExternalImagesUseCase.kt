/*
 * Asks the repository whether the user chose to show external images for a single message, using
 * the account and the header's folder and uid as the key.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.MailRepository
import javax.inject.Inject

class GetUserClickedOnShowExternalImagesUseCase @Inject constructor(private val mailListRepository: MailRepository) {
    operator fun invoke(account: Account, mail: MailHeader): Boolean =
        mailListRepository.getUserClickedOnShowExternalImages(
            account,
            mail.folder,
            mail.uid
        )
}
