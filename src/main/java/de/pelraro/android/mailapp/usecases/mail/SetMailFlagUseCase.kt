/*
 * Applies a flag to mails locally and then on the server. It looks up cached headers by global id,
 * applies the flag, caches the headers whose setFlag returned true and updates the widget, all
 * before any network work. Without a network it emits a no-network error and stops, and the local
 * change stays. Otherwise it emits Loading(true), runs the server call through the base class's
 * refreshAndExecute and maps the result to an ApiState. It then emits Loading(false), followed by
 * either success with the local headers or the mapped error.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import android.text.TextUtils

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.UpdateMailsResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.UpdateWidgetUseCase
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

import retrofit2.HttpException

class SetMailFlagUseCase @Inject constructor(
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val mailListRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<SetMailFlagUseCase.Parameters, Flow<ApiState<List<MailHeader>>>>(coroutineContextProvider, refreshTokens) {
    /**
     * The flag is applied to every id in globalMailIds; set true sets it and false clears it.
     */
    data class Parameters(
        val account: Account,
        val globalMailIds: Collection<String>,
        val flag: String,
        val set: Boolean
    )

    /**
     * Returns a cold flow, so the cache update, the widget update and the server call run only
     * when it is collected, and again on each collection.
     */
    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<List<MailHeader>>> {
        return flow {
            val hdrs = mailListRepository.getHeadersByGlobalUid(
                request.account,
                request.globalMailIds
            )
            // Only headers whose setFlag returns true are cached and later returned on success.
            val updatedHdrs = hdrs.filter { it.setFlag(request.flag, request.set) }
            mailListRepository.updateHeaderCache(updatedHdrs)
            updateWidgetUseCase.invoke()

            // no network? quit
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }
            // Loading(true) is emitted only on the network path; the no-network path emits no
            // Loading state.
            emit(ApiState.Loading(true))
            val res = refreshAndExecute(request.account) {
                // Ids are joined with commas, so ["a1","b2"] becomes "a1,b2", and set is sent as 1
                // or 0.
                val result = mailListRepository.setMailFlag(
                    request.account,
                    null,
                    null,
                    TextUtils.join(",", request.globalMailIds),
                    request.flag,
                    if (request.set) 1 else 0
                )
                // map the call result (network, HTTP and API errors) to an ApiState
                val state: ApiState<UpdateMailsResponse> = if (result.exceptionOrNull() is UnknownHostException) {
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val data = result.getOrNull()
                    val exception = result.exceptionOrNull()
                    // Any exception that is not an HttpException gets code 200 here. Because
                    // Success below also needs exception == null, such a failure with no data ends
                    // as UnknownError.
                    val code = if (exception is HttpException) exception.code() else 200
                    // Typed as Any? so the response can be tested against ApiResponse, Bitmap and
                    // ResponseBody.
                    val payload: Any? = data
                    val isBitmap = payload is Bitmap
                    // The HTTP status is checked before the body: 401, 403 and 500 map directly,
                    // and other codes fall through to the API error field.
                    when (code) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> ApiState.Error(AppError.ApiException(exception))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> if (payload is ApiResponse && !payload.error.isNullOrEmpty()) {
                            when (payload.error) {
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                "invalid_token" -> if (payload.errorDescription == "Invalid refresh token") {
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
                                        payload.error ?: "unknown_error",
                                        payload.errorDescription ?: "unknown_error"
                                    )
                                )
                            }
                        } else if (data != null && (isBitmap || payload is ResponseBody || code == 200) && exception == null) {
                            ApiState.Success(data)
                        } else {
                            ApiState.Error(AppError.UnknownError)
                        }
                    }
                }
                state
            }
            // Success carries the locally updated headers, not the server response; the error and
            // loading values are copied across.
            val ret = when (res) {
                is ApiState.Success -> ApiState.Success(updatedHdrs)
                is ApiState.Error -> ApiState.Error(res.error)
                is ApiState.Loading -> ApiState.Loading(res.loading)
            }
            // On the network path, Loading(false) always comes before the final state.
            emit(ApiState.Loading(false))
            emit(ret)

        }
    }

}
