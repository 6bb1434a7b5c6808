/*
 * Renames a folder in remote storage for an account and reports progress and outcome as a flow of
 * ApiState values. The repository's rename result is turned into an ApiState inside
 * refreshAndExecute, first by HTTP status code and then by any error string in the response body.
 * Generic API errors for a missing or already existing folder are then turned into storage errors.
 * Only when the server answers with result "ok" is the locally cached folder list rewritten, so
 * the cache reflects renames the server accepted.
 */
package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.StorageError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class RenameFolderUseCase @Inject constructor(
    private val storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<RenameFolderUseCase.Parameters, Flow<ApiState<BasicApiResponse>>>(
    coroutineContextProvider,
    refreshTokens
) {
    /**
     * Without network the flow emits a single NoNetworkError and ends; otherwise it emits
     * Loading(true), Loading(false) and then the final result, in that order.
     */
    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<BasicApiResponse>> = flow {
        if (accountUseCases.hasNetwork().not()) {
            val error = AppError.NoNetworkError
            emit(ApiState.Error(error))
            return@flow
        }

        emit(ApiState.Loading(true))
        // The value of the last expression in this lambda, or of the early return below, becomes
        // apiResult.
        val apiResult: ApiState<BasicApiResponse> = refreshAndExecute(request.account) {
            val result = storageRepository.renameStoragefolder(
                request.account,
                request.oldFullFolderPath,
                request.newFullFolderPath
            )

            val account = request.account
            // Checked before the status code, so a failed DNS lookup is reported as missing
            // network rather than as an unknown error.
            if (result.exceptionOrNull() is UnknownHostException) {
                ApiState.Error(AppError.NoNetworkError)
            } else {
                val data: Any? = result.getOrNull()
                val exception = result.exceptionOrNull()
                // Requests that did not fail with an HTTP error are treated as 200
                val code = if (exception is HttpException) exception.code() else 200
                val isBitmap = data is Bitmap
                // For example, an HttpException with code 404 falls to the else branch, where data
                // is null, so the result is UnknownError.
                when (code) {
                    401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                    403 -> ApiState.Error(AppError.ApiException(exception))
                    500 -> ApiState.Error(AppError.ServerError)
                    else -> {
                        // An error field in the body wins over the status code;
                        // return@refreshAndExecute leaves the lambda with the mapped error, so the
                        // success check below is skipped.
                        if (data is ApiResponse<*> && !data.error.isNullOrEmpty()) {
                            return@refreshAndExecute when (data.error) {
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                "invalid_token" -> {
                                    if (data.errorDescription == "Invalid refresh token") {
                                        ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                    } else {
                                        ApiState.Error(TokenError.InvalidAccessTokenError)
                                    }
                                }
                                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                else -> ApiState.Error(
                                    AppError.ApiError(
                                        data.error ?: "unknown_error",
                                        data.errorDescription ?: "unknown_error"
                                    )
                                )
                            }
                        }
                        // Success needs non-null data and no exception.
                        if (data != null && (isBitmap || data is ResponseBody || code == 200) && exception == null) {
                            ApiState.Success(data as BasicApiResponse)
                        } else {
                            ApiState.Error(AppError.UnknownError)
                        }
                    }
                }
            }
        }

        emit(ApiState.Loading(false))
        // A Success whose result is not "ok" reaches the last branch and becomes UnknownError,
        // because it is not an Error.
        val finalResult = if (apiResult is ApiState.Success && apiResult.data.result == "ok") {
            updateCache(request.account, request.oldFullFolderPath, request.newFullFolderPath, request.newFolderName)
            ApiState.Success(apiResult.data)
        } else if (apiResult is ApiState.Error && apiResult.error is AppError.ApiError) {
            when ((apiResult.error as AppError.ApiError).error) {
                "folder_not_found" -> ApiState.Error(StorageError.FolderNotFoundError)
                "folder_already_exists" -> ApiState.Error(StorageError.FolderAlreadyExistsError)
                else -> ApiState.Error(apiResult.error)
            }
        } else {
            ApiState.Error((apiResult as? ApiState.Error)?.error ?: AppError.UnknownError)
        }
        emit(finalResult)
    }

    /**
     * Only the renamed folder gets the new display name; folders below it keep their names and
     * only have their paths re-rooted. Example: with old path "Docs" and new path "Archive/Docs",
     * "Docs/Reports" keeps the substring "/Reports" taken from index 4 and becomes
     * "Archive/Docs/Reports".
     */
    private fun updateCache(account: Account, oldFullFolderPath: String, newFullFolderPath: String, newFolderName: String) {
        val folders = storageRepository.read(account)
        folders.forEach {
            if (it.globalName == oldFullFolderPath) {
                it.globalName = newFullFolderPath
                it.name = newFolderName
            } else if (it.globalName.startsWith("$oldFullFolderPath/")) {
                // Re-root paths that lie below the renamed folder
                if (oldFullFolderPath.length < it.globalName.length) {
                    val subString = it.globalName.substring(oldFullFolderPath.length, it.globalName.length)
                    it.globalName = "${newFullFolderPath}$subString"
                }
            }
        }

        // Changes were made on the objects in the list returned by read, so the whole list is
        // written back in one call.
        storageRepository.write(account, folders)
    }

    /**
     * The new full path and the new name are passed separately; updateCache uses the path for
     * globalName and the name only for the renamed folder itself.
     */
    data class Parameters(val account: Account, val oldFullFolderPath: String, val newFullFolderPath: String, val newFolderName: String)
}
