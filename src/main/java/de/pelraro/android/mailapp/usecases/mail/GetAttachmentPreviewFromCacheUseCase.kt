/*
 * Loads a stored attachment preview image for one attachment part from the account's cache folder.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import java.io.File
import javax.inject.Inject

/**
 * Returns a bitmap from cache
 */
class GetAttachmentPreviewFromCacheUseCase @Inject constructor(
    private val mailListRepository: MailRepository,
    coroutineContextProvider: CoroutineContextProvider
) {

    /**
     * The path is "mails/<folder>/attachment_preview/<uniqueId>/<section>.png" under mailMd5.
     * Folder and uniqueId are used unsanitized here, unlike in the download use case.
     */
    fun invoke(
        account: Account,
        folder: String,
        uniqueId: String,
        section: String
    ): Bitmap {
        val mailMd5 = account.mailMd5
        val fileFolder = Cache.getFolder("mails/${folder}/attachment_preview/${uniqueId}", mailMd5)

        return mailListRepository.readImage(File(fileFolder, section + ".png"))

    }
}
