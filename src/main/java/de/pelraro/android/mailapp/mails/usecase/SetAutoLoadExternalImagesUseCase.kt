/*
 * Declares SetAutoLoadExternalImagesUseCase, which is injected with a MailRepository but has no
 * methods.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.mails.list.MailRepository
import javax.inject.Inject

class SetAutoLoadExternalImagesUseCase @Inject constructor(
    private val mailListRepository: MailRepository,

    )
