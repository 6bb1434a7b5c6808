/*
 * Empties one mail folder of an account and reports the outcome as a flow of ApiState values for a
 * UI to collect. The use case runs through its background-executing base class, which gets the
 * token refresher and coroutine context provider. It wraps the repository call in
 * refreshAndExecute with the account. The result is a Loading(true) state, then Loading(false),
 * then a final Success(true) or Error. Any failure, whether an exception, an HTTP status or an
 * error string in an ApiResponse body, is turned into a specific AppError or TokenError.
 */
package de.pelraro.android.mailapp.usecases.mailfolders

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailFolderRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class EmptyMailFolderUseCase @Inject constructor(
    private val mailFolderRepository: MailFolderRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<EmptyMailFolderUseCase.Parameters, Flow<ApiState<Boolean>>>(
    coroutineContextProvider,
    refreshTokens,
) {

    /**
     * Holds the target account and the folder name, both passed unchanged to the repository.
     */
    data class Parameters(val account: Account, val folder: String)

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Boolean>> = flow {
        if (!accountUseCases.hasNetwork.invoke().not()) {
            emit(ApiState.Loading(true))

            // Maps the repository result to an ApiState, translating HTTP codes and API error strings.
            val result = refreshAndExecute(request.account) {
                val response = mailFolderRepository.emptyMailFolder(
                    request.account,
                    request.folder
                )

                when {
                    // A failed host lookup is checked before any status code, so it becomes
                    // NoNetworkError rather than falling into the generic UnknownError path.
                    response.exceptionOrNull() is UnknownHostException -> ApiState.Error(
                        AppError.NoNetworkError
                    )

                    else -> {
                        val data = response.getOrNull()
                        val httpException = response.exceptionOrNull()
                        // Only an HttpException carries a status. A success, or any other
                        // exception, is treated as 200. So a timeout with no data reaches the
                        // generic check below and becomes UnknownError.
                        val networkStatusCode =
                            (httpException as? HttpException)?.code() ?: 200
                        val validDataType = data is Bitmap

                        // The statuses 401, 403 and 500 decide the result by status alone, before
                        // the body is looked at. Every other status, including the assumed 200,
                        // goes on to the body checks.
                        when (networkStatusCode) {
                            401 -> ApiState.Error(
                                TokenError.InvalidAccessTokenError
                            )

                            403 -> ApiState.Error(
                                AppError.ApiException(
                                    httpException
                                )
                            )

                            500 -> ApiState.Error(AppError.ServerError)

                            else -> {
                                when (data) {
                                    is ApiResponse -> {
                                        // An ApiResponse with a null or empty error string is
                                        // treated like any other payload and goes to the generic
                                        // success check.
                                        if (data.error.isNullOrEmpty().not()) {
                                            when (data.error) {
                                                "invalid_apiversion" -> {
                                                    return@refreshAndExecute ApiState.Error(AppError.InvalidApiVersion)
                                                }
                                                "invalid_token" -> {
                                                    // An invalid_token error counts as an expired
                                                    // refresh token only when the description matches
                                                    // "Invalid refresh token" exactly. Any other
                                                    // description is reported as an invalid access
                                                    // token.
                                                    return@refreshAndExecute when (data.errorDescription) {
                                                        "Invalid refresh token" -> ApiState.Error(
                                                            TokenError.InvalidRefreshTokenError(
                                                                request.account
                                                            )
                                                        )
                                                        else -> ApiState.Error(
                                                            TokenError.InvalidAccessTokenError
                                                        )
                                                    }
                                                }
                                                "invalid_client" -> {
                                                    return@refreshAndExecute ApiState.Error(
                                                        TokenError.InvalidClientError
                                                    )
                                                }
                                                "maintenance" -> {
                                                    return@refreshAndExecute ApiState.Error(
                                                        AppError.MaintenanceError
                                                    )
                                                }
                                                "account_disabled" -> {
                                                    return@refreshAndExecute ApiState.Error(
                                                        AppError.AccountDisabledError(request.account)
                                                    )
                                                }
                                                "unknown_error" -> {
                                                    return@refreshAndExecute ApiState.Error(
                                                        AppError.UnknownError
                                                    )
                                                }
                                                else -> {
                                                    // Any other non-empty error code becomes an ApiError
                                                    // carrying the code and its description. This branch
                                                    // has no labelled return, so the when expression's
                                                    // value becomes the lambda's result through the
                                                    // enclosing expressions.
                                                    ApiState.Error(
                                                        AppError.ApiError(
                                                            data.error
                                                                ?: "unknown_error",
                                                            data.errorDescription
                                                                ?: "unknown_error"
                                                        )
                                                    )
                                                }
                                            }
                                        } else {
                                            when {
                                                // Success needs non-null data and no exception at
                                                // all. For example, an HttpException with status 404
                                                // and no data makes the first clause true and gives
                                                // UnknownError. A plain body with status 200 and no
                                                // exception gives Success(data).
                                                data == null || (validDataType || data is ResponseBody || networkStatusCode == 200).not() || httpException != null -> ApiState.Error(
                                                    AppError.UnknownError
                                                )
                                                else -> ApiState.Success(data)
                                            }
                                        }
                                    }
                                    else -> {
                                        when {
                                            // This applies the same generic rule to payloads that
                                            // are not ApiResponse, such as a raw ResponseBody.
                                            data == null || (validDataType || data is ResponseBody || networkStatusCode == 200).not() || httpException != null -> ApiState.Error(
                                                AppError.UnknownError
                                            )
                                            else -> ApiState.Success(data)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The payload of a success is thrown away and reduced to true, since callers only need
            // to know the folder was emptied. Error and Loading states pass through with their
            // contents.
            val resultState = when (result) {
                is ApiState.Success -> ApiState.Success(true)
                is ApiState.Error -> ApiState.Error(result.error)
                is ApiState.Loading -> ApiState.Loading(result.loading)
            }

            // Loading(false) is sent before the final state, so collectors can hide progress
            // before they handle success or the error.
            emit(ApiState.Loading(false))
            emit(resultState)
        } else {
            emit(ApiState.Error(AppError.NoNetworkError))
        }
    }
}
