/*
 * Streams the storage files of one account folder as a flow of ApiState values. It first emits the
 * files cached in StorageRepository. If there is no network it emits NoNetworkError and stops.
 * Otherwise it emits Loading(true), fetches the listing through refreshAndExecute, then emits
 * Loading(false) and a final Success or Error. A fetched listing is mapped to StorageFile objects
 * and written back to the repository, so a later cache read returns it. Failures are turned into
 * AppError or TokenError values from the HTTP code or from the error string in the response body.
 */
package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.ListStorageFilesResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toStorageFileList
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * refreshAndExecute comes from BackgroundExecutingUseCase, which is given the token refresh use
 * case and the coroutine context provider.
 */
class ListFilesUseCase @Inject constructor(
    private val storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<ListFilesUseCase.Parameters, Flow<ApiState<ArrayList<StorageFile>>>>(
    coroutineContextProvider,
    refreshTokens,
) {

    data class Parameters(val account: Account, val folderObject: StorageFolderObject)

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<ArrayList<StorageFile>>> {
        /**
         * The flow is cold, so nothing runs until a collector subscribes, not even the cache read.
         */
        return flow {
            val cachedFiles = storageRepository.readFiles(
                request.account, request.folderObject
            )
            // Cached files are emitted before the network check, so collectors see stored data
            // even offline, and a second Success can follow later.
            emit(ApiState.Success(cachedFiles))

            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                // Offline the flow ends here, so no Loading markers are emitted at all.
                return@flow
            }

            emit(ApiState.Loading(true))
            val result = refreshAndExecute(request.account) {
                // Trash is listed only for a non-user trash folder. For example,
                // isUserFolder=false with isTrashFolder=true calls listStorageTrash. A user folder
                // goes to listStorageFiles even when it is also flagged as trash.
                val response = if (request.folderObject.isUserFolder ||
                    !request.folderObject.isTrashFolder) {
                   storageRepository.listStorageFiles(
                        request.account,
                        request.folderObject
                    )
                } else {
                    storageRepository.listStorageTrash(
                        request.account
                    )
                }

                val exception = response.exceptionOrNull()
                // A failed host lookup is reported as a missing network rather than as an unknown
                // error.
                if (exception is UnknownHostException) {
                    return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
                }

                val body: Any? = response.getOrNull()
                // A missing exception or one that is not an HttpException yields 200, so only real
                // HTTP codes reach the 401, 403 and 500 branches.
                val errorCode = (exception as? HttpException)?.code() ?: 200

                when {
                    errorCode == 401 ->
                        ApiState.Error(TokenError.InvalidAccessTokenError)

                    errorCode == 403 -> ApiState.Error(AppError.ApiException(exception))

                    errorCode == 500 -> ApiState.Error(AppError.ServerError)

                    // These checks run only after the HTTP codes, so a body error string is read
                    // only when the code is not 401, 403 or 500.
                    body is ApiResponse && body.error?.isNotEmpty() == true ->
                        when (body.error) {
                            "invalid_apiversion" ->
                                ApiState.Error(AppError.InvalidApiVersion)

                            "invalid_token" ->
                                if (request.account != null &&
                                    body.errorDescription == "Invalid refresh token") {
                                    // Only this exact description makes it a refresh token failure
                                    // tied to the account; any other invalid_token counts as a bad
                                    // access token.
                                    ApiState.Error(TokenError.InvalidRefreshTokenError(
                                            request.account
                                        ))
                                } else {
                                    ApiState.Error(TokenError.InvalidAccessTokenError)
                                }

                            "invalid_client" ->
                                ApiState.Error(TokenError.InvalidClientError)

                            "maintenance" ->
                                ApiState.Error(AppError.MaintenanceError)

                            "account_disabled" ->
                                ApiState.Error(AppError.AccountDisabledError(
                                    request.account
                                ))

                            "unknown_error" ->
                                ApiState.Error(AppError.UnknownError)

                            else ->
                                ApiState.Error(AppError.ApiError(
                                    body.error ?: "unknown_error",
                                    body.errorDescription ?: "unknown_error",
                                ))
                        }

                    // Success needs a non-null body and no exception. A body with an HTTP error
                    // code that matched nothing above becomes UnknownError.
                    body != null && (body is Bitmap || body is ResponseBody || errorCode == 200) && exception == null ->
                        ApiState.Success(body)

                    else -> ApiState.Error(AppError.UnknownError)
                }
            }

            val status = when (result) {
                is ApiState.Success -> {
                    // The list is written to the repository before it is emitted, so the cache
                    // holds what the collector receives.
                    val newFiles = (result.data as ListStorageFilesResponse).toStorageFileList()
                    storageRepository.writeFiles(
                        request.account,
                        request.folderObject,
                        newFiles,
                    )
                    ApiState.Success(newFiles)
                }
                is ApiState.Error -> ApiState.Error(result.error)

                is ApiState.Loading -> ApiState.Loading(result.loading)
            }
            // Loading(false) comes before the final state, so collectors can clear their progress
            // display before handling the result.
            emit(ApiState.Loading(false))
            emit(status)
        }
    }
}
