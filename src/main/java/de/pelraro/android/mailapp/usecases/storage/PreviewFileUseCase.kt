/*
 * Fetches a preview image for a storage file and reports it as a flow of ApiState values. The
 * order is a network check, then Loading(true), then the repository call run through the inherited
 * refreshAndExecute, then Loading(false), and finally the mapped result. The repository outcome is
 * classified first by HTTP status code and then by the error string in an ApiResponse body.
 * Anything that matches no case becomes UnknownError.
 */
package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.HttpURLConnection
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class PreviewFileUseCase @Inject constructor(
    private val storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<PreviewFileUseCase.Parameters, Flow<ApiState<Bitmap?>>>(
    coroutineContextProvider, refreshTokens
) {

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Bitmap?>> = flow {

        val account = request.account

        // Without a network only a single NoNetworkError is emitted, so collectors see no Loading
        // states in that case.
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
        } else {
            emit(ApiState.Loading(true))

            val initialResponse = refreshAndExecute(account) {

                val result = storageRepository.getPreview(account, request.file.id)

                val error = result.exceptionOrNull()

                // A failed host lookup is reported as missing network rather than as a server or
                // HTTP failure.
                if (error is UnknownHostException) {
                    return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
                }

                val response = result.getOrNull()
                // Any other non-HTTP exception leaves httpError null, so statusCode becomes 200
                // and the else branch runs. Because error is then non-null, the result is
                // UnknownError.
                val httpError = error as? HttpException

                val statusCode =
                    httpError?.code() ?: HttpURLConnection.HTTP_OK // 200 unless an HttpException occurred

                val isBinary = response is Bitmap

                // A 401 becomes InvalidAccessTokenError, a 403 wraps the raw exception and a 500
                // becomes ServerError. Other codes, such as 404, fall through with a null response
                // and end as UnknownError.
                when (statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED ->
                        return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                    HttpURLConnection.HTTP_FORBIDDEN ->
                        return@refreshAndExecute ApiState.Error(AppError.ApiException(error))
                    HttpURLConnection.HTTP_INTERNAL_ERROR ->
                        return@refreshAndExecute ApiState.Error(AppError.ServerError)
                    else -> {
                        // An ApiResponse with a non-empty error string is mapped by that string
                        // even though the status was 200. An unrecognised string is kept together
                        // with its description in ApiError.
                        if (response is ApiResponse<*> && response.error?.isNotEmpty() == true) {
                            return@refreshAndExecute when (response.error) {
                                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                "invalid_token" -> {
                                    // The refresh-token case is told apart only by this exact
                                    // description text, and it carries the account. Any other
                                    // invalid_token counts as an access-token error.
                                    if (response.errorDescription == "Invalid refresh token") {
                                        ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                    } else {
                                        ApiState.Error(TokenError.InvalidAccessTokenError)
                                    }
                                }
                                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                else -> ApiState.Error(
                                    AppError.ApiError(
                                        response.error ?: "unknown_error",
                                        response.errorDescription ?: "unknown_error"
                                    )
                                )
                            }
                        }

                        when {
                            // Because statusCode is 200 whenever error is null, this reduces to a
                            // non-null response with no error. An ApiResponse whose error is null
                            // or empty therefore also counts as success.
                            response != null &&
                                    (isBinary || response is ResponseBody || statusCode == HttpURLConnection.HTTP_OK)
                                    && error == null -> {
                                ApiState.Success(response)
                            }

                            else -> ApiState.Error(AppError.UnknownError)
                        }
                    }
                }
            }

            // Each variant is rebuilt into a new ApiState of the same kind before it is emitted.
            val result = when (initialResponse) {
                is ApiState.Success -> {
                    ApiState.Success(initialResponse.data)
                }
                is ApiState.Error -> {
                    ApiState.Error(initialResponse.error)
                }
                is ApiState.Loading -> {
                    ApiState.Loading(initialResponse.loading)
                }
            }

            // Loading(false) goes out before the result, so collectors end the loading state first
            // and then receive the outcome.
            emit(ApiState.Loading(false))
            emit(result)
        }
    }

    /**
     * Carries the account that is used for the request and for any token refresh, plus the file
     * whose id selects the preview.
     */
    data class Parameters(val account: Account, val file: StorageFile)
}
