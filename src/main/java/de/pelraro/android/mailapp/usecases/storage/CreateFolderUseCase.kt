/*
 * Creates a storage folder under a parent folder for an account and reports progress as a Flow of
 * ApiState. The name is normalized first. A sibling with the same name in the locally stored
 * folder list, or a missing network, ends the flow with a single error. Otherwise it emits
 * Loading(true) and hands the remote call to the base class's refreshAndExecute. On success it
 * re-reads the local list, appends the new folder and writes the list back, then emits
 * Loading(false) and the final state.
 */
package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.MailError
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
import java.net.HttpURLConnection
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class CreateFolderUseCase @Inject constructor(
    private var storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<CreateFolderUseCase.Parameters, Flow<ApiState<Boolean>>>(coroutineContextProvider, refreshTokens) {

    data class Parameters(val account: Account, val parentFolder: StorageFolderObject, val folderName: String)

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Boolean>> = flow {
        // collapse runs of whitespace into single spaces, then strip control characters and spaces at both ends
        val folderName = request.folderName.replace(Regex("\\s+"), " ").trim { it <= ' ' }

        /**
         * The duplicate check compares the parent's global name and the normalized name exactly
         * against the local list, so "Docs  " becomes "Docs" and matches an existing "Docs", but
         * "docs" does not.
         */
        val folders: MutableList<StorageFolderObject> = storageRepository.read(request.account)
        val exists = folders.any {
            it.parent == request.parentFolder.globalName && it.name == folderName
        }

        if (exists) {
            emit(ApiState.Error (MailError.FolderAlreadyExistsError))
            return@flow
        }

        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }
        /**
         * Loading(true) is emitted only after both early exits, so those exits emit an error with
         * no loading state around it.
         */
        emit(ApiState.Loading(true))

        /**
         * This suspend lambda maps one remote attempt to an ApiState and is passed to
         * refreshAndExecute together with the account.
         */
        val request2 = suspend {
            val result = storageRepository.addStoragefolder(request.account, request.parentFolder.globalName, folderName)

            if (result.exceptionOrNull() is UnknownHostException) {
                return@suspend ApiState.Error(AppError.NoNetworkError)
            }

            val response = if (result.isFailure) null else result.getOrNull()
            val error = result.exceptionOrNull()
            // When the failure is not an HttpException, or there is no failure, the code falls
            // back to 200. Such a non-HTTP exception therefore skips the status branches and ends
            // as UnknownError in the check further down.
            val code = (error as? HttpException)?.code() ?: 200

            when(code) {
                // invalid access token
                401 -> return@suspend ApiState.Error(TokenError.InvalidAccessTokenError)
                // access forbidden
                HttpURLConnection.HTTP_FORBIDDEN -> return@suspend ApiState.Error(AppError.ApiException(error))
                // internal server error
                500 -> return@suspend ApiState.Error(AppError.ServerError)
            }

            // Error strings inside a parsed ApiResponse take precedence over the generic checks
            // below. Any value without its own branch is passed on with its description, and
            // "unknown_error" fills in for a missing text.
            if (response is ApiResponse && !response.error.isNullOrEmpty()) {
                when (response.error) {
                    "invalid_apiversion" -> return@suspend ApiState.Error(AppError.InvalidApiVersion)
                    "invalid_token" -> return@suspend if (request.account != null && response.errorDescription == "Invalid refresh token") {
                        // Only the exact description "Invalid refresh token" gives a refresh-token
                        // error bound to the account. Any other invalid_token counts as an
                        // access-token error.
                        ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                    } else {
                        ApiState.Error(TokenError.InvalidAccessTokenError)
                    }
                    "invalid_client" -> return@suspend ApiState.Error(TokenError.InvalidClientError)
                    "maintenance" -> return@suspend ApiState.Error(AppError.MaintenanceError)
                    "account_disabled" -> return@suspend ApiState.Error(AppError.AccountDisabledError(request.account))
                    "unknown_error" -> return@suspend ApiState.Error(AppError.UnknownError)
                    else -> {
                        return@suspend ApiState.Error(AppError.ApiError(response.error ?: "unknown_error", response.errorDescription ?: "unknown_error"))
                    }
                }
            }

            // Status codes other than 401, 403 and 500, for example 404, reach this check. A
            // leftover exception or a null response also lands here, and each of these becomes
            // UnknownError.
            if (response == null || (response !is Bitmap && response !is ResponseBody && code != 200) || error != null) {
                return@suspend ApiState.Error(AppError.UnknownError)
            }

            return@suspend ApiState.Success(response as BasicApiResponse)
        }

        val tryAgain = refreshAndExecute(request.account, request2)

        /**
         * Error and Loading results are copied into new states unchanged. Only Success writes to
         * local storage.
         */
        val state = when (tryAgain) {
            is ApiState.Error -> ApiState.Error(tryAgain.error)
            is ApiState.Loading -> ApiState.Loading(tryAgain.loading)
            is ApiState.Success -> {
                val response: BasicApiResponse? = tryAgain.data

                // The list is read again rather than reusing the earlier copy. The parent is found
                // by equality, so if no stored entry equals it, no hasChildren flag is set.
                val folders2 = storageRepository.read(request.account)
                if (!request.parentFolder.hasChildren) {
                    folders2.find { it == request.parentFolder }?.hasChildren = true
                }

                // An empty parent global name means the root. Parent "" with "Docs" gives "Docs",
                // while parent "Work/Notes" gives "Work/Notes/Docs".
                val globalname = if (request.parentFolder.globalName == "") folderName else "${request.parentFolder.globalName}/${folderName}"
                // The depth is the number of slashes in the global name: "Work/Notes/Docs" gives
                // 2, and a root folder gives 0.
                folders2.add(StorageFolderObject(globalname, folderName, "black", false, globalname.length - globalname.replace("/", "").length, true, false, false))
                storageRepository.write(request.account, folders2)

                ApiState.Success(true)
            }
        }
        /**
         * Loading(false) is emitted just before the final state, so collectors always see loading
         * end first.
         */
        emit(ApiState.Loading(false))
        emit(state)
    }
}
