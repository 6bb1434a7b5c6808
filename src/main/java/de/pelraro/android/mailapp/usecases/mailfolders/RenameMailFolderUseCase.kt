/*
 * Renames a mail folder and reports progress as a flow of ApiState values. It checks the requested
 * name, rejects it if a top-level cached folder already has that name, checks the network, then
 * calls the repository rename inside refreshAndExecute and maps the result to an ApiState. On
 * success it rewrites the matching cached entry's full path, re-sorts the list, updates the passed
 * folder in place and writes the list back to the cache. Name, duplicate and network failures emit
 * one Error with no Loading states around it.
 */
package de.pelraro.android.mailapp.usecases.mailfolders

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
import de.pelraro.android.mailapp.model.FolderObject
import de.pelraro.android.mailapp.repository.MailFolderRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.net.UnknownHostException
import javax.inject.Inject

class RenameMailFolderUseCase @Inject constructor(private val mailFolderRepository: MailFolderRepository,
                                                  private val accountUseCases: AccountUseCases,
                                                  refreshTokens: RefreshTokenUseCase,
                                                  coroutineContextProvider: CoroutineContextProvider)
    : BackgroundExecutingUseCase<RenameMailFolderUseCase.Parameters, Flow<ApiState<RenameMailFolderUseCase.Output>>>(coroutineContextProvider, refreshTokens) {

    /**
     * A null parentFolder means the folder sits at top level; otherwise the parent's globalName
     * becomes the path prefix.
     */
    data class Parameters(val account: Account, val folder: FolderObject, val parentFolder: FolderObject?, val newName: String)

    data class Output(val folder: FolderObject,
                      val folderList: ArrayList<FolderObject>)

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<Output>> {
        return flow {
            // The name must be non-empty, contain no "/" (the path separator used below) or double
            // quote, not be all spaces and not start with a space; " Box" and "a/b" fail, while
            // trailing spaces pass and are trimmed later.
            if (!request.newName.contains("/") && !request.newName.contains("\"") && request.newName.isNotEmpty() && request.newName.replace(" ", "") != "" && !request.newName.startsWith(" ")) {
                val parentFolderName = request.parentFolder?.globalName ?: ""
                // Throws if the folder has no localName.
                val localName = request.folder.localName!!
                // Paths join the parent's global name and the local name with "/": parent
                // "Archive" and local "Old" give "Archive/Old", and with no parent just "Old".
                val oldName = if (parentFolderName == "") localName else parentFolderName + "/" + localName
                // Built from the untrimmed request.newName, while the server receives the
                // collapsed newName from the next line.
                val newFullName = if (parentFolderName == "") request.newName else parentFolderName + "/" + request.newName
                // Runs of whitespace collapse to one space and the ends are trimmed, so "My   Box
                // " becomes "My Box".
                val newName = request.newName.replace("""\s+""".toRegex(), " ").trim()

                val folderList = mailFolderRepository.listMailFoldersFromCache(request.account)
                for (folder in folderList) {
                    // Only folders with an empty parent are compared, by their toString against
                    // the cleaned name, and a match ends the flow before any network work.
                    if (folder.parent == "" && folder.toString() == newName) {
                        emit(ApiState.Error(MailError.FolderAlreadyExistsError))
                        return@flow
                    }
                }

                if (!accountUseCases.hasNetwork.invoke()) {
                    emit(ApiState.Error(AppError.NoNetworkError))
                    return@flow
                }
                emit(ApiState.Loading(true))

                val response = refreshAndExecute(request.account) {
                    val result = mailFolderRepository.renameMailFolder(request.account, parentFolderName, localName, newName)
                    if (result.exceptionOrNull() is UnknownHostException) {
                        return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
                    }
                    val data: Any? = result.getOrNull()
                    val exception = result.exceptionOrNull()
                    // A failure that is neither an HttpException nor an UnknownHostException
                    // counts as code 200 here, so it reaches the else branch and ends as
                    // UnknownError because exception is set.
                    val code = if (exception is HttpException) exception.code() else 200
                    when (code) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        // Code 403 only arises from an HttpException, so exception is non-null
                        // here.
                        403 -> ApiState.Error(AppError.ApiException(exception!!))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> {
                            // an API error reported in the response body takes precedence
                            if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                                return@refreshAndExecute ApiState.Error(
                                        when (data.error) {
                                            "invalid_apiversion" -> AppError.InvalidApiVersion
                                            "invalid_token" ->
                                                if (data.errorDescription == "Invalid refresh token")
                                                    TokenError.InvalidRefreshTokenError(request.account)
                                                else
                                                    TokenError.InvalidAccessTokenError
                                            "invalid_client" -> TokenError.InvalidClientError
                                            "maintenance" -> AppError.MaintenanceError
                                            "account_disabled" -> AppError.AccountDisabledError(request.account)
                                            "unknown_error" -> AppError.UnknownError
                                            else -> AppError.ApiError(data.error ?: "unknown_error", data.errorDescription ?: "unknown_error")
                                        }
                                )
                            }
                            // Success needs a non-null payload and no exception, plus either code
                            // 200 or a Bitmap or ResponseBody payload; the cast throws if the
                            // payload is not a BasicApiResponse.
                            if (data != null && (data is Bitmap || data is ResponseBody || code == 200) && exception == null) {
                                ApiState.Success(data as BasicApiResponse)
                            } else {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }

                // Error and Loading results are rebuilt with the same content so the value carries
                // the Output type.
                val retVal = when (response) {
                    is ApiState.Success -> {
                        for (folder in folderList) {
                            // Matching is by exact equality on the full path computed before the
                            // call.
                            if (folder.globalName == oldName) {
                                folder.globalName = newFullName
                            }
                        }
                        // Ordering comes from FolderObject's own comparison.
                        folderList.sort()
                        request.folder.localName = newName
                        request.folder.globalName = newFullName
                        mailFolderRepository.writeFoldersToCache(request.account, folderList)
                        ApiState.Success(Output(request.folder, folderList))
                    }
                    is ApiState.Error -> ApiState.Error(response.error)
                    is ApiState.Loading -> ApiState.Loading(response.loading)
                }
                // Loading(false) goes out before every result that passed the name, duplicate and
                // network checks, so the consumer can end its loading state whatever the outcome.
                emit(ApiState.Loading(false))
                emit(retVal)
            } else {
                emit(ApiState.Error(MailError.InvalidFolderNameError))
            }
        }
    }
}
