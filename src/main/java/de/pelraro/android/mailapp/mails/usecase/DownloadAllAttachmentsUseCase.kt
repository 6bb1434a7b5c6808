/*
 * Gathers every attachment of a mail as a local file. Copies already in the app cache folder named
 * after the mail's uid are reused, and the rest are fetched one by one through
 * DownloadAttachmentUseCase. downloadStarted runs once, and only when at least one attachment has
 * to be fetched. A failed download is dropped without any signal, so the result can be shorter
 * than the header's list.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import java.io.File
import javax.inject.Inject

class DownloadAllAttachmentsUseCase @Inject constructor(
    private val downloadAttachmentUseCase: DownloadAttachmentUseCase
) {

    suspend operator fun invoke(
        header: MailHeader,
        downloadStarted: () -> Unit
    ): ArrayList<Attachment> {
        val attachments = ArrayList<Attachment>()
        val attachmentsToDownload = ArrayList<AttachmentInfo>()
        header.attachmentInfo.forEach { attachment ->
            kotlin.run {
                val filename: String = attachment.filename
                val cacheDir = File(MailApp.getInstance().cacheDir, header.uid)
                val file = File(cacheDir, filename)
                // A filename such as "../x" resolves outside the per-mail folder, so it is never
                // read from disk and goes to the downloader.
                if (isInsideDir(cacheDir, file) && file.exists()) {
                    attachments.add(Attachment.fromLocalFile(file))
                } else {
                    attachmentsToDownload.add(attachment)
                }
            }
        }
        if (attachmentsToDownload.isNotEmpty()) {
            downloadStarted.invoke()
            val notExists = ArrayList(attachmentsToDownload.filter {
                val dir = File(MailApp.getInstance().cacheDir, header.uid)
                val file = File(dir, it.filename)
                !isInsideDir(dir, file) || !file.exists()
            })
            // Downloaded files are appended after the cached ones, so the result is not in header
            // order.
            for (attachment in notExists) {
                downloadAttachmentUseCase.invoke(header.folder, header.uid, attachment)
                    .getOrNull()
                    ?.let { file ->
                        attachments.add(Attachment.fromLocalFile(file))
                    }
            }
        }
        return attachments
    }

    /**
     * Canonical paths resolve ".." and links. The added separator means dir itself does not count
     * as inside, and "/cache/12" does not match "/cache/123/a".
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }
}
