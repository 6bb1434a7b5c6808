/*
 * Sends a postcard through ComposeRepository and reports the outcome as a cold Flow of ApiState
 * values, so nothing runs until the flow is collected. When collected, it checks the network
 * through AccountUseCases, emits Loading(true) and runs the repository call inside the inherited
 * refreshAndExecute. The call's Result is turned into an ApiState from the HTTP status and the
 * response's error field. It then emits Loading(false), and a last pass turns a few postcard error
 * strings into ComposeError values before the final state is emitted.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.ComposeError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.ComposeRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.io.File
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * refreshTokens and coroutineContextProvider are only handed to the base class; this class keeps
 * no reference to them.
 */
class SendPostcardUseCase @Inject constructor(
    private val repository: ComposeRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<SendPostcardUseCase.Parameters, Flow<ApiState<BasicApiResponse>>>(
    coroutineContextProvider, refreshTokens
) {

    /**
     * fileId and image are both optional and are passed to the repository unchanged, with no check
     * here that either one is set.
     */
    data class Parameters(
        val account: Account,
        val receiver: String,
        val receiverCountry: String,
        val text: String,
        val fileId: String?,
        val image: File?
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<BasicApiResponse>> {
        return flow {
            // Without a network the flow emits a single NoNetworkError and ends, so collectors see
            // no Loading states at all in that case.
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }
            emit(ApiState.Loading(true))

            var result = refreshAndExecute(request.account) {
                // The second and sixth arguments are always the fixed values null and false for
                // this use case.
                repository.sendPostcard(
                    request.account,
                    null,
                    request.receiver,
                    request.receiverCountry,
                    request.text,
                    false,
                    request.fileId,
                    request.image
                ).run {
                    val account = request.account
                    // An unresolved host is treated as a lost network and is checked before any
                    // status-code mapping.
                    if (this.exceptionOrNull() is UnknownHostException) {
                        ApiState.Error(AppError.NoNetworkError)
                    } else {
                        val response = getOrNull()
                        val exception = exceptionOrNull()
                        // Failures that are not HttpException still count as code 200. A socket
                        // timeout, for example, gets code 200, a null response and a null
                        // responseApi, so it falls through to the final UnknownError branch.
                        val code =
                            if (exception is HttpException) exception.code() else 200
                        val responseApi = response as? ApiResponse
                        val error = responseApi?.error

                        // Status codes are checked before the body's error string, so a 401 whose
                        // body also names an error still becomes InvalidAccessTokenError.
                        when {
                            code == 401 ->
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            code == 403 ->
                                ApiState.Error(AppError.ApiException(exception))
                            code == 500 ->
                                ApiState.Error(AppError.ServerError)
                            // An API error string in the body takes precedence over success, even
                            // when the HTTP call itself worked.
                            responseApi != null && !error.isNullOrEmpty() -> {
                                when (error) {
                                    "invalid_apiversion" ->
                                        ApiState.Error(AppError.InvalidApiVersion)
                                    "invalid_token" ->
                                        if (account != null && responseApi.errorDescription == "Invalid refresh token") {
                                            // This refresh-token error is chosen only when
                                            // errorDescription is exactly "Invalid refresh token";
                                            // any other invalid_token description is mapped to an
                                            // access-token error.
                                            ApiState.Error(
                                                TokenError.InvalidRefreshTokenError(
                                                    account
                                                )
                                            )
                                        } else {
                                            ApiState.Error(TokenError.InvalidAccessTokenError)
                                        }
                                    "invalid_client" ->
                                        ApiState.Error(TokenError.InvalidClientError)
                                    "maintenance" ->
                                        ApiState.Error(AppError.MaintenanceError)
                                    "account_disabled" ->
                                        ApiState.Error(AppError.AccountDisabledError(account!!))
                                    "unknown_error" ->
                                        ApiState.Error(AppError.UnknownError)
                                    else -> ApiState.Error(
                                        AppError.ApiError(
                                            error ?: "unknown_error",
                                            responseApi.errorDescription ?: "unknown_error"
                                        )
                                    )
                                }
                            }

                            // Because code stays 200 whenever exception is null, this branch is
                            // taken for any non-null response without an exception or error
                            // string.
                            response != null
                                    && (response is Bitmap || response is ResponseBody || code == 200)
                                    && exception == null -> {
                                ApiState.Success(response as BasicApiResponse)
                            }
                            else -> ApiState.Error(AppError.UnknownError)
                        }
                    }
                }
            }

            // Loading(false) is always emitted before the final state, whether the call succeeded
            // or failed.
            emit(ApiState.Loading(false))
            // Postcard-specific API errors are mapped to compose errors
            result = if (result is ApiState.Success && result.data.result == "ok") {
                // Success counts only when the body's result is exactly "ok".
                ApiState.Success(result.data)
            } else if (result is ApiState.Error && result.error is AppError.ApiError) {
                // Only three error strings become ComposeError values; any other ApiError is
                // passed on unchanged.
                when ((result.error as AppError.ApiError).error) {
                    "no_file_found" -> ApiState.Error(ComposeError.NoFileFoundError)
                    "message_too_long" -> ApiState.Error(ComposeError.MessageTooLongError)
                    "not_enough_money" -> ApiState.Error(ComposeError.NotEnoughMoneyError)
                    else -> ApiState.Error(result.error)
                }
            } else {
                // A Success whose result is not "ok" also ends up here. For example, a result of
                // "failed" is emitted as Error(UnknownError).
                ApiState.Error((result as? ApiState.Error)?.error ?: AppError.UnknownError)
            }
            emit(result)
        }
    }
}
