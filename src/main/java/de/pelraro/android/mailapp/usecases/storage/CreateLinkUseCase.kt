/*
 * Creates an external link for a storage file and reports progress and outcome as a cold Flow of
 * ApiState. Without network it emits a single NoNetworkError and stops; otherwise it emits
 * Loading(true), runs the repository call inside refreshAndExecute for the account, then emits
 * Loading(false) followed by the mapped result. The repository's Result is turned into an ApiState
 * by checking, in order, an unknown host, the HTTP status code, an error field in an ApiResponse
 * body, and finally whether a usable value is present.
 */
package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.ExternalStorateLinkResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The refresh and coroutine context dependencies go straight to BackgroundExecutingUseCase rather
 * than being kept as fields here.
 */
class CreateLinkUseCase @Inject constructor(
    private val storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<CreateLinkUseCase.Parameters, Flow<ApiState<ExternalStorateLinkResponse>>>(
    coroutineContextProvider, refreshTokens
) {

    /**
     * Nothing runs until the returned flow is collected, and each collection repeats the network
     * check and the request.
     */
    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<ExternalStorateLinkResponse>> {
        return flow {
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }

            emit(ApiState.Loading(true))

            // Whatever the lambda yields, its last expression or a labelled return, becomes
            // result; it is computed before Loading(false), so the loading state spans the whole
            // request.
            val result = refreshAndExecute(request.account) {
                val linkResult = storageRepository.createExternalStorateLink(
                    request.account,
                    request.file
                )
                val account = request.account
                // A host lookup failure is reported as missing network even though hasNetwork
                // passed above.
                if (linkResult.exceptionOrNull() is UnknownHostException) {
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val value: Any? = linkResult.getOrNull()
                    val exception = linkResult.exceptionOrNull()
                    // Failures that are not HTTP errors are treated like a 200 response
                    val code = if (exception is HttpException) exception.code() else 200
                    val isBitmap = value is Bitmap
                    // Example: an HttpException with code 404 falls to else, where value is null,
                    // so the outcome is UnknownError; a 401 maps to an invalid access token
                    // whatever the body holds.
                    when (code) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> ApiState.Error(AppError.ApiException(exception))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> {
                            // A body carrying a non-empty error string takes precedence over the
                            // success check below, even when the code is 200.
                            if (value is ApiResponse && !value.error.isNullOrEmpty()) {
                                return@refreshAndExecute when (value.error) {
                                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                    "invalid_token" ->
                                        if (value.errorDescription == "Invalid refresh token") {
                                            // Only this exact description marks the refresh token
                                            // as invalid; any other invalid_token message is
                                            // treated as an invalid access token.
                                            ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                        } else {
                                            ApiState.Error(TokenError.InvalidAccessTokenError)
                                        }
                                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                    "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                    else -> ApiState.Error(
                                        AppError.ApiError(
                                            value.error ?: "unknown_error",
                                            value.errorDescription ?: "unknown_error"
                                        )
                                    )
                                }
                            }
                            // Success needs a non-null value, no exception, and one of the listed
                            // conditions; a non-HTTP failure is counted as code 200 but still ends
                            // here in UnknownError because exception is set.
                            if (value != null && (isBitmap || value is ResponseBody || code == 200) && exception == null) {
                                ApiState.Success(value as ExternalStorateLinkResponse)
                            } else {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }
            }

            emit(ApiState.Loading(false))

            // Emitted after Loading(false), so collectors see loading cleared before the final
            // state arrives.
            emit(result)
        }
    }

    /**
     * Inputs for one request: the account whose credentials are used and the file to link.
     */
    data class Parameters(val account: Account, val file: StorageFile)
}
