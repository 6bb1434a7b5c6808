/*
 * Moves a set of storage files to another folder on the server and reports progress as a flow of
 * ApiState values. executeInBackground checks the network, emits Loading(true), and sends one move
 * call for all file ids through refreshAndExecute. It then maps HTTP codes and API error strings
 * to typed errors, and on full success rewrites the cached file lists of both folders through
 * updateCache. Without network the flow emits only a NoNetworkError; otherwise it ends with
 * Loading(false) followed by the final state.
 */
package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.StorageError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.UpdateStorageFilesResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

import retrofit2.HttpException

class MoveFilesUseCase @Inject constructor(
    private val storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<MoveFilesUseCase.Parameters, Flow<ApiState<MoveFilesUseCase.Output>>>(coroutineContextProvider, refreshTokens) {

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Output>> = flow {
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }

        emit(ApiState.Loading(true))

        // All ids go in one request as a comma-joined string, for example ids "a" and "b" become
        // "a,b"; an empty set gives an empty string.
        val ids = request.files.joinToString(",") { it.id }

        val moveResult = refreshAndExecute(request.account) {
            val apiResponse = storageRepository.moveStorageFiles(request.account, ids, request.targetFolder.globalName)

            val moveException = apiResponse.exceptionOrNull()
            // A DNS failure is reported as no network before any status mapping, so it never
            // reaches the UnknownError fallback.
            if (moveException is UnknownHostException) {
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
            }

            val data: Any? = apiResponse.getOrNull()
            // Failures other than HTTP errors are treated like a 200 response
            val statusCode = if (moveException is HttpException) moveException.code() else 200

            val isBitmap = data is Bitmap

            // The status codes 401, 403 and 500 win over anything in the body; every other code
            // falls through to inspecting the returned data.
            val state: ApiState<UpdateStorageFilesResponse> = when (statusCode) {
                401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                403 -> ApiState.Error(AppError.ApiException(moveException))
                500 -> ApiState.Error(AppError.ServerError)
                else -> when {
                    // Known error strings map to typed errors. Any other string is passed on with
                    // its description, and a null description becomes "unknown_error".
                    data is ApiResponse && !data.error.isNullOrEmpty() -> when (data.error) {
                        "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                        "invalid_token" -> when (data.errorDescription) {
                            "Invalid refresh token" -> ApiState.Error(
                                TokenError.InvalidRefreshTokenError(request.account))
                            else -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        }
                        "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                        "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                        "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account))
                        "unknown_error" -> ApiState.Error(AppError.UnknownError)
                        else -> ApiState.Error(
                            AppError.ApiError(
                                data.error ?: "unknown_error",
                                data.errorDescription ?: "unknown_error"
                            )
                        )
                    }
                    // With no exception, statusCode is 200, so this branch is taken whenever data
                    // is non-null and carries no error string.
                    data != null && (isBitmap || data is ResponseBody || statusCode == 200) && moveException == null ->
                        ApiState.Success(data as UpdateStorageFilesResponse)
                    else -> ApiState.Error(AppError.UnknownError)
                }
            }

            return@refreshAndExecute state
        }

        val state: ApiState<Output> = when (moveResult) {
            is ApiState.Success -> {
                // The cache is only touched when the server confirms every file. For example, 3
                // files with 2 successful ids gives PartlyDeletedError and leaves both cached
                // folders unchanged.
                if ((moveResult.data as UpdateStorageFilesResponse).successfulIds.uncompressedItems.size == request.files.size) {
                    val output = updateCache(
                        request.account,
                        request.folderObject,
                        request.files,
                        request.targetFolder,
                        (moveResult.data as UpdateStorageFilesResponse).successfulIds.uncompressedItems
                    )
                    ApiState.Success(output)
                } else {
                    ApiState.Error(StorageError.PartlyDeletedError)
                }
            }

            is ApiState.Error -> ApiState.Error(moveResult.error)

            is ApiState.Loading -> ApiState.Loading(moveResult.loading)
        }

        // Loading(false) is emitted before the result, so observers clear their progress state
        // first.
        emit(ApiState.Loading(false))

        emit(state)
    }

    /**
     * Reads the cached lists of the source and target folders, moves each file from one to the
     * other, and writes both lists back. It returns the remaining source files. When called from
     * executeInBackground the counts always match, so the result there is a SUCCESS value.
     */
    fun updateCache(
        account: Account,
        folderObject: StorageFolderObject,
        files: Set<StorageFile>,
        targetFolder: StorageFolderObject,
        successfulIds: List<String>
    ): Output {
        val currentFiles = storageRepository.readFiles(account, folderObject)
        val targetFiles = storageRepository.readFiles(account, targetFolder)

        files.forEach { file ->
            currentFiles.remove(file)
            targetFiles.add(file)
        }
        // Only the target list is sorted; the source list just loses entries and keeps its order.
        targetFiles.sort()
        storageRepository.writeFiles(account, folderObject, currentFiles)
        storageRepository.writeFiles(account, targetFolder, targetFiles)

        // Worked cases: 1 file with 0 ids gives MOVE_SINGLE_FAILED, 4 files with 3 ids gives
        // MOVE_MULTIPLE_PARTIAL, and 4 files with 4 ids gives MOVE_MULTIPLE_SUCCESS.
        val moveResult =
            if (successfulIds.size != files.size) {
                if (files.size > 1) MoveResult.MOVE_MULTIPLE_PARTIAL else MoveResult.MOVE_SINGLE_FAILED
            } else {
                if (files.size > 1) MoveResult.MOVE_MULTIPLE_SUCCESS else MoveResult.MOVE_SINGLE_SUCCESS
            }

        return Output(
            moveResult = moveResult,
            files = currentFiles
        )
    }

    /**
     * folderObject is the source folder whose cache loses the files. targetFolder supplies the
     * globalName sent to the server and receives the files in the cache.
     */
    data class Parameters(val account: Account, val folderObject: StorageFolderObject, val files: Set<StorageFile>, val targetFolder: StorageFolderObject)
    /**
     * files holds the source folder's cached list after the moved files were removed.
     */
    data class Output(val moveResult: MoveResult, val files: ArrayList<StorageFile>)

    /**
     * The SINGLE and MULTIPLE values are chosen by whether more than one file was requested.
     */
    enum class MoveResult {
        MOVE_MULTIPLE_SUCCESS,
        MOVE_SINGLE_SUCCESS,
        MOVE_MULTIPLE_PARTIAL,
        MOVE_SINGLE_FAILED
    }
}
