/*
 * Deletes a mail folder on the server and then prunes the deleted folder and its sub folders from
 * the account's cached folder list. The flow checks the network, emits loading, and runs the
 * delete inside the inherited refreshAndExecute, which turns the repository's Result into an
 * ApiState. On success it reads the cache, collects the names to drop, removes the matching
 * folders, writes the list back and emits it. Collectors see Loading(true), Loading(false) and
 * then the final state, except when there is no network, where only one error is emitted.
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
 * Deletes a mail folder and removes it and its sub folders from the folder cache.
 */
class DeleteMailFoldersUseCase @Inject constructor(
    private val mailFolderRepository: MailFolderRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) :
    BackgroundExecutingUseCase<DeleteMailFoldersUseCase.Parameters, Flow<ApiState<ArrayList<FolderObject>>>>(
        coroutineContext = coroutineContextProvider,
        refreshTokens = refreshTokens,
    ) {
    /**
     * The folder's globalName is the name sent to the server and the root of the cache pruning.
     */
    data class Parameters(
        val account: Account,
        val folder: FolderObject,
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<ArrayList<FolderObject>>> = flow {
        /**
         * Returning here means no loading state is emitted for an offline attempt.
         */
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(error = AppError.NoNetworkError))
            return@flow
        }
        emit(ApiState.Loading(loading = true))

        val result = refreshAndExecute(account = request.account) {
            val response = mailFolderRepository.deleteMailFolder(
                account = request.account,
                name = request.folder.globalName
            )

            // An UnknownHostException is reported as a missing network; any other failure is
            // classified below by its HTTP code or response body.
            return@refreshAndExecute when (val error = response.exceptionOrNull()) {
                is UnknownHostException -> ApiState.Error(error = AppError.NoNetworkError)
                else -> {
                    val postResponse = response.getOrNull()
                    // Failures that are no HTTP errors are treated like a successful status code.
                    val code = if (error is HttpException) error.code() else 200
                    val isBitmap = (postResponse as Any?) is Bitmap
                    // Branch order matters: status codes are checked first, then an ApiResponse
                    // error field, then success, so a body carrying an error is never treated as
                    // success.
                    when {
                        code == 401 -> ApiState.Error(error = TokenError.InvalidAccessTokenError)
                        code == 403 -> ApiState.Error(error = AppError.ApiException(error))
                        code == 500 -> ApiState.Error(error = AppError.ServerError)
                        postResponse is ApiResponse && !postResponse.error.isNullOrEmpty() -> {
                            // A null error never reaches here, because the branch condition
                            // requires a non-empty error, so the elvis fallbacks below only guard
                            // the type.
                            when (postResponse.error) {
                                "invalid_apiversion" -> ApiState.Error(error = AppError.InvalidApiVersion)

                                "invalid_token" -> {
                                    if (postResponse.errorDescription == "Invalid refresh token") {
                                        ApiState.Error(error = TokenError.InvalidRefreshTokenError(request.account))
                                    } else {
                                        ApiState.Error(error = TokenError.InvalidAccessTokenError)
                                    }
                                }

                                "invalid_client" -> ApiState.Error(error = TokenError.InvalidClientError)
                                "maintenance" -> ApiState.Error(error = AppError.MaintenanceError)
                                "account_disabled" -> ApiState.Error(
                                    error = AppError.AccountDisabledError(
                                        account = request.account
                                    )
                                )

                                "unknown_error" -> ApiState.Error(error = AppError.UnknownError)
                                else -> ApiState.Error(
                                    error = AppError.ApiError(
                                        error = postResponse.error
                                            ?: "unknown_error",
                                        errorDescription = postResponse.errorDescription
                                            ?: "unknown_error"
                                    )
                                )
                            }
                        }

                        // When error is null the code is always 200, so in practice any non-null
                        // value from a successful Result that is not an ApiResponse with an error
                        // counts as success.
                        postResponse != null && (isBitmap || (postResponse as Any) is ResponseBody || code == 200) && error == null -> {
                            ApiState.Success(data = postResponse)
                        }

                        else -> ApiState.Error(error = AppError.UnknownError)
                    }
                }
            }
        }

        /**
         * A server failure leaves the cache untouched and is passed on as is.
         */
        val returnState = when (result) {
            is ApiState.Success -> {
                // Retrieve the folders from cache to remove the folder from.
                val folders = mailFolderRepository.listMailFoldersFromCache(request.account)

                // The list is seeded with the deleted folder's name.
                val userFolderNames = mutableListOf<String?>()
                userFolderNames.add(request.folder.globalName)

                // This is a single pass in list order, so a user folder with children is only
                // added if its parent was added earlier in the list.
                for (folder in folders) {
                    if (folder.parent in userFolderNames && folder.hasChildren && folder.globalName !in userFolderNames && folder.isUserFolder()) {
                        userFolderNames.add(folder.globalName)
                    }
                }

                val iterator = folders.iterator()
                while (iterator.hasNext()) {
                    val folder = iterator.next()
                    // A folder is removed if its own name was collected or its parent's was. For
                    // example, deleting A with cached folders A, B (parent A, has children) and C
                    // (parent B, no children) collects A and B. All three are then removed, C
                    // through its parent.
                    if (folder.globalName in userFolderNames || folder.parent in userFolderNames) {
                        iterator.remove()
                    }
                }

                // The pruned list replaces the cache, so later cache reads no longer show the
                // deleted folders.
                mailFolderRepository.writeFoldersToCache(request.account, folders)

                ApiState.Success(data = folders)
            }

            is ApiState.Error -> {
                ApiState.Error(error = result.error)
            }

            is ApiState.Loading -> {
                ApiState.Loading(loading = result.loading)
            }
        }
        /**
         * Loading is switched off before the final state is emitted, so a collector can treat the
         * next emission as the result.
         */
        emit(ApiState.Loading(loading = false))
        emit(returnState)
    }
}
