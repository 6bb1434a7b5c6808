/*
 * Deletes a storage folder on the server and, on success, prunes it and its descendants from the
 * account's cached folder list, reporting progress as a flow of ApiState values.
 * executeInBackground checks the network, emits Loading(true), runs the repository delete inside
 * refreshAndExecute, maps the Result to an ApiState, emits Loading(false) and then emits either
 * the updated cache or an error. Cache pruning reads the cached list, removes the matching entries
 * and writes the same list back through the repository.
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
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.repository.StorageRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.net.UnknownHostException
import javax.inject.Inject

class DeleteFolderUseCase @Inject constructor(
    private var storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<DeleteFolderUseCase.Parameters, Flow<ApiState<List<StorageFolderObject>>>>(
    coroutineContextProvider,
    refreshTokens
) {

    override suspend fun executeInBackground(
        request: Parameters
    ) = flow {
        // Without a network only one Error is emitted; no Loading state is sent and no request is
        // made.
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }

        emit(ApiState.Loading(true))
        // Whatever ApiState the block produces becomes state, which is checked after
        // Loading(false) is emitted.
        val state = refreshAndExecute(request.account) {
            val result = storageRepository.deleteStorageFolder(request.account, request.folder.globalName)
            val account: Account? = request.account

            // map the repository result to an ApiState
            if (result.exceptionOrNull() is UnknownHostException) {
                ApiState.Error(AppError.NoNetworkError)
            } else {
                val data = result.getOrNull()
                val exception = result.exceptionOrNull()
                // Any failure that is not an HttpException is treated as code 200, so it reaches
                // the else branch, where the non-null exception yields UnknownError.
                val code = if (exception is HttpException) exception.code() else 200
                val isBitmap = (data as Any?) is Bitmap
                when (code) {
                    401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                    403 -> ApiState.Error(AppError.ApiException(exception))
                    500 -> ApiState.Error(AppError.ServerError)
                    else -> if (data is ApiResponse && !data.error.isNullOrEmpty() && data.error != "folder_not_found") {
                        ApiState.Error(
                            when (data.error) {
                                "invalid_apiversion" -> AppError.InvalidApiVersion
                                "invalid_token" -> if (account != null && data.errorDescription == "Invalid refresh token") {
                                    TokenError.InvalidRefreshTokenError(account)
                                } else {
                                    TokenError.InvalidAccessTokenError
                                }
                                "invalid_client" -> TokenError.InvalidClientError
                                "maintenance" -> AppError.MaintenanceError
                                "account_disabled" -> AppError.AccountDisabledError(account!!)
                                "unknown_error" -> AppError.UnknownError
                                else -> AppError.ApiError(
                                    data.error ?: "unknown_error",
                                    data.errorDescription ?: "unknown_error"
                                )
                            }
                        )
                    } else if (data != null && (isBitmap || (data as Any?) is ResponseBody || code == 200) && exception == null) {
                        ApiState.Success(data)
                    } else {
                        ApiState.Error(AppError.UnknownError)
                    }
                }
            }
        }
        emit(ApiState.Loading(false))
        if (state is ApiState.Success && (state.data.result == "ok" || state.data.error == "folder_not_found")) {
            val updatedCache = removeFolderFromCache(request.account, request.folder)
            emit(ApiState.Success(updatedCache))
            return@flow
        }

        // A state that is not an Error here (a Success with another result) becomes UnknownError.
        val error = (state as? ApiState.Error)?.error ?: AppError.UnknownError
        emit(ApiState.Error(error))
    }

    private fun removeFolderFromCache(account: Account, folder: StorageFolderObject): List<StorageFolderObject> {
        // delete in storage folder cache from account
        val storageFolders = storageRepository.read(account)


        // list of all folder of which all child will also be deleted. should include the main affected folder
        val globalNamesToDelete = mutableListOf<String>()
        globalNamesToDelete.add(folder.globalName)

        // Since sub-folders should be deleted as well,
        // we scan for parents of folders which should be deleted, and add those to our deletion list.
        for (currentFolder in storageFolders) {
            // Only folders whose parent is already listed and which have children are added, so
            // their own children can match in the second loop. Example: deleting A, where B has
            // parent A and hasChildren, and C has parent B: B is added here, and C is removed
            // later because its parent B is listed.
            if (globalNamesToDelete.contains(currentFolder.parent) && currentFolder.hasChildren) {
                if (!globalNamesToDelete.contains(currentFolder.globalName)) {
                    globalNamesToDelete.add(currentFolder.globalName)
                }
            }
        }

        // Removal goes through the iterator so the list can be changed while it is being walked;
        // this requires read to return a mutable collection.
        val iterator = storageFolders.iterator()
        while (iterator.hasNext()) {
            val currentFolder = iterator.next()
            val isToBeDeleted = globalNamesToDelete.contains(currentFolder.globalName)
            val isChildOfFolderToBeDeleted = globalNamesToDelete.contains(currentFolder.parent)

            // A folder is dropped if it is listed itself or if its direct parent is listed; leaf
            // children are never added to the list and are caught only by the parent check.
            if (isToBeDeleted || isChildOfFolderToBeDeleted) {
                iterator.remove()
            }
        }

        // The pruned list is persisted and also returned, so the emitted Success carries exactly
        // what was written.
        storageRepository.write(account, storageFolders)
        return storageFolders
    }

    /**
     * Input for one delete: the account whose cache is changed and the folder whose globalName is
     * sent to the server.
     */
    data class Parameters(
        val account: Account,
        val folder: StorageFolderObject
    )
}
