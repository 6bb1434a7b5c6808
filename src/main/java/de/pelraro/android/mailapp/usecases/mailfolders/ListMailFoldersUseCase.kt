/*
 * Produces a stream of folder-list states for one account: the cached folders come first, then, if
 * a network is available, a loading signal, a remote fetch and a final success or error. The
 * remote call runs inside the base class's refreshAndExecute, and its Result is turned into an
 * ApiState by checking the HTTP status of any exception and any error key in an ApiResponse body.
 * A successful list is sorted in place and written back to the cache before it is emitted, so the
 * next cached emission matches the latest fetch.
 */
package de.pelraro.android.mailapp.usecases.mailfolders

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.MailFolderListResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.FolderObject
import de.pelraro.android.mailapp.repository.MailFolderRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * Only the repository and accountUseCases are used directly here; the token refresher and context
 * provider are passed to BackgroundExecutingUseCase.
 */
class ListMailFoldersUseCase @Inject constructor(
    private val mailFolderRepository: MailFolderRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<ListMailFoldersUseCase.Parameters, Flow<ApiState<ArrayList<FolderObject>>>>(
    coroutineContextProvider,
    refreshTokens
) {

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<ArrayList<FolderObject>>> {
        // The flow is cold, so each collection reads the cache and fetches again.
        return flow {
            val account = request.account

            // Cached folders are emitted first, before any network refresh
            val cachedFolders = mailFolderRepository.listMailFoldersFromCache(account)
            emit(ApiState.Success(cachedFolders))

            when {
                // Without a network no Loading state is emitted, so the cached list stays the last
                // success the collector sees.
                !accountUseCases.hasNetwork() -> emit(ApiState.Error(AppError.NoNetworkError))
                else -> {
                    emit(ApiState.Loading(true))
                    // The lambda's value, an ApiState built from the repository Result, is what
                    // refreshAndExecute works with.
                    val folders: ApiState<MailFolderListResponse> = refreshAndExecute(account) {
                        val remoteResponse =
                            mailFolderRepository.listMailFolders(request.account)

                        // A failed host lookup is checked before any status code because it
                        // carries no HTTP response.
                        if (remoteResponse.exceptionOrNull() is UnknownHostException) {
                            ApiState.Error(AppError.NoNetworkError)
                        } else {
                            // Both a success and any non-HTTP exception get code 200; a timeout,
                            // for example, reaches the else branch and then fails the exception
                            // check below, ending as UnknownError.
                            when (val errorCode = when (val exception =
                                remoteResponse.exceptionOrNull()) {
                                is HttpException -> exception.code()
                                else -> 200
                            }) {
                                // 401 is reported as an expired or invalid access token.
                                401 -> {
                                    ApiState.Error(TokenError.InvalidAccessTokenError)
                                }
                                // 403 keeps the original exception so the caller can inspect it.
                                403 -> {
                                    ApiState.Error(AppError.ApiException(remoteResponse.exceptionOrNull()))
                                }
                                500 -> {
                                    ApiState.Error(AppError.ServerError)
                                }
                                else -> {
                                    val data = remoteResponse.getOrNull()
                                    // A body with a non-empty error key counts as a failure even
                                    // when no exception was thrown.
                                    if (data is ApiResponse && data.error.isNullOrEmpty().not()) {
                                        // For example, error "invalid_token" with description
                                        // "Invalid refresh token" yields InvalidRefreshTokenError
                                        // carrying the account, while any other description yields
                                        // InvalidAccessTokenError.
                                        when (val errorKey = data.error) {
                                            "invalid_token" -> ApiState.Error(
                                                when (data.errorDescription) {
                                                    "Invalid refresh token" -> TokenError.InvalidRefreshTokenError(
                                                        account
                                                    )
                                                    else -> TokenError.InvalidAccessTokenError
                                                }
                                            )
                                            "account_disabled" -> {
                                                ApiState.Error(
                                                    AppError.AccountDisabledError(
                                                        account
                                                    )
                                                )
                                            }
                                            "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                            "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                            "invalid_apiversion" -> ApiState.Error(
                                                AppError.InvalidApiVersion
                                            )
                                            "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                            else -> ApiState.Error(
                                                AppError.ApiError(
                                                    errorKey ?: "unknown_error",
                                                    data.errorDescription
                                                        ?: "unknown_error"
                                                )
                                            )
                                        }
                                    } else if (data != null
                                        && (data is Bitmap || data is ResponseBody || errorCode == 200)
                                        && remoteResponse.exceptionOrNull() == null
                                    ) {
                                        // The cast is unchecked, so a body of another type would
                                        // only fail later, where folders.data is read.
                                        @Suppress("UNCHECKED_CAST")
                                        (ApiState.Success(data) as ApiState<MailFolderListResponse>)
                                    } else {
                                        // Reached when there is no data, or when data came back
                                        // together with an exception.
                                        ApiState.Error(AppError.UnknownError)
                                    }
                                }
                            }
                        }
                    }

                    val newState: ApiState<ArrayList<FolderObject>> = when (folders) {
                        is ApiState.Error -> ApiState.Error(folders.error)
                        is ApiState.Success -> {
                            // The list is sorted in place, so the same sorted order is both cached
                            // and emitted.
                            val newFolders = folders.data.folders
                            newFolders.sort()
                            mailFolderRepository.writeFoldersToCache(request.account, newFolders)
                            ApiState.Success(newFolders)
                        }
                        is ApiState.Loading -> ApiState.Loading(folders.loading)
                    }
                    // Loading(false) comes before the final state so the loading indicator is
                    // cleared before the result or error arrives.
                    emit(ApiState.Loading(false))
                    emit(newState)
                }
            }
        }
    }

    /**
     * The account selects both the cache entry and the remote folder list.
     */
    data class Parameters(
        val account: Account
    )
}
