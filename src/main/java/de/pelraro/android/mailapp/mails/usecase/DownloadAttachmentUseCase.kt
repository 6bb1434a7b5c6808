/*
 * Returns one attachment as a file in a cache folder built from the folder name and uid and keyed
 * by the selected account's mailMd5. It downloads the file only when no copy exists yet. Before
 * the download, the network is checked and the account is refreshed, and then the body is written
 * to disk on the IO dispatcher. Every failure comes back as a Result with the same generic
 * message, except a write error, which is thrown.
 */
package de.pelraro.android.mailapp.mails.usecase

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.list.MailRepository
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadAttachmentUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mailListRepository: MailRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {

    suspend operator fun invoke(
        folderName: String,
        uid: String,
        attachment: AttachmentInfo
    ): Result<File> {
        val md5 = accountRepository.selectedAccount.mailMd5
        val baseName = "mails/$folderName/attachments/$uid"
        val cacheDir = Cache.getFolder(baseName, md5)
        val file = File(cacheDir, attachment.filename)
        // Names that escape the attachment folder are rejected before any file access.
        if (!isInsideDir(cacheDir, file)) {
            return Result.failure(Exception("Download failed"))
        }
        if (file.exists()) {
            return Result.success(file)
        } else {
            // When offline and with no cached copy, the call fails without reaching the
            // repository.
            if (!hasNetwork.invoke()) {
                return Result.failure(Exception("Download failed"))
            }

            val account = accountRepository.selectedAccount
            accountRepository.refresh(account)
            val downloadResult =
                mailListRepository.downloadAttachment(
                    account,
                    folderName, uid,
                    attachment.section,
                    attachment.filename
                )
            if (downloadResult.isSuccess) {
                val body = downloadResult.getOrNull()
                // The exists check comes first because mkdirs returns false for a folder that is
                // already there.
                if (body == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
                    return Result.failure(Exception("Download failed"))
                }
                if (!file.exists()) {
                    if (!withContext(Dispatchers.IO) {
                            file.createNewFile()
                        }) {
                        return Result.failure(Exception("Download failed"))
                    }
                }
                withContext(Dispatchers.IO) {
                    try {
                        FileOutputStream(file).use { fos ->
                            fos.write(body.bytes())
                        }
                    } catch (e: Exception) {
                        // A half-written file is removed so a later call does not return it as a
                        // cached copy. The exception is rethrown rather than wrapped in a Result.
                        file.delete()
                        throw e
                    }
                }
                return Result.success(file)
            } else {
                return Result.failure(Exception("Download failed"))
            }
        }
    }

    /**
     * Same containment rule as in DownloadAllAttachmentsUseCase: the canonical file path must
     * begin with the folder path plus a separator.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }
}
