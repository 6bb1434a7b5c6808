/*
 * Fetches the current account's profile data and reports it as a flow of ApiState values. Without
 * network it emits the profile already stored on the account, or NoNetworkError when none is
 * stored. Otherwise it emits Loading(true), runs the repository call inside refreshAndExecute and
 * translates HTTP codes and API error strings into AppError or TokenError values. On success the
 * mapped profile is written to the account and persisted through AccountRepository, and
 * Loading(false) is emitted just before the final state.
 */
package de.pelraro.android.mailapp.usecases.account

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.map
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Me
import de.pelraro.android.mailapp.model.MeDto
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.usecases.CheckHasNetworkUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class UpdateAccountMeUseCase @Inject constructor(
    val accountRepository: AccountRepository,
    private val hasNetwork: CheckHasNetworkUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<UpdateAccountMeUseCase.Parameters, Flow<ApiState<Me>>>(
    coroutineContextProvider,
    refreshTokens
) {
    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Me>> = flow {
        // The offline branch emits only one value, with no Loading states around it.
        if (!hasNetwork()) {
            val me = request.account.me
            if (me != null) {
                emit(ApiState.Success(me))
            } else {
                emit(
                    ApiState.Error(
                        AppError
                            .NoNetworkError
                    )
                )
            }
            return@flow
        }
        emit(ApiState.Loading(true))
        // The lambda's result becomes newMe, which is then cast to ApiState<MeDto>.
        val newMe = refreshAndExecute(request.account) {
            val account = request.account
            val result = accountRepository.updateAccountMe(account, request.countAppStart)
            val exception = result.exceptionOrNull()
            // A failed host lookup is reported as a network error before any status code is
            // examined.
            if (exception is UnknownHostException) {
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
            }
            val response = result.getOrNull()
            val isRawMe = response is Bitmap // raw bitmap responses count as success
            val responseCode = if (exception is HttpException) exception.code() else 200
            when (responseCode) {
                401 -> return@refreshAndExecute ApiState.Error(
                    TokenError.InvalidAccessTokenError
                )

                403 -> return@refreshAndExecute ApiState.Error(
                    AppError.ApiException(
                        exception
                    )
                )

                500 -> return@refreshAndExecute ApiState.Error(
                    AppError.ServerError
                )
            }
            if (response is ApiResponse<*>) {
                val apiResponse = (response as ApiResponse<*>)
                if (apiResponse.error != null && apiResponse.error!!.isNotEmpty()) {
                    return@refreshAndExecute when (apiResponse.error) {
                        "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                        "invalid_token" -> {
                            // Only the exact description "Invalid refresh token" produces
                            // InvalidRefreshTokenError carrying the account. Every other
                            // invalid_token response becomes InvalidAccessTokenError.
                            if (account != null && (apiResponse.errorDescription == "Invalid refresh token")) {
                                ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                            } else {
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            }
                        }

                        "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                        "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                        "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account!!))
                        "unknown_error" -> ApiState.Error(AppError.UnknownError)
                        else -> ApiState.Error(
                            AppError.ApiError(
                                apiResponse.error ?: "unknown_error",
                                apiResponse.errorDescription ?: "unknown_error"
                            )
                        )
                    }
                }
            }

            // Success requires a non-null response and no exception. Both conditions must hold
            // even when the code is 200.
            if ((isRawMe || response is ResponseBody || responseCode == 200) && response != null && exception == null) {
                ApiState.Success(response as MeDto)
            } else {
                ApiState.Error(AppError.UnknownError)
            }
        } as ApiState<MeDto>
        val apiState = when (newMe) {
            is ApiState.Success -> {
                val updatedMe = newMe.data.map()
                // Storing the mapped profile on the account and saving it lets the offline branch
                // return it later.
                request.account.me = updatedMe
                accountRepository.update(request.account)
                ApiState.Success(updatedMe)
            }

            is ApiState.Error -> ApiState.Error(newMe.error)
            is ApiState.Loading -> ApiState.Loading(loading = newMe.loading)
        }
        // Loading(false) is emitted for errors as well as for success, always before the final
        // state.
        emit(ApiState.Loading(false))
        emit(apiState)
    }

    /**
     * countAppStart is passed unchanged to updateAccountMe.
     */
    data class Parameters(val account: Account, val countAppStart: Boolean)
}
