/*
 * Creates a mail folder for an account and reports progress and outcome as a flow of ApiState
 * values. The single method first checks the requested name locally, then checks the cached folder
 * list for a top-level duplicate, then checks network access, and only then calls the repository
 * inside refreshAndExecute. The repository result, or the exception it carries, is mapped to one
 * ApiState, and on success the cached folder list is extended with the new folder and written
 * back. Every path emits a single Error and stops, or emits Loading(true), Loading(false) and the
 * final state in that order.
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
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Use case whose output type is a cold Flow, so none of the checks or calls run until a collector
 * starts collecting.
 */
class CreateMailFolderUseCase @Inject constructor(
    val mailFolderRepository: MailFolderRepository,
    val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) :
    BackgroundExecutingUseCase<CreateMailFolderUseCase.Parameters, Flow<ApiState<ArrayList<FolderObject>>>>(
        coroutineContextProvider, refreshTokens
    ) {
    /**
     * Input for one creation request: the account to act for, the parent path sent to the
     * repository, and the name the user typed before cleanup.
     */
    data class Parameters(
        val account: Account,
        val folderPath: String,
        val folderName: String
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<ArrayList<FolderObject>>> {
        return flow {
            // if the folder name contains an invalid character or is blank, show error
            val account = request.account
            // A name is rejected if it contains a slash or a double quote, is empty, is made only
            // of spaces, or starts with a space; for example " Inbox" fails here while "Work
            // Notes " passes on.
            if (request.folderName.contains("/") || request.folderName.contains("\"") || request.folderName.isEmpty() || request.folderName.replace(" ", "") == "" || request.folderName.startsWith(
                    " "
                )
            ) {
                emit(ApiState.Error(MailError.InvalidFolderNameError))
                return@flow
            }
            // collapse whitespace runs into single spaces and trim control characters and spaces
            val folderName = request.folderName.replace("\\s+".toRegex(), " ").trim { it <= ' ' }

            // check if the folder already exists
            val mailFolders =
                mailFolderRepository.listMailFoldersFromCache(account)
            //check if folderName is already in the folderList
            for (folder in mailFolders) {
                // only top-level folders (empty parent) can clash with the new name
                val parentId = folder.parent.equals("")
                // Compares each folder's string form with the cleaned name, so the result depends
                // on how FolderObject renders itself as a string.
                val isSameName = folder.toString().equals(folderName)
                if (parentId && isSameName) {
                    emit(ApiState.Error(MailError.FolderAlreadyExistsError))
                    return@flow
                }
            }
            // check if phone has network access
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }
            // Loading(true) is emitted only after all local checks pass, so early errors never
            // come with a loading state.
            emit(ApiState.Loading(true))
            // The value returned from the block becomes result, and the when below maps it to the
            // state emitted at the end.
            when (val result = refreshAndExecute(account) {
                mailFolderRepository.createMailFolder(account, request.folderPath, folderName)
                //extract exception from the result
                    .run {
                        // A missing host is reported as no network before any response code is
                        // looked at.
                        when (val throwable = exceptionOrNull()) {
                            // can't connect to the api
                            is UnknownHostException -> {
                                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
                            }
                            else -> {
                            }
                        }
                        val throwable = exceptionOrNull()
                        val response = when (this.isFailure) {
                            true -> null
                            false -> getOrNull()
                        }
                        // api response exceptions (bad requests)
                        val responseCode = if (throwable is HttpException) {
                            throwable.code()
                        } else {
                            200
                        }
                        val isBitmap = response is Bitmap
                        when (responseCode) {
                            // 401, 403 and 500 end the block at once, whatever the response body
                            // holds.
                            401 -> return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                            403 -> return@refreshAndExecute ApiState.Error(AppError.ApiException(throwable))
                            500 -> return@refreshAndExecute ApiState.Error(AppError.ServerError)
                            else -> {

                                when (response) {
                                    is ApiResponse -> {
                                        // An ApiResponse with a null or empty error field falls
                                        // through to the final check below, like any other
                                        // response type.
                                        if (response.error.isNullOrEmpty()) {
                                            // no error reported, continue with the response
                                        } else {
                                            // error in api response
                                            return@refreshAndExecute when (response.error) {
                                                "invalid_apiversion" -> {
                                                    ApiState.Error(AppError.InvalidApiVersion)
                                                }

                                                "invalid_token" -> {
                                                    // Only the exact description "Invalid refresh token"
                                                    // yields a refresh-token error tied to the account;
                                                    // every other invalid_token case is treated as an
                                                    // invalid access token.
                                                    if (account == null
                                                        || response.errorDescription != "Invalid refresh token"
                                                    ) {
                                                        return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                                                    }
                                                    ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                                }

                                                "invalid_client" -> {
                                                    ApiState.Error(TokenError.InvalidClientError)
                                                }

                                                "maintenance" -> {
                                                    ApiState.Error(AppError.MaintenanceError)
                                                }

                                                "account_disabled" -> {
                                                    ApiState.Error(AppError.AccountDisabledError(account))
                                                }

                                                "unknown_error" -> {
                                                    ApiState.Error(AppError.UnknownError)
                                                }

                                                else -> {
                                                    // Unrecognised error codes are passed on with their
                                                    // code and description, each falling back to
                                                    // "unknown_error" when null.
                                                    ApiState.Error(
                                                        AppError.ApiError(
                                                            code = response.error
                                                                ?: "unknown_error",
                                                            description = response.errorDescription
                                                                ?: "unknown_error"
                                                        ),
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // Because responseCode is 200 whenever no HttpException was
                                // thrown, this check passes only for a non-null response with no
                                // exception.
                                if (response == null || !isBitmap && response !is ResponseBody && responseCode != 200 || throwable != null) {
                                    return@refreshAndExecute ApiState.Error(AppError.UnknownError)
                                }
                                // The success value is cast to BasicApiResponse, so a successful
                                // repository call must deliver that type here.
                                return@refreshAndExecute ApiState.Success(response as BasicApiResponse)
                            }
                        }

                    }
            }) {
                is ApiState.Success -> {
                    val response: BasicApiResponse = result.data

                    // The new folder is built locally instead of reloading the list, using the
                    // cleaned name as both id and name and zeroed counters.
                    val newFolder = FolderObject(
                        id= folderName,
                        name = folderName,
                        unreadMessages = "0",
                        hasSubDirs = "0",
                        lastMessageCount = "0",
                        clazz = "black",
                        isRestricted = false,
                        hasNoSelectFlag = true
                    )
                    // mailFolders is the same list read from the cache for the duplicate check;
                    // the new entry is appended, then the list is re-sorted using FolderObject's
                    // own ordering.
                    mailFolders.apply {
                        add(newFolder)
                        sort()
                    }
                    mailFolderRepository.run {
                        // Writing the list back makes the new folder visible to later duplicate
                        // checks and cache reads.
                        writeFoldersToCache(request.account, mailFolders)
                    }
                    // The success state carries the whole updated folder list, not only the new
                    // folder.
                    ApiState.Success(mailFolders)
                }

                is ApiState.Error -> {
                    // Errors from the block are re-wrapped unchanged.
                    ApiState.Error(result.error)
                }

                is ApiState.Loading -> {
                    ApiState.Loading(result.loading)
                }
            }.also {
                // Loading(false) is emitted before the final state on every path that reached the
                // network call, so collectors can clear the loading state first.
                emit(ApiState.Loading(false))
                emit(it)
            }
            return@flow
        }
    }

}
