/*
 * Emits an account's storage folders, first from the local repository and then from the server.
 * The flow emits the stored list as a success right away. It then stops with a no-network error,
 * or it emits loading, runs the remote call inside the inherited refreshAndExecute, emits loading
 * off and emits the final state. The remote call's Result, HTTP status and response body are
 * turned into one ApiState. Only a remote success is mapped to folder objects and written back to
 * the repository.
 */
package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toStorageFolderList
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.HttpURLConnection
import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ListFoldersUseCase @Inject constructor(
    val storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) :
    BackgroundExecutingUseCase<Account, Flow<ApiState<List<StorageFolderObject>>>>(
        coroutineContextProvider,
        refreshTokens
    ) {
    override suspend fun executeInBackground(request: Account):
            Flow<ApiState<List<StorageFolderObject>>> = flow {
        val localData = storageRepository.read(request)

        // The stored folders go out before any network check, so collectors always get a success
        // state before any error that follows.
        emit(ApiState.Success(data = localData))

        // Without a network the flow ends after the stored data: no loading state is emitted and
        // the repository is left unchanged.
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(error = AppError.NoNetworkError))
            return@flow
        }

        emit(ApiState.Loading(loading = true))

        val responses = refreshAndExecute(request) {
            val responseResult =
                storageRepository.listCustomStorageFolders(request)

            // For a successful call this is null. For a failed call the Result carries the thrown
            // exception and getOrNull below returns null.
            val apiException = responseResult.exceptionOrNull()

            // A host lookup failure is reported as a missing network rather than a server or
            // unknown error, before any status code is checked.
            if (apiException is UnknownHostException) {
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
            }

            val response = responseResult.getOrNull()

            // The status stays 200 unless the failure is an HttpException. For example, a timeout
            // exception keeps code 200 and a null response, so it falls through to the else branch
            // and ends as UnknownError.
            var responseCode = HttpURLConnection.HTTP_OK
            var isPreview = false

            if (apiException is HttpException) {
                responseCode = apiException.code()
            }

            // The response is checked against generic body types, so it is looked at untyped here
            val untypedResponse: Any? = response

            // A Bitmap body counts as a preview, and the success check below accepts it whatever
            // the status.
            if (untypedResponse is Bitmap) {
                isPreview = true
            }

            // Only 401, 403 and 500 have their own errors. Another HttpException such as 404 has a
            // null response, so it reaches the final check and becomes UnknownError.
            when (responseCode) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    ApiState.Error(
                        error = TokenError.InvalidAccessTokenError
                    )
                }

                HttpURLConnection.HTTP_FORBIDDEN -> {
                    ApiState.Error(
                        error = AppError.ApiException(
                            apiException
                        )
                    )
                }

                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    ApiState.Error(
                        error = AppError.ServerError
                    )
                }

                else -> {
                    // An error string inside an ApiResponse decides the result even when the HTTP
                    // call succeeded, and it returns before the success check.
                    if (response is ApiResponse && !response.error.isNullOrEmpty()) {
                        return@refreshAndExecute when (response.error) {
                            "invalid_apiversion" -> ApiState.Error(
                                error = AppError.InvalidApiVersion
                            )

                            "invalid_token" -> {
                                ApiState.Error(
                                    error = if (request != null && response.errorDescription == "Invalid refresh token") {
                                        TokenError.InvalidRefreshTokenError(account = request)
                                    } else {
                                        TokenError.InvalidAccessTokenError
                                    }
                                )
                            }

                            "invalid_client" -> {
                                ApiState.Error(
                                    error = TokenError.InvalidClientError
                                )
                            }

                            "maintenance" -> {
                                ApiState.Error(
                                    error = AppError.MaintenanceError
                                )
                            }

                            "account_disabled" -> {
                                ApiState.Error(
                                    error = AppError.AccountDisabledError(
                                        account = request
                                    )
                                )
                            }

                            "unknown_error" -> {
                                ApiState.Error(
                                    error = AppError.UnknownError
                                )
                            }

                            else -> {
                                // Unrecognised error codes keep the server's code and description,
                                // with "unknown_error" used for any missing part.
                                ApiState.Error(
                                    error = AppError.ApiError(
                                        code = response.error ?: "unknown_error",
                                        description = response.errorDescription
                                            ?: "unknown_error"
                                    )
                                )
                            }
                        }
                    }

                    // Success needs a non-null body, no exception, and a preview, a raw
                    // ResponseBody or status 200.
                    if (response != null && (isPreview || untypedResponse is ResponseBody || responseCode == HttpURLConnection.HTTP_OK) && apiException == null) {
                        ApiState.Success(
                            data = response
                        )
                    } else {
                        ApiState.Error(
                            error = AppError.UnknownError
                        )
                    }
                }
            }
        }

        // Error and Loading results are re-wrapped unchanged. Only Success data is converted to a
        // folder list.
        when (responses) {
            is ApiState.Error -> ApiState.Error(
                responses.error
            )

            is ApiState.Loading -> ApiState.Loading(
                responses.loading
            )

            is ApiState.Success -> {
                val remoteData = responses.data.toStorageFolderList()

                // The remote list is stored before it is emitted, so the repository already holds
                // it when collectors receive it.
                storageRepository.write(request, remoteData)

                ApiState.Success(remoteData)
            }
        }.also { apiState ->
            emit(ApiState.Loading(loading = false))
            emit(apiState)
        }
    }
}
