/*
 * Returns the account-wide external-image auto-load setting from the repository, with no
 * per-message lookup.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import javax.inject.Inject

class GlobalAutoLoadExternalImagesUseCase @Inject constructor(private val mailListRepository: MailRepository) {
    operator fun invoke(account: Account): Boolean =
        mailListRepository.globalAutoLoadExternalImages(account)
}
