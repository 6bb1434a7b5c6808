/*
 * Thin pass-through for per-account display settings, such as automatic loading of embedded and
 * external images, preview line count and advanced appearance. Every read and write goes straight
 * to MailRepository, and nothing is stored here.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.MailRepository
import javax.inject.Inject

/**
 * Methods to handle settings that impact the UI behaviour
 */
class EmailDisplaySettingsUseCase @Inject constructor(
    private val mailListRepository: MailRepository
) {

    fun setAutoLoadEmbeddedImages(account: Account, isChecked: Boolean) {
        mailListRepository.setAutoLoadEmbeddedImages(account, isChecked)
    }

    fun setAutoLoadExternalImages(account: Account, isChecked: Boolean) {
        mailListRepository.setAutoLoadExternalImages(account, isChecked)
    }

    fun globalAutoLoadExternalImages(account: Account): Boolean {
        return mailListRepository.globalAutoLoadExternalImages(account)
    }

    fun globalAutoLoadEmbeddedImages(account: Account): Boolean {
        return mailListRepository.globalAutoLoadEmbeddedImages(account)
    }

    fun getPreviewMaxLines(account: Account): Int {
        return mailListRepository.getPreviewMaxLines(account)
    }

    /**
     * Stores the number of lines shown in mail previews for the account; the repository call's
     * value is returned directly.
     */
    fun setPreviewMaxLines(account: Account, lines: Int) {
        return mailListRepository.setPreviewMaxLines(account, lines)
    }

    /**
     * Unlike the other methods, this one accepts a null account, which is passed unchanged to the
     * repository.
     */
    fun isAdvancedAppearance(account: Account?): Boolean {
        return mailListRepository.isAdvancedAppearance(account)
    }

    fun setAdvancedAppearance(account: Account, advancedAppearance: Boolean) {
        return mailListRepository.setAdvancedAppearance(account, advancedAppearance)
    }

    /**
     * Per-mail setting keyed by the header, separate from the account-wide image settings above.
     */
    fun getForceLoadImages(account: Account, header: MailHeader): Boolean {
        return mailListRepository.getForceLoadImages(account, header)
    }

}
