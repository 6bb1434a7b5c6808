/*
 * Asks the account repository to turn off push delivery for one account's device token and turns
 * the repository's result into an ApiState. The repository call runs inside the refreshAndExecute
 * block inherited from BackgroundExecutingUseCase, with the request's account passed to it.
 * Transport failures, HTTP status codes and error strings inside an ApiResponse body are checked
 * in a fixed order. Only a call that returned data without any exception becomes a success.
 */
package de.pelraro.android.mailapp.usecases.account

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.AccountRepository

import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

class DeactivatePushUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<DeactivatePushUseCase.Parameter, ApiState<ApiResponse>>(
    coroutineContextProvider = coroutineContextProvider,
    refreshTokens = refreshTokens
) {

    @Suppress("ThrowableNotThrown")
    override suspend fun executeInBackground(
        request: Parameter
    ): ApiState<ApiResponse> = refreshAndExecute(request.account) {
        val result = accountRepository.deactivatePush(request.account, request.deviceToken)
        val data = result.getOrNull()
        val exception = result.exceptionOrNull()
        // Anything other than an HTTP error is treated as a 200 response
        val code = if (exception is HttpException) exception.code() else 200
        // Branches are tried from top to bottom, so their order decides the result. A failed host
        // lookup wins before any status is looked at, and status codes win over the body's error
        // field. Any other non-HTTP exception keeps code 200 with null data, so it falls through
        // to the final UnknownError branch. An HttpException with status 404 likewise matches no
        // earlier branch and ends there.
        when {
            exception is UnknownHostException -> ApiState.Error(AppError.NoNetworkError)
            code == 401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
            code == 403 -> ApiState.Error(AppError.ApiException(exception))
            code == 500 -> ApiState.Error(AppError.ServerError)
            data is ApiResponse && !data.error.isNullOrEmpty() -> when (data.error) {
                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                "invalid_token" -> if (data.errorDescription == "Invalid refresh token") {
                    ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                } else {
                    ApiState.Error(TokenError.InvalidAccessTokenError)
                }
                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account))
                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                else -> ApiState.Error(
                    AppError.ApiError(
                        data.error ?: "unknown_error",
                        data.errorDescription ?: "unknown_error"
                    )
                )
            }
            data != null &&
                ((data as Any?) is Bitmap || (data as Any?) is ResponseBody || code == 200) &&
                exception == null -> ApiState.Success(data)
            else -> ApiState.Error(AppError.UnknownError)
        }
    }

    data class Parameter(val account: Account, val deviceToken: String)
}
