/*
 * Saves one attachment of a mail to online storage and returns the name of the stored file. With a
 * network, the repository call runs inside refreshAndExecute for the request's account. Its Result
 * is turned into an ApiState by exception type, then HTTP code, then the error string of an
 * ApiResponse body. A success is narrowed to its file name, and a few generic API error codes
 * become attachment-specific errors. Without a network the repository is never called.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.SaveAttachmentOnlineError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.SaveAttachmentOnlineResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.HttpURLConnection
import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * The repository and account use cases are used directly here; the refresh use case and context
 * provider only go to the base class.
 */
class SaveAttachmentOnlineUseCase @Inject constructor(
    private val mailListRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<SaveAttachmentOnlineUseCase.Parameters, ApiState<String>>(coroutineContextProvider, refreshTokens) {

        /**
         * The five fields go to saveAttachmentOnline in this order; section and targetFolder are
         * passed through unchanged.
         */
        data class Parameters(
            val account: Account,
            val folderName: String,
            val uid: String,
            val section: String,
            val targetFolder: String
        )


        /**
         * The result is ApiState<String>, holding the saved file name on success, and each failure
         * is mapped to an error type.
         */
        override suspend fun executeInBackground(request: Parameters): ApiState<String> {
            /**
             * The network check comes first, so offline calls skip the repository and return
             * NoNetworkError at the end.
             */
            if (accountUseCases.hasNetwork()) {
                val result = refreshAndExecute(request.account) {
                    mailListRepository.saveAttachmentOnline(
                        request.account,
                        request.folderName,
                        request.uid,
                        request.section,
                        request.targetFolder
                    ).let {
                        val exceptionOrNull = it.exceptionOrNull()
                        // An unresolved host is treated as a lost network, and the lambda returns
                        // at once, before any HTTP code is read.
                        if (exceptionOrNull is UnknownHostException) {
                            return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
                        }
                        val responseData: Any? = it.getOrNull()
                        // Any exception that is not an HttpException, and any success, counts as
                        // 200. For example, a timeout gives 200 with null data, passes every code
                        // check and ends in UnknownError.
                        val httpCode = (exceptionOrNull as? HttpException)?.code() ?: 200
                        when {
                            // HTTP codes are checked before the body, so a 401, 403 or 500 wins
                            // over any error text in the response.
                            httpCode == HttpURLConnection.HTTP_UNAUTHORIZED -> ApiState.Error(
                                TokenError.InvalidAccessTokenError
                            )
                            httpCode == HttpURLConnection.HTTP_FORBIDDEN -> ApiState.Error(
                                AppError.ApiException(
                                    exceptionOrNull
                                )
                            )
                            httpCode == HttpURLConnection.HTTP_INTERNAL_ERROR -> ApiState.Error(AppError.ServerError)
                            // An error string in the body is checked before the success branch, so
                            // an ApiResponse carrying "maintenance" with HTTP 200 still becomes
                            // MaintenanceError.
                            responseData is ApiResponse && !responseData.error.isNullOrEmpty() -> {
                                when (responseData.error) {
                                    "invalid_token" -> {
                                        if (request.account != null) {
                                            // Only this exact description gives the refresh-token
                                            // error carrying the account; any other invalid_token
                                            // becomes an access-token error.
                                            if (responseData.errorDescription == "Invalid refresh token"
                                            ) {
                                                ApiState.Error(
                                                    TokenError.InvalidRefreshTokenError(
                                                        request.account
                                                    )
                                                )
                                            } else {
                                                ApiState.Error(
                                                    TokenError.InvalidAccessTokenError
                                                )
                                            }
                                        } else {
                                            ApiState.Error(TokenError.InvalidAccessTokenError)
                                        }
                                    }
                                    "invalid_client" -> ApiState.Error(
                                        TokenError.InvalidClientError
                                    )
                                    "invalid_apiversion" -> ApiState.Error(
                                        AppError.InvalidApiVersion
                                    )
                                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                    "account_disabled" -> ApiState.Error(
                                        AppError.AccountDisabledError(
                                            request.account
                                        )
                                    )
                                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                    else -> ApiState.Error(
                                        AppError.ApiError(
                                            error = responseData.error ?: "unknown_error",
                                            errorDescription = responseData.errorDescription
                                                ?: "unknown_error"
                                        )
                                    )
                                }
                            }
                            // Success needs non-null data and no exception; the data type check
                            // and the 200 code are alternatives.
                            responseData != null && (responseData is Bitmap || responseData is ResponseBody || httpCode == 200) && exceptionOrNull == null -> {
                                // The data is treated as a SaveAttachmentOnlineResponse, so its
                                // filename can be read below.
                                ApiState.Success(responseData) as ApiState<SaveAttachmentOnlineResponse>
                            }
                            else -> {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }
                // A success whose filename is null is not an Error, so it falls through to the
                // last return and becomes UnknownError.
                if (result is ApiState.Success && result.data.filename != null) {
                    return ApiState.Success(result.data.filename!!)
                }
                // Map generic API errors to the attachment-specific ones
                if (result is ApiState.Error && result.error is AppError.ApiError) {
                    // Only these three codes are remapped; any other ApiError, such as "quota_x",
                    // is returned unchanged.
                    return when ((result.error as AppError.ApiError).error) {
                        "attachment_not_found" -> ApiState.Error(SaveAttachmentOnlineError.AttachmentNotFoundError)
                        "mail_not_found" -> ApiState.Error(SaveAttachmentOnlineError.MailNotFoundError)
                        "online_storage_quota" -> ApiState.Error(SaveAttachmentOnlineError.ExceededOnlineStorageQuotaError)
                        else -> ApiState.Error(result.error)
                    }
                }
                // Here any Error keeps its own error, and any other state becomes UnknownError.
                return ApiState.Error((result as? ApiState.Error)?.error ?: AppError.UnknownError)
            }
            /**
             * This is reached only when hasNetwork is false.
             */
            return ApiState.Error(AppError.NoNetworkError)
        }
}
