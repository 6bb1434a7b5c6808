/*
 * Loads the registration details from the account repository and exposes them as a cold Flow, so
 * the repository call runs only once the flow is collected. The raw result is classified the same
 * way as the other account calls: first transport failure, then HTTP status, then error strings in
 * an ApiResponse body. It counts as a success only when data arrived without an exception. A
 * successful payload is then converted from the DTO into the RegistrationDetails model and emitted
 * after a Loading(false) state.
 */
package de.pelraro.android.mailapp.usecases.account

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toRegistrationDetails
import de.pelraro.android.mailapp.model.RegistraionDetailsDto
import de.pelraro.android.mailapp.model.RegistrationDetails
import de.pelraro.android.mailapp.repository.AccountRepository

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

import retrofit2.HttpException

class GetRegistrationDetailsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<Unit, Flow<ApiState<RegistrationDetails>>>(
    coroutineContextProvider = coroutineContextProvider,
    refreshTokens = refreshTokens
) {

    @Suppress("ThrowableNotThrown")
    override suspend fun executeInBackground(
        request: Unit
    ): Flow<ApiState<RegistrationDetails>> = flow {
        val result = accountRepository.getRegistrationDetails()
        val data = result.getOrNull()
        val exception = result.exceptionOrNull()
        // Anything other than an HTTP error is treated as a 200 response
        val code = if (exception is HttpException) exception.code() else 200
        // Unlike the push deactivation call, this one has no refreshAndExecute wrapper. Every
        // invalid_token error maps to an invalid access token, whatever its description says.
        val response = when {
            exception is UnknownHostException -> ApiState.Error(AppError.NoNetworkError)
            code == 401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
            code == 403 -> ApiState.Error(AppError.ApiException(exception))
            code == 500 -> ApiState.Error(AppError.ServerError)
            data is ApiResponse && !data.error.isNullOrEmpty() -> when (data.error) {
                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                "invalid_token" -> ApiState.Error(TokenError.InvalidAccessTokenError)
                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                // This request has no account that could be reported as disabled
                "account_disabled" -> throw NullPointerException()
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

        // Re-wraps the classification under the RegistrationDetails type. A Success here needs the
        // repository's data to be a RegistraionDetailsDto, because the as cast throws
        // ClassCastException for any other type.
        val state = when (response) {
            is ApiState.Error -> ApiState.Error(response.error)
            is ApiState.Loading -> ApiState.Loading(response.loading)
            is ApiState.Success -> ApiState.Success((response.data as RegistraionDetailsDto).toRegistrationDetails())
        }

        // On every path that does not throw, collectors receive exactly two values in this order:
        // Loading(false), then the error or success state.
        emit(ApiState.Loading(false))
        emit(state)
    }
}
