/*
 * Returns a preview bitmap for one attachment section of a mail, and serves it from a per-account
 * PNG cache whenever one exists. On a cache miss it needs a network connection. It then refreshes
 * the selected account, downloads the preview bytes and decodes them. Each decoded bitmap is
 * written back to the same cache file, so the next call for that section returns early. Every
 * failure is reported as a Result failure, not thrown.
 */
package de.pelraro.android.mailapp.mails.usecase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import java.io.File
import javax.inject.Inject

class GetAttachmentPreviewUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {
    suspend operator fun invoke(
        folder: String,
        uniqueId: String,
        section: String
    ): Result<Bitmap> {

        // The selected account's mailMd5 keys the cache folder, so each account reads and writes
        // its own previews.
        val mailMd = accountRepository.getSelectedAccount().mailMd5

        val previewFolder =
            Cache.getFolder("mails/$folder/attachment_preview/$uniqueId", mailMd)

        // For example, folder "INBOX", uniqueId "42" and section "2" resolve to
        // mails/INBOX/attachment_preview/42/2.png inside that account's cache folder.
        val previewFile = File(previewFolder, "$section.png")
        val cache = mailListRepository.readImage(previewFile)

        // Return quick from cached file
        if (cache != null) {
            return Result.success(cache)
        }

        // Make sure we have a network connection
        if (!hasNetwork()) {
            return Result.failure(Exception("No network"))
        }

        // Refresh user
        val currentSelectedAccount = accountRepository.getSelectedAccount()
        accountRepository.refresh(currentSelectedAccount)

        // getOrNull turns a failed request into null, which ends at the generic failure below.
        val responseBody =
            mailListRepository.getAttachmentPreview(
                account = currentSelectedAccount,
                folder = folder,
                originalUid = uniqueId,
                section = section
            ).getOrNull()

        if (responseBody != null) {
            val byteArray = responseBody.bytes()
            // decodeByteArray yields null for bytes it cannot decode as an image, and then nothing
            // is written to the cache.
            val previewBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                ?: return Result.failure(Exception("Unknown Error"))
            // Save downloaded preview bitmap
            mailListRepository.writeImage(previewFile, previewBitmap)
            return Result.success(previewBitmap)
        }

        return Result.failure(Exception("Unknown Error"))
    }
}
