/*
 * Exposes the repository's setForceLoadImages as a callable use case, passing account, header and
 * flag through unchanged and returning its result.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.MailRepository

import javax.inject.Inject

class SetForceLoadImagesUseCase @Inject constructor(private val repository: MailRepository) {
    operator fun invoke(
        account: Account,
        header: MailHeader,
        forceLoad: Boolean
    ) = repository.setForceLoadImages(account, header, forceLoad)
}
