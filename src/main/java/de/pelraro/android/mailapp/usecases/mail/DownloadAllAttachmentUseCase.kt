/*
 * Gathers every attachment of a mail header as local files. Attachments whose file already exists
 * in the app cache directory are reused, and the others are fetched one by one through the
 * single-attachment use case. The base class receives the token refresh use case and the coroutine
 * context provider. The first download error ends the run, and a mismatch between collected files
 * and the header's attachment list yields AttachmentNotFoundError.
 */
package de.pelraro.android.mailapp.usecases.mail

import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Attachment
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.io.File
import javax.inject.Inject

class DownloadAllAttachmentUseCase @Inject constructor(
    private val downloadSingleAttachmentUseCase: DownloadSingleAttachmentUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<MailHeader, UseCaseResult<ArrayList<Attachment>>>(
    coroutineContextProvider,
    refreshTokens
) {
    override suspend fun executeInBackground(header: MailHeader): UseCaseResult<ArrayList<Attachment>> {
        val cachedAttachments = arrayListOf<Attachment>()
        // The filter has a side effect: cached files are added to the result while filtering, so
        // only uncached entries remain.
        val notCachedAttachmentInfos = header.attachmentInfo.filter {

            val cacheFile = cacheFileFor(header.uid, it.filename)
            return@filter if (cacheFile != null && cacheFile.exists()) {
                cachedAttachments.add(Attachment.fromLocalFile(cacheFile))
                false
            } else {
                true
            }
        }

        if (notCachedAttachmentInfos.isNotEmpty()) {
            // A null cache path (a name resolving outside the uid folder) also lands here and is
            // downloaded.
            val remoteReadWithoutCacheAttachmentInfos =
                notCachedAttachmentInfos.filter { attachment_head ->
                    val cacheFile = cacheFileFor(header.uid, attachment_head.filename)
                    return@filter cacheFile == null || cacheFile.exists().not()
                }

            // Downloads run sequentially, and the first error returns at once, discarding files
            // already collected.
            remoteReadWithoutCacheAttachmentInfos.forEach { attachmentInfo ->
                when (val attachmentResult: UseCaseResult<File> =
                    downloadSingleAttachmentUseCase.executeInBackground(
                        DownloadSingleAttachmentUseCase.Parameters(header.folder, header.uid, attachmentInfo)
                    )) {
                    is UseCaseResult.Success -> {
                        cachedAttachments.add(Attachment.fromLocalFile(attachmentResult.data))
                    }
                    is UseCaseResult.Error -> return UseCaseResult.Error(attachmentResult.error)
                }
            }
        }

        // Example: three attachment infos with two cached and one downloaded gives 3 == 3, so
        // Success.
        return if (cachedAttachments.size == header.attachmentInfo.size) {
            UseCaseResult.Success(cachedAttachments)
        } else {
            UseCaseResult.Error(MailError.AttachmentNotFoundError)
        }
    }

    /**
     * Because the path is canonicalized, a filename like "../x" resolves outside the uid folder,
     * fails the prefix check and yields null.
     */
    private fun cacheFileFor(uid: String?, filename: String?): File? {
        val base = File(MailApp.instance.cacheDir, uid).canonicalFile
        val file = File(base, filename).canonicalFile
        return if (file.path.startsWith(base.path + File.separator)) file else null
    }
}
