/*
 * Uploads a file into a storage folder and reports the outcome as a flow of ApiState values.
 * executeInBackground checks the network, runs the repository upload inside the base class's
 * refreshAndExecute, and turns the upload's Result into an ApiState by HTTP status and then by the
 * API error code. It then narrows storage-specific error codes into StorageError values.
 * Parameters carries the account, target folder, file, name and progress callback that are handed
 * to the repository.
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
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.io.File
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class UploadFileUseCase @Inject constructor(
        internal val storageRepository: StorageRepository,
        private val accountUseCases: AccountUseCases,
        refreshTokens: RefreshTokenUseCase,
        coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<UploadFileUseCase.Parameters, Flow<ApiState<BasicApiResponse>>>(coroutineContextProvider, refreshTokens) {

    /**
     * The flow is cold, so the upload starts only when it is collected. Without network it emits a
     * single NoNetworkError; otherwise it emits Loading(true), Loading(false) and then exactly one
     * final state.
     */
    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<BasicApiResponse>> = flow {
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
        } else {
            emit(ApiState.Loading(true))
            // The if/else expression at the end of this block is the ApiState that becomes result.
            val result: ApiState<BasicApiResponse> = refreshAndExecute(request.account) {
                val result = storageRepository.uploadStorageFile(
                        request.account,
                        request.folder,
                        request.file,
                        request.name,
                        request.progressListener
                )
                val account = request.account

                // A failed host lookup is reported as lost network, and this check runs before any
                // HTTP status mapping.
                if (result.exceptionOrNull() is UnknownHostException) {
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val response = result.getOrNull()
                    val exception = result.exceptionOrNull() as? HttpException

                    // Only an HttpException carries a status, so a success or any other exception
                    // defaults to 200. For example, a timeout gives status 200 with a null
                    // response and ends as UnknownError below.
                    val statusCode = exception?.code() ?: 200

                    when (statusCode) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> ApiState.Error(AppError.ApiException(exception))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> {
                            // The error code is read only when the body is an ApiResponse; any
                            // other body gives a null code and is treated as having no error.
                            val apiResponse = response as? ApiResponse
                            val errorCode = apiResponse?.error

                            if (errorCode.isNullOrEmpty()) {
                                // When exception is null, statusCode is always 200, so any
                                // non-null response with no error code becomes Success.
                                if (response != null && (response is Bitmap || response is ResponseBody || statusCode == 200) && exception == null) {
                                    ApiState.Success(response)
                                } else {
                                    ApiState.Error(AppError.UnknownError)
                                }
                            } else {
                                // Known server codes map to fixed errors. Any other code becomes
                                // ApiError, with its description defaulting to "unknown_error", so
                                // the storage checks below can inspect it.
                                when (errorCode) {
                                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                    "invalid_token"
                                        -> {
                                        // An invalid_token whose description is exactly "Invalid
                                        // refresh token" becomes a refresh-token error that
                                        // carries the account. Every other invalid_token is
                                        // treated as an expired access token.
                                        if (account != null && apiResponse?.errorDescription == "Invalid refresh token") {
                                            ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                        } else {
                                            ApiState.Error(TokenError.InvalidAccessTokenError)
                                        }
                                    }
                                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                    "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                    else -> ApiState.Error(AppError.ApiError(errorCode, apiResponse?.errorDescription ?: "unknown_error"))
                                }
                            }
                        }
                    }
                }
            }

            // Loading(false) is sent before the final state on every path, whatever the outcome.
            emit(ApiState.Loading(false))

            when {
                // A Success counts only when the body's result is "ok". A Success with any other
                // result is not an Error, so the last branch turns it into UnknownError.
                result is ApiState.Success && result.data.result == "ok" -> {
                    emit(ApiState.Success(result.data))
                }
                // Storage quota and file-size codes become StorageError values, and any other
                // ApiError is passed through unchanged.
                result is ApiState.Error && result.error is AppError.ApiError -> {
                    when (result.error.error) {
                        "not_enough_space" -> emit(ApiState.Error(StorageError.NotEnoughSpaceError))
                        "not_enough_traffic" -> emit(ApiState.Error(StorageError.NotEnoughTrafficError))
                        "max_amount_reached" -> emit(ApiState.Error(StorageError.MaximumFilesReachedError))
                        "file_too_big" -> emit(ApiState.Error(StorageError.FileTooBigError))
                        "filesize_0byte" -> emit(ApiState.Error(StorageError.FileEmptyError))
                        else -> emit(ApiState.Error(result.error))
                    }
                }
                else -> emit(ApiState.Error((result as? ApiState.Error)?.error ?: AppError.UnknownError))
            }
        }
    }

    /**
     * progressListener is passed straight to uploadStorageFile, which receives the Int progress
     * values.
     */
    data class Parameters(
            val account: Account,
            val folder: StorageFolderObject,
            val file: File,
            val name: String,
            val progressListener: (Int) -> Unit
    )
}
