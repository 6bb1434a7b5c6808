/*
 * Returns the preview image for one attachment section, reading it from a per-account cache file
 * when present and otherwise downloading it. On a cache miss it checks the network, then runs the
 * repository fetch inside refreshAndExecute, which maps HTTP codes and API error strings to
 * ApiState errors. A body that downloads is decoded into a Bitmap, written to the same cache file
 * and returned. The next call with the same account, folder, uniqueId and section can then be
 * served from the cache.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.io.File
import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

class GetAttachmentPreviewUseCase @Inject constructor(
    private val mailListRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<GetAttachmentPreviewUseCase.Parameters, ApiState<Bitmap>>(
    coroutineContextProvider,
    refreshTokens
) {

    override suspend fun executeInBackground(request: Parameters): ApiState<Bitmap> {
        val md5 = request.account.mailMd5

        // The directory combines folder and uniqueId, and the account's md5 goes to
        // Cache.getFolder; the section names the file, so section "2" becomes "2.png". The cache
        // read and the later write both use this same file.
        val fileDirs = Cache.getFolder("mails/${request.folder}/attachment_preview/${request.uniqueId}", md5)
        val file = File(fileDirs, "${request.section}.png")
        // Check if file exists in Cache
        val bitmap = mailListRepository.readImage(file)
        if (bitmap != null) {
            return ApiState.Success(bitmap)
        }

        // If not in cache, check connectivity
        if (!accountUseCases.hasNetwork()) {
            return ApiState.Error(AppError.NoNetworkError)
        }

        // Proceed with token refresh and fetching attachment
        val account = request.account
        // The lambda's ApiState becomes the response that is handled below; each early return
        // leaves the lambda with an error, not the whole method.
        val response: ApiState<ResponseBody> = refreshAndExecute(account) {
            val result = mailListRepository.getAttachmentPreview(request.account, request.folder, request.uniqueId, request.section)

            // An unknown host is treated as having no network, and this is checked before any HTTP
            // status.
            if (result.exceptionOrNull() is UnknownHostException) {
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
            }

            val response = result.getOrNull()
            val exception = result.exceptionOrNull()
            // The code stays 200 when the failure is not an HttpException, so such failures skip
            // the status checks and are turned into UnknownError by the exception check at the
            // end.
            var errorCode = 200

            if (exception is HttpException) {
                errorCode = exception.code()
            }

            if (errorCode == 401) {
                return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
            }
            if (errorCode == 403) {
                return@refreshAndExecute ApiState.Error(AppError.ApiException(exception))
            }
            if (errorCode == 500) {
                return@refreshAndExecute ApiState.Error(AppError.ServerError)
            }
            // A non-empty error field in an ApiResponse selects the error type. For
            // "invalid_token", the description "Invalid refresh token" gives
            // InvalidRefreshTokenError for the account, and any other description gives
            // InvalidAccessTokenError. Unlisted strings become ApiError with the raw error and
            // description, each defaulting to "unknown_error".
            if (response is ApiResponse<*>) {
                @Suppress("UNCHECKED_CAST")
                val resp = response as ApiResponse<Any>
                if (!resp.error.isNullOrEmpty()) {
                    return@refreshAndExecute when (resp.error!!) {
                        "unknown_error" -> ApiState.Error(AppError.UnknownError)
                        "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account!!))
                        "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                        "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                        "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                        "invalid_token" -> {
                            if (request.account != null && resp.errorDescription == "Invalid refresh token") {
                                ApiState.Error(
                                    TokenError.InvalidRefreshTokenError(
                                        account = request.account
                                    )
                                )
                            } else {
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            }
                        }
                        else -> ApiState.Error(
                            AppError.ApiError(
                                resp.error ?: "unknown_error",
                                resp.errorDescription ?: "unknown_error"
                            )
                        )
                    }
                }
            }

            val isBitmapResponse = response is Bitmap
            // Success needs a non-null payload and no exception. A 404, for example, arrives as an
            // HttpException and ends as UnknownError.
            if (response != null && (isBitmapResponse || response is ResponseBody || errorCode == 200) && exception == null) {
                @Suppress("UNCHECKED_CAST")
                return@refreshAndExecute ApiState.Success(response) as ApiState<ResponseBody>
            } else {
                return@refreshAndExecute ApiState.Error(AppError.UnknownError)
            }
        }

        // Loading and Error states are rebuilt with their original values; only Success is decoded
        // and cached.
        return when (response) {
            is ApiState.Loading -> ApiState.Loading(response.loading)
            is ApiState.Success -> {
                // Success data is cast to ResponseBody, and bytes() reads the whole body into
                // memory before decoding.
                val responseBody = response.data as ResponseBody
                val bytes = responseBody.bytes()
                // decodeByteArray returns null for bytes it cannot decode; that is an error, as the
                // write below requires a non-null bitmap.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    ?: return ApiState.Error(AppError.UnknownError)

                // Write to cache
                mailListRepository.writeImage(file, bitmap)
                ApiState.Success(bitmap)
            }
            is ApiState.Error -> ApiState.Error(response.error)
        }
    }

    /**
     * The account supplies the md5 used for the cache path and is passed to the repository. The
     * folder, uniqueId and section locate both the cache file and the remote attachment.
     */
    data class Parameters(
        val account: Account,
        val folder: String,
        val uniqueId: String,
        val section: String,
    )
}
