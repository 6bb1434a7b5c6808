/*
 * Downloads a storage file for an account into a per-account disk cache and returns the cached
 * file as an ApiState. Folder and filename are sanitized and turned into a cache path, which is
 * rejected if it resolves outside the account's storage folder. An existing cached file is
 * returned without a network call; otherwise the network is checked and the repository download
 * runs inside refreshAndExecute. HTTP codes and ApiResponse error strings are mapped to ApiState
 * errors, and a successful body is written to the cache file on the IO dispatcher.
 */
package de.pelraro.android.mailapp.usecases.storage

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
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.io.File
import java.io.FileOutputStream
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.HttpException

class DownloadFileUseCase @Inject constructor(
        private val storageRepository: StorageRepository,
        private val accountUseCases: AccountUseCases,
        refreshTokens: RefreshTokenUseCase,
        coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<DownloadFileUseCase.Parameters, ApiState<File>>(coroutineContextProvider, refreshTokens) {

    override suspend fun executeInBackground(request: Parameters): ApiState<File> {
        val mailMd5 = request.account.mailMd5
        // "%2F" becomes "/", so a folder or filename may name nested directories; spaces and tabs
        // become underscores, e.g. "a%2Fb c" gives "a/b_c".
        val folder = request.file.folder.replace("%2F", "/").replace(" ", "_").replace("\t", "_")
        val filename = request.file.filename.replace("%2F", "/").replace(" ", "_").replace("\t", "_")

        val cacheFolder = Cache.getFolder("storage/$folder", mailMd5)
        val cacheFile = File(cacheFolder, filename)
        // Because "/" and ".." survive sanitizing, a filename like "../../x" could resolve outside
        // the cache, so the canonical path must sit below the account's "storage" folder.
        if (!isInside(Cache.getFolder("storage", mailMd5), cacheFile)) {
            return ApiState.Error(MailError.CreateCacheFileError)
        }
        // Any existing file counts as a hit; nothing checks whether it is current.
        if (cacheFile.exists()) {
            return ApiState.Success(cacheFile)
        }

        if (!accountUseCases.hasNetwork()) {
            return ApiState.Error(AppError.NoNetworkError)
        }

        val downloadFileState = refreshAndExecute(request.account) {
            val fileResult = storageRepository.downloadStorageFile(request.account, request.file.id)

            // handle unknown host exception
            val e = fileResult.exceptionOrNull()
            // A failed host lookup is reported the same way as having no network.
            if (e is UnknownHostException) return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)

            val data: Any? = fileResult.getOrNull()
            // Without an HttpException the code defaults to 200, so non-HTTP failures fall through
            // to the last branches, where e != null yields UnknownError.
            val code = (e as? HttpException)?.code() ?: 200
            val isImage = data is Bitmap

            when {
                code == 401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                code == 403 -> ApiState.Error(AppError.ApiException(e))
                code == 500 -> ApiState.Error(AppError.ServerError)
                // Error strings in an ApiResponse are only examined when the code is not 401, 403
                // or 500.
                data is ApiResponse && !data.error.isNullOrEmpty() -> when {
                    data.error == "invalid_token" -> when {
                        data.errorDescription == "Invalid refresh token" -> {
                            ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                        }
                        else -> ApiState.Error(TokenError.InvalidAccessTokenError)
                    }
                    data.error == "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                    data.error == "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account))
                    data.error == "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                    data.error == "unknown_error" -> ApiState.Error(AppError.UnknownError)
                    data.error == "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                    else -> ApiState.Error(AppError.ApiError(data.error ?: "unknown_error", data.errorDescription ?: "unknown_error"))
                }
                // When e is null the code is always 200, so this branch reduces to data being
                // non-null.
                data != null && ((isImage) || (data is ResponseBody) || code == 200) && e == null -> {
                    ApiState.Success(data)
                }
                else -> ApiState.Error(AppError.UnknownError)
            }
        }

        // The cast assumes every state that is not Success is an ApiState.Error.
        if (downloadFileState !is ApiState.Success) return ApiState.Error((downloadFileState as ApiState.Error).error)

        return withContext(Dispatchers.IO) {
            // createNewFile is only attempted when the file is missing; a failed mkdirs or
            // createNewFile yields CreateCacheFileError.
            if ((!cacheFolder.exists() && !cacheFolder.mkdirs()) || (!cacheFile.exists() && !cacheFile.createNewFile())) {
                ApiState.Error(MailError.CreateCacheFileError)
            } else {
                try {
                    FileOutputStream(cacheFile).use { out ->
                        out.write((downloadFileState.data as ResponseBody).bytes())
                    }
                } catch (ex: Exception) {
                    // Deleting the partial file keeps a later call from returning a truncated file
                    // as a cache hit.
                    cacheFile.delete()
                    throw ex
                }

                ApiState.Success(cacheFile)
            }
        }
    }

    /**
     * Walks up the canonical parents of target and returns true only if one equals the canonical
     * base; canonicalizing resolves ".." segments, and a target equal to base itself gives false.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalFile
        var current: File? = target.canonicalFile.parentFile
        while (current != null) {
            if (current == basePath) return true
            current = current.parentFile
        }
        return false
    }

    /**
     * The account supplies mailMd5 for the cache location; the file supplies folder, filename and
     * the id sent to the repository.
     */
    data class Parameters(val account: Account, val file: StorageFile)
}
