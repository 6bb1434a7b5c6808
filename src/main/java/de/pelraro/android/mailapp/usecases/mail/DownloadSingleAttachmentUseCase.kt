/*
 * Downloads one mail attachment into a cache folder for the selected account and returns the
 * cached file, without downloading again if the file already exists. The request is turned into a
 * sanitized cache path and checked so it cannot leave its folder. The existing-file and network
 * checks come next, and only then is the repository download run inside the base class's
 * refreshAndExecute. That block maps the download result or exception to an ApiState. A success is
 * then written to disk on the IO dispatcher.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AttachmentInfo
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException

class DownloadSingleAttachmentUseCase @Inject constructor(
    private val mailListRepository: MailRepository,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<DownloadSingleAttachmentUseCase.Parameters, UseCaseResult<File>>(
    coroutineContextProvider, refreshTokens
) {

    /**
     * The raw folderName and attachment.section go to the repository as given; only the sanitized
     * copies are used for the local cache path.
     */
    data class Parameters(
        val folderName: String,
        val uid: String,
        val attachment: AttachmentInfo
    )

    /**
     * The cache is checked before the network, so an attachment that was already downloaded can be
     * opened offline.
     */
    override suspend fun executeInBackground(request: Parameters): UseCaseResult<File> {
        val account = getSelectedAccountUseCase() ?: return UseCaseResult.Error(AppError.NoAcountSelected)
        val mailMd5 = account.mailMd5

        // sanitizing values
        val folderName = request.folderName.replace("%2F", "/").replace(" ", "_").replace("\t", "_")
        /**
         * The folder path is built from the account's mailMd5 and the uid, so each account and
         * mail gets its own folder; e.g. "INBOX%2FWork Items" becomes
         * "mails/INBOX/Work_Items/attachments/<uid>".
         */
        val folder = Cache.getFolder("mails/${folderName}/attachments/${request.uid}", mailMd5)

        // sanitizing values
        val attachmentName = request.attachment.filename.replace("%2F", "/").replace(" ", "_")
            .replace("\t", "_")
        val attachmentFile = File(folder, attachmentName)
        /**
         * A name like "../../x" resolves outside the folder and is rejected here, before any
         * network request is made.
         */
        if (!isInsideFolder(folder, attachmentFile)) {
            return UseCaseResult.Error(MailError.CreateCacheFileError)
        }
        /**
         * A failed write deletes the file (see the catch below), so an existing file is taken to
         * be a complete earlier download.
         */
        if (attachmentFile.exists()) {
            return UseCaseResult.Success(attachmentFile)
        }

        val hasNetwork = accountUseCases.hasNetwork
        if (!hasNetwork()) {
            return UseCaseResult.Error(AppError.NoNetworkError)
        }

        val apiResult = refreshAndExecute(account) {
            val result = mailListRepository.downloadAttachment(
                account,
                request.folderName,
                request.uid,
                request.attachment.section
            )
            val exception = result.exceptionOrNull()
            val response = result.getOrNull()

            // A failed DNS lookup is reported as no network instead of being read as an HTTP
            // status.
            if (exception is UnknownHostException) {
                ApiState.Error(AppError.NoNetworkError)
            } else {

                val isImage = response is Bitmap

                // Non-HTTP exceptions and a missing exception both count as 200 and fall through
                // to the else branch; e.g. an IOException with a null response ends as
                // UnknownError.
                val errorCode = if (exception is HttpException) {
                    exception.code()
                } else {
                    HttpURLConnection.HTTP_OK
                }

                when (errorCode) {

                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        ApiState.Error(TokenError.InvalidAccessTokenError)
                    }

                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        ApiState.Error(
                            AppError.ApiException(exception)
                        )
                    }

                    HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        ApiState.Error(AppError.ServerError)
                    }

                    else -> {
                        // An error string in the response body takes precedence over the data;
                        // unknown strings become a generic ApiError carrying the raw error and
                        // description.
                        if (response is ApiResponse && !response.error.isNullOrEmpty()) {
                            val appError = when (response.error) {

                                "maintenance" -> AppError.MaintenanceError
                                "account_disabled" -> AppError.AccountDisabledError(account)
                                "invalid_token" -> if (account != null && response.errorDescription == "Invalid refresh token") {
                                    TokenError.InvalidRefreshTokenError(account)
                                } else {
                                    TokenError.InvalidAccessTokenError
                                }

                                "invalid_client" -> TokenError.InvalidClientError
                                "invalid_apiversion" -> AppError.InvalidApiVersion
                                "unknown_error" -> AppError.UnknownError
                                else -> null
                            }

                            ApiState.Error(
                                appError
                                    ?: AppError.ApiError(
                                        response.error ?: "unknown_error",
                                        response.errorDescription ?: "unknown_error"
                                    )
                            )

                        } else {
                            // Success needs a non-null response and no exception at all.
                            if (response != null && (isImage || response is ResponseBody || errorCode == HttpURLConnection.HTTP_OK) && exception == null) {
                                ApiState.Success(response as ResponseBody)
                            } else {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }
            }
        }

        return when (apiResult) {
            is ApiState.Error -> UseCaseResult.Error(apiResult.error)
            is ApiState.Success -> {
                // The folder and file are created only after a successful download, so failures
                // leave no empty files behind.
                withContext(Dispatchers.IO) {
                    if (folder.exists() || folder.mkdirs()) {
                        if (attachmentFile.exists() || attachmentFile.createNewFile()) {
                            // If the write fails, the partial file is removed and the exception is
                            // rethrown to the caller.
                            try {
                                // bytes() reads the whole body into memory before it is written
                                // out.
                                FileOutputStream(attachmentFile).use { file ->
                                    file.write(apiResult.data.bytes())
                                }
                            } catch (e: Exception) {
                                attachmentFile.delete()
                                throw e
                            }
                            UseCaseResult.Success(attachmentFile)
                        } else {
                            UseCaseResult.Error(MailError.CreateCacheFileError)
                        }
                    } else {
                        UseCaseResult.Error(MailError.CreateCacheFileError)
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The appended separator means "/c/a" does not
     * accept "/c/ab/x", and the folder itself does not count as inside.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val folderPath = folder.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(folderPath + File.separator)
    }
}
