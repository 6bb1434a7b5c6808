package de.pelraro.android.mailapp.usecases.storage

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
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

/**
 * Performs a delete operation based on which state [Parameters.folderObject] has:
 *   1) If [Parameters.folderObject] is the trash folder, then the files are deleted
 *      in the cloud using `storageRepository.deleteStorageFiles()`.
 *   2) Otherwise the files just get moved into the trash folder, using
 *      `storageRepository.moveStorageFiles()`.
 *
 * The response returned from the cloud API contains a list of files ids which have been
 * deleted or moved successfully. This list is then used to remove the corresponding files
 * from the stored file list of the current folder.
 *
 * Inputs: account, folderObject, files
 * Outputs: deleteResult, files
 */
class DeleteFilesUseCase @Inject constructor(
    private var storageRepository: StorageRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider): BackgroundExecutingUseCase<DeleteFilesUseCase.Parameters, Flow<ApiState<DeleteFilesUseCase.Output>>>(coroutineContextProvider, refreshTokens) {

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Output>> {
        return flow {

            // Without a network the flow emits only this error and never emits Loading.
            if(!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }
            emit(ApiState.Loading(true))

            val state : ApiState<Output> =
                when(val response = refreshAndExecute(request.account) {
                    val result = if (request.folderObject.isTrashFolder)                                                       // If the current opened folder is the trash...
                        // IDs are sent as one comma-separated string, e.g. "a,b,c". Since files is
                        // a Set, no ID repeats.
                        storageRepository.deleteStorageFiles( request.account, request.files.joinToString(",") { it.id } )       // ...delete the files from the cloud...
                    else                                                                                                            // ...otherwise...
                        storageRepository.moveStorageFiles( request.account, request.files.joinToString(",") { it.id }, "Trash" )   // ...move them into the trash folder.

                    val errorCode: Any? = result.getOrNull()
                    val foo = result.exceptionOrNull()

                    if(foo is UnknownHostException)
                        return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)

                    // A failure that is not an HttpException still gets code 200 here, so it
                    // passes the status checks below and ends up as UnknownError, because the
                    // success branch requires no exception.
                    val code = (foo as? HttpException)?.code() ?: 200

                    // Only 401, 403 and 500 end the request here. Any other HTTP status falls
                    // through to the body checks and, with an exception present, becomes
                    // UnknownError.
                    when(code) {
                        401 -> return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> return@refreshAndExecute ApiState.Error(AppError.ApiException(foo))
                        500 -> return@refreshAndExecute ApiState.Error(AppError.ServerError)
                    }
                    // A response that arrived without a transport error can still carry an error
                    // field. That field takes precedence over treating the result as a success.
                    val apiResponse = errorCode as? ApiResponse
                    if(apiResponse != null && !apiResponse.error.isNullOrEmpty()) {
                        when(apiResponse.error) {
                            "invalid_token" -> if(request.account != null && apiResponse.errorDescription == "Invalid refresh token")
                                ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                            else
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account))
                            "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                            "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                            "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                            "unknown_error" -> ApiState.Error(AppError.UnknownError)
                            else -> ApiState.Error(AppError.ApiError(apiResponse.error ?: "unknown_error",apiResponse.errorDescription ?: "unknown_error"))
                        }
                    } else if(errorCode != null && (errorCode is Bitmap || errorCode is ResponseBody || code == 200) && (foo == null)) {
                        ApiState.Success(errorCode as UpdateStorageFilesResponse)
                    } else {
                        ApiState.Error(AppError.UnknownError)
                    }

                }) {
                    is ApiState.Success -> {    // Delete/move operation succeeded for at least 1 file ID, but possibly not all! Therefore check which file IDs in the request could not be deleted/moved.
                        val fileIdsOfDeletedFiles = response.data.successfulIds.uncompressedItems

                        // Check if delete/move operation was partially successful or fully successful.
                        val deleteResult = if (fileIdsOfDeletedFiles.size != request.files.size) {
                            // Only the counts are compared, not which IDs came back. For example,
                            // 3 requested and 2 returned gives DELETED_MULTIPLE_PARTIAL, while 1
                            // requested and 0 returned gives DELETED_SINGLE_FAILED.
                            if (request.files.size > 1) DeleteResult.DELETED_MULTIPLE_PARTIAL else DeleteResult.DELETED_SINGLE_FAILED // The list of successful IDs differs in size from our ID list, i.e. at least one file could not be deleted/moved.
                        } else {
                            if (request.files.size > 1) DeleteResult.DELETED_MULTIPLE_SUCCESS else DeleteResult.DELETED_SINGLE_SUCCESS
                        }

                        // Update the stored file lists accordingly ...
                        // CASE 1: If we're currently in trash, the deleted files are only removed from the trash list.
                        // CASE 2: If we're currently in another folder, the moved files are removed from that folder and appended to the trash list.
                        val trashFiles : ArrayList<StorageFile> = storageRepository.readFiles(request.account,StorageFolderObject.trash) // Read list of trash files.

                        val currentFiles : ArrayList<StorageFile> = storageRepository.readFiles(request.account,request.folderObject) // Read the files of the current folder, then remove the successfully deleted or moved ones.
                        // Removal goes through the iterator so the list can shrink while it is
                        // being walked.
                        val it = currentFiles.iterator()
                        while (it.hasNext()) { // Iterate over list of files currently available...
                            val dataFile : StorageFile = it.next()
                            if(fileIdsOfDeletedFiles.contains(dataFile.id)) { // ...and remove all files, whose IDs is listed in the successful list, from the data model.
                                if(!request.folderObject.isTrashFolder) // If we are NOT in trash (CASE 2)...
                                    trashFiles.add(dataFile);           // ...add the file to trash.
                                it.remove()
                            }
                        }

                        // CASE 1: The trash is the current folder and is written below.
                        // CASE 2: Write back the extended trash list.
                        if(!request.folderObject.isTrashFolder)
                            // Only written outside the trash. When the current folder is the
                            // trash, currentFiles is the trash list and is saved below. Writing
                            // this separately read copy would store a list that still holds the
                            // deleted files.
                            storageRepository.writeFiles(request.account,StorageFolderObject.trash,trashFiles)

                        storageRepository.writeFiles(request.account,request.folderObject,currentFiles)

                        // The returned list is the current folder after removal, which is the same
                        // list that was just persisted.
                        ApiState.Success(Output(deleteResult,currentFiles)) //  Send files back to UI
                    }

                    is ApiState.Loading -> ApiState.Loading(response.loading)
                    is ApiState.Error -> ApiState.Error(response.error)
                }

            // Loading is switched off before the final state, so the UI always gets Loading(true),
            // Loading(false), then the result.
            emit(ApiState.Loading(false))
            emit(state)
        }
    }

    /**
     * Single and multiple are decided by the number of requested files, not by how many succeeded.
     */
    enum class DeleteResult {
        DELETED_MULTIPLE_SUCCESS,
        DELETED_SINGLE_SUCCESS,
        DELETED_MULTIPLE_PARTIAL,
        DELETED_SINGLE_FAILED
    }

    /**
     * files is a Set, so duplicate StorageFile entries collapse before the request size is
     * counted.
     */
    data class Parameters(
        val account: Account,
        val folderObject: StorageFolderObject,
        val files: Set<StorageFile>
    )

    data class Output(
        val deleteResult: DeleteResult,
        val files: ArrayList<StorageFile>
    )
}
