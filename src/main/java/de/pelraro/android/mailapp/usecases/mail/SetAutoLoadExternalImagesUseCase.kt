/*
 * Holds a MailRepository injected through the constructor and declares no members of its own.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.repository.MailRepository
import javax.inject.Inject

class SetAutoLoadExternalImagesUseCase @Inject constructor(
    private val mailListRepository: MailRepository
)
