/*
 * Deletes a set of mails, identified by global UID, for the selected account and reports the
 * outcome as an ApiState emitted from a Flow. executeInBackground checks first for a selected
 * account and then for a network, stopping with a typed error if either is missing. Otherwise it
 * runs the repository delete inside the base class's refreshAndExecute. toApiState then maps the
 * Result, turning unknown-host failures, HTTP status codes and API error strings into typed
 * errors.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.UpdateMailsResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

import retrofit2.HttpException

class DeleteDraftsUseCase @Inject constructor(
    private val mailRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<Set<String>, Flow<ApiState<UpdateMailsResponse>>>(
    coroutineContextProvider,
    refreshTokens,
) {

    /**
     * The flow is cold, so this body runs each time it is collected, and each path emits exactly
     * one value: an early error or the mapped result.
     */
    override suspend fun executeInBackground(
        deleteGlobalUids: Set<String>
    ): Flow<ApiState<UpdateMailsResponse>> = flow {
        // The account check comes before the network check, so when both fail the caller sees
        // NoAcountSelected.
        val account = getSelectedAccountUseCase.invoke()
        if (account == null) {
            emit(ApiState.Error(AppError.NoAcountSelected))
            return@flow
        }
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }

        // The repository result is mapped inside the refreshAndExecute block, which receives the
        // account, and the ApiState it returns is what gets emitted.
        val result = refreshAndExecute(account) {
            mailRepository.deleteMails(account, deleteGlobalUids).toApiState(account)
        }
        emit(result)
    }
}

/** Maps a repository result to an [ApiState], translating HTTP codes and API error strings. */
private fun <T> Result<T>.toApiState(account: Account?): ApiState<T> {
    // An unknown-host failure is checked before any status-code mapping, so a failed DNS lookup
    // always reports NoNetworkError.
    if (exceptionOrNull() is UnknownHostException) {
        return ApiState.Error(AppError.NoNetworkError)
    }
    val value = getOrNull()
    val exception = exceptionOrNull()
    // A failure that is not an HttpException gets code 200. For example, a timeout gives code 200
    // with a null value and ends as UnknownError at the final check.
    val code = if (exception is HttpException) exception.code() else 200
    // Only 401, 403 and 500 have their own mappings. Another HTTP failure such as 404 has a null
    // value and so also ends as UnknownError.
    return when (code) {
        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
        403 -> ApiState.Error(AppError.ApiException(exception))
        500 -> ApiState.Error(AppError.ServerError)
        else -> {
            // A body that arrives successfully but has a non-empty error field is still treated as
            // an error. Known codes map to specific errors, and anything else becomes ApiError,
            // with "unknown_error" filled in for missing parts.
            if (value is ApiResponse && !value.error.isNullOrEmpty()) {
                return when (value.error) {
                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                    "invalid_token" ->
                        if (account != null && value.errorDescription == "Invalid refresh token") {
                            // invalid_token becomes a refresh-token error only when an account is
                            // known and the description equals exactly "Invalid refresh token".
                            ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                        } else {
                            ApiState.Error(TokenError.InvalidAccessTokenError)
                        }
                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                    "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account!!))
                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                    else -> ApiState.Error(
                        AppError.ApiError(
                            value.error ?: "unknown_error",
                            value.errorDescription ?: "unknown_error"
                        )
                    )
                }
            }
            // Success needs a non-null value and no exception, so a successful Result that holds
            // null still maps to UnknownError.
            if (value != null && (value is Bitmap || value is ResponseBody || code == 200) && exception == null) {
                ApiState.Success(value)
            } else {
                ApiState.Error(AppError.UnknownError)
            }
        }
    }
}
