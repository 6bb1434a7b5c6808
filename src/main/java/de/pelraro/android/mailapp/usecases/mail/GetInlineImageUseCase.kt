/*
 * Fetches an inline image of a mail message from the repository and turns the Kotlin Result into
 * an ApiState. executeInBackground checks for a network first, then runs the repository call
 * through the base class's refreshAndExecute with the request's account. The outcome is classified
 * in a fixed order: an unknown host, then the HTTP status code, then an error string on an
 * ApiResponse body, and finally success or an unknown error.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.net.UnknownHostException
import javax.inject.Inject

class GetInlineImageUseCase @Inject constructor(
    private val mailListRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<GetInlineImageUseCase.Parameters, ApiState<ResponseBody>>(
    coroutineContextProvider,
    refreshTokens
) {
    /**
     * The cast of the Success value to ApiState<ResponseBody> at the end of the branch chain is
     * unchecked, which this annotation silences.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun executeInBackground(request: Parameters): ApiState<ResponseBody> {
        // Without a network the method returns NoNetworkError at once and never calls the
        // repository or refreshAndExecute.
        if (!accountUseCases.hasNetwork()) return ApiState.Error(AppError.NoNetworkError)
        return refreshAndExecute(request.account) {
            mailListRepository.getInlineImage(
                request.account,
                request.folder,
                request.uniqueId,
                request.cid
            ).let { result ->
                when {
                    // A failed host lookup is reported as a missing network rather than a server
                    // error, and it is checked before any status code.
                    result.exceptionOrNull() is UnknownHostException -> ApiState.Error(AppError.NoNetworkError)
                    else -> result.getOrNull().let { res ->
                        val ex = result.exceptionOrNull()
                        // Anything that is not an HTTP failure is treated like a 200 response
                        val code = when (ex) {
                            is HttpException -> ex.code()
                            else -> 200
                        }
                        // Only 500, 403 and 401 get their own errors. Any other HTTP code, such as
                        // 404, falls to the body checks, and because the Result failed its value
                        // is null, so it ends as UnknownError.
                        when (code) {
                            500 -> ApiState.Error(AppError.ServerError)
                            403 -> ApiState.Error(AppError.ApiException(ex))
                            401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                            else -> {
                                (res as? ApiResponse<*>)
                                    ?.takeIf { !it.error.isNullOrEmpty() }
                                    ?.let {
                                        // Only an ApiResponse whose error string is non-empty gets
                                        // here. An "invalid_token" error counts as an invalid
                                        // refresh token only when the description is exactly
                                        // "Invalid refresh token". Unrecognised errors keep their
                                        // error and description, and "unknown_error" replaces
                                        // either one when it is null.
                                        ApiState.Error(
                                            when (it.error) {
                                                "maintenance" -> AppError.MaintenanceError
                                                "invalid_apiversion" -> AppError.InvalidApiVersion
                                                "unknown_error" -> AppError.UnknownError
                                                "invalid_client" -> TokenError.InvalidClientError
                                                "account_disabled" -> AppError.AccountDisabledError(request.account!!)
                                                "invalid_token" -> it.errorDescription.let { _errorDescription ->
                                                    if (request.account != null && "Invalid refresh token" == _errorDescription) {
                                                        TokenError.InvalidRefreshTokenError(request.account)
                                                    } else {
                                                        TokenError.InvalidAccessTokenError
                                                    }
                                                }
                                                else -> AppError.ApiError(
                                                    it.error ?: "unknown_error",
                                                    it.errorDescription ?: "unknown_error"
                                                )
                                            }
                                        )
                                    }
                                    ?: if (res == null || (res !is Bitmap && res !is ResponseBody && code != 200) || ex != null) {
                                        // This covers a missing value, any exception, or a body
                                        // that is neither a Bitmap nor a ResponseBody when the
                                        // code is not 200. A successful Result holding a
                                        // ResponseBody skips this branch and becomes Success.
                                        ApiState.Error(AppError.UnknownError)
                                    } else {
                                        ApiState.Success(res) as ApiState<ResponseBody>
                                    }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Names the image by account, folder, the message's unique id and the content id, all passed
     * unchanged to the repository.
     */
    data class Parameters(
        val account: Account,
        val folder: String,
        val uniqueId: String,
        val cid: String
    )
}
