/*
 * Sends an SMS through the compose repository and reports progress and outcome as a cold flow of
 * ApiState values, so nothing runs until the flow is collected. The flow checks for a network,
 * emits a loading state, and runs the send inside refreshAndExecute from the base use case. The
 * repository's Result is mapped into an ApiState: server error strings and HTTP codes become
 * AppError or TokenError values. After loading is switched off, a second mapping treats only an
 * "ok" result as sent and turns known SMS error codes into ComposeError values.
 */
package de.pelraro.android.mailapp.usecases.compose

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.ComposeError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ContactBubble
import de.pelraro.android.mailapp.repository.ComposeRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * refreshTokens and coroutineContextProvider are only handed to the base class, while repository
 * and accountUseCases are used directly in the flow.
 */
class SendSmsUseCase @Inject constructor(
    private val repository: ComposeRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<SendSmsUseCase.Parameters, Flow<ApiState<BasicApiResponse>>>(
    coroutineContextProvider, refreshTokens
) {

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<BasicApiResponse>> {
        return flow {
            val account = request.account
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                // Without a network the flow emits this single error and ends, with no loading
                // states before or after it.
                return@flow
            }
            if (request.receivers.isEmpty()) {
                // An empty receiver list completes the flow with no emission at all, not even a
                // loading state.
                return@flow
            }
            emit(ApiState.Loading(true))
            val result = refreshAndExecute(account) {
                // Receivers are sent as one string joined by semicolons, so contacts whose
                // cleareddata are "a" and "b" become "a;b".
                val receivers = request.receivers.joinToString(";") { it.cleareddata }
                repository.sendSms(account, request.from, receivers, request.text).fold(
                    onSuccess = { response ->
                        if ((response is ApiResponse) && !response.error.isNullOrEmpty()) {
                            // This branch runs only when the response is an ApiResponse with a
                            // non-empty error, and each known error string is matched exactly.
                            when (response.error) {
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                "invalid_token" -> if (account != null && response.errorDescription == "Invalid refresh token") {
                                    // A refresh-token error is chosen only when errorDescription
                                    // is exactly "Invalid refresh token"; any other invalid_token
                                    // response is treated as an access-token error.
                                    ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                } else {
                                    ApiState.Error(TokenError.InvalidAccessTokenError)
                                }
                                else -> ApiState.Error(
                                    AppError.ApiError(
                                        response.error ?: "unknown_error",
                                        response.errorDescription ?: "unknown_error"
                                    )
                                )
                            }
                        } else if (response != null) {
                            // A non-null response without an error counts as success here even if
                            // its result is not "ok"; the mapping below decides that.
                            ApiState.Success(response)
                        } else {
                            ApiState.Error(AppError.UnknownError)
                        }
                    },
                    onFailure = { ex ->
                        when (ex) {
                            is UnknownHostException -> ApiState.Error(AppError.NoNetworkError)
                            is HttpException -> when (ex.code()) {
                                // HTTP 401 becomes an access-token error, 403 keeps the exception
                                // itself, 500 becomes a server error, and every other code becomes
                                // an unknown error.
                                401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                                403 -> ApiState.Error(AppError.ApiException(ex))
                                500 -> ApiState.Error(AppError.ServerError)
                                else -> ApiState.Error(AppError.UnknownError)
                            }
                            else -> ApiState.Error(AppError.UnknownError)
                        }
                    }
                )
            }
            // Loading is switched off before the final state on every path that reaches the send.
            emit(ApiState.Loading(false))
            // Only an "ok" result counts as sent; SMS-specific API errors map to compose errors
            emit(
                if (result is ApiState.Success && result.data.result == "ok") {
                    ApiState.Success(result.data)
                } else if (result is ApiState.Error && result.error is AppError.ApiError) {
                    // For example, an ApiError with error "message_too_long" becomes
                    // MessageTooLongError, while an unlisted code is passed on unchanged with its
                    // description.
                    when (result.error.error) {
                        "no_valid_phone_number" -> ApiState.Error(ComposeError.NoValidPhoneNumberError)
                        "message_too_long" -> ApiState.Error(ComposeError.MessageTooLongError)
                        "not_enough_money" -> ApiState.Error(ComposeError.NotEnoughMoneyError)
                        "empty_phone_number" -> ApiState.Error(ComposeError.EmptyPhoneNumberError)
                        else -> ApiState.Error(result.error)
                    }
                } else {
                    // A Success whose result is not "ok" also ends here and, not being an Error,
                    // becomes UnknownError.
                    ApiState.Error((result as? ApiState.Error)?.error ?: AppError.UnknownError)
                }
            )
        }
    }

    /**
     * from and text are passed to the repository unchanged.
     */
    data class Parameters(
        val account: Account,
        val from: String,
        val receivers: List<ContactBubble>,
        val text: String
    )
}
