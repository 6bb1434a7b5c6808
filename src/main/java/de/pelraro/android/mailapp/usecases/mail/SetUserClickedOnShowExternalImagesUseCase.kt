/*
 * Records through the repository that the user chose to show external images for one mail,
 * identified by its folder and uid within the given account.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.MailRepository

import javax.inject.Inject

class SetUserClickedOnShowExternalImagesUseCase @Inject constructor(private val mailListRepository: MailRepository) {
    operator fun invoke(
        account: Account,
        mail: MailHeader
    ) = mailListRepository.setUserClickedOnShowExternalImages(account, mail.folder, mail.uid)
}
