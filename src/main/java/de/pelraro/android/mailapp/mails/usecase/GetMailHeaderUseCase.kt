/*
 * Exposes a mail's header as LiveData by passing the globalUid straight to
 * MailRepository.getMailHeaderByUid.
 */
package de.pelraro.android.mailapp.mails.usecase

import androidx.lifecycle.LiveData

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.list.model.MailHeader

import javax.inject.Inject

class GetMailHeaderUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val hasNetwork: CheckHasNetworkUseCase,
) {
    /**
     * The LiveData value may be null, and no network or account check happens here.
     */
    operator fun invoke(globalUid: String): LiveData<MailHeader?> {
        return mailListRepository.getMailHeaderByUid(globalUid)
    }
}
