/*
 * Passes the image autoload switches, the preview line count and the per-mail force-load flag
 * straight through to MailRepository without adding logic. Storage, defaults and valid ranges are
 * decided by the repository.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.mails.list.MailRepository
import javax.inject.Inject

class EmailDisplaySettingsUseCase @Inject constructor(
    private val mailListRepository: MailRepository
) {

    fun setAutoLoadEmbeddedImages(isChecked: Boolean) =
        mailListRepository.setAutoLoadEmbeddedImages(isChecked)

    fun setAutoLoadExternalImages(isChecked: Boolean) =
        mailListRepository.setAutoLoadExternalImages(isChecked)

    fun globalAutoLoadExternalImages(): Boolean = mailListRepository.globalAutoLoadExternalImages()

    fun globalAutoLoadEmbeddedImages(): Boolean = mailListRepository.globalAutoLoadEmbeddedImages()

    fun getPreviewMaxLines(): Int {
        return mailListRepository.getPreviewMaxLines()
    }

    fun setPreviewMaxLines(lines: Int) {
        mailListRepository.setPreviewMaxLines(lines)
    }

    /**
     * This flag is looked up per mail by folder and uid, apart from the two global autoload
     * settings.
     */
    fun getForceLoadImages(currentFolder: String, currentUid: String): Boolean =
        mailListRepository.getForceLoadImages(currentFolder, currentUid)
}
