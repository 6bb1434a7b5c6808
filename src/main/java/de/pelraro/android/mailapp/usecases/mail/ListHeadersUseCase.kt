/*
 * Loads the header list of one folder of an account as a flow. It first emits whatever the cache
 * holds, then, if a network is available, asks the server for up to 200 headers and translates
 * HTTP codes and API error strings into app errors. On success, updateCache reconciles the local
 * cache with the response, stores a new timestamp and refreshes the widget before the fresh list
 * is emitted. Both the cached and the fresh paths use getHeadersFromCache, which orders cached
 * headers by a given global uid list.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.MailListResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toMailHeader
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CompressableList
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.model.MailHeaderDto
import de.pelraro.android.mailapp.model.MailListData
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.UpdateWidgetUseCase
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class ListHeadersUseCase @Inject constructor(
    private val mailRepository: MailRepository,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private var getGlobalUidsFromCacheUseCase: GetGlobalUidsFromCacheUseCase,
    private var writeGlobalUidsToCacheUseCase: WriteGlobalUidsToCacheUseCase,
    private val updateFlagsUseCase: UpdateFlagsUseCase,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<ListHeadersUseCase.Parameters, Flow<ApiState<MailListData>>>(
    coroutineContextProvider,
    refreshTokens
) {

    /**
     * globalFolderName is both the cache key and the folder sent to the server; the per-folder
     * Base64 form used in global uids is derived from it in updateCache.
     */
    data class Parameters(val account: Account, val globalFolderName: String)

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<MailListData>> =
        flow {
            val uids = getGlobalUidsFromCacheUseCase(
                request.account,
                request.globalFolderName
            )
            val timestamp = mailRepository.getTimeStamp(
                request.account,
                request.globalFolderName
            )
            val headers = getHeadersFromCache(request.account, request.globalFolderName, uids)
            var oldData = MailListData(
                timestamp,
                uids,
                headers
            )
            /**
             * The cached state is emitted first, even when the cache is empty, so collectors
             * always get a Success before any Loading or Error.
             */
            emit(ApiState.Success(oldData))
            /**
             * Without a network, the flow ends after the cached data and a NoNetworkError, and no
             * Loading(true) or Loading(false) is emitted.
             */
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }
            emit(ApiState.Loading(true))
            val limit = 200
            /**
             * The uids of the currently cached headers are sent along with the request.
             */
            val uidString =
                CompressableList(oldData.mailHeaders.map(MailHeader::uid))
            val result = refreshAndExecute(request.account) {
                val result = mailRepository.listMails(
                    request.account,
                    request.globalFolderName,
                    true,
                    limit,
                    uidString
                )
                // The repository returns a Result, so failures arrive as exceptions here rather
                // than being thrown.
                val exception = result.exceptionOrNull()
                if (exception is UnknownHostException) {
                    return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
                }
                val data: Any? = result.getOrNull()

                // Only an HttpException yields a real status code; any other exception leaves 200,
                // but it still fails the success check below because exception is not null.
                val statusCode = if (exception is HttpException) exception.code() else 200
                val hasBitmapResponse = data is Bitmap
                // Codes other than these three fall through; for example a 404 HttpException skips
                // the ApiResponse check because data is null, and it ends as UnknownError.
                when (statusCode) {
                    401 -> return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                    403 -> return@refreshAndExecute ApiState.Error(AppError.ApiException(exception))
                    500 -> return@refreshAndExecute ApiState.Error(AppError.ServerError)
                }
                // API-level errors are reported in the body with a successful status, so they are
                // checked only when the body parsed as an ApiResponse with a non-empty error.
                if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                    return@refreshAndExecute when (data.error) {
                        "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                        "invalid_token" -> {
                            // The same invalid_token code covers both token types; only the
                            // description text tells a dead refresh token from an expired access
                            // token.
                            if (data.errorDescription == "Invalid refresh token") {
                                ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                            } else ApiState.Error(
                                TokenError.InvalidAccessTokenError
                            )
                        }

                        "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                        "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                        "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account))
                        "unknown_error" -> ApiState.Error(AppError.UnknownError)
                        else -> {
                            // Unlisted codes keep their raw error string, which lets the caller
                            // match on it later, as with folder_not_found below.
                            ApiState.Error(
                                AppError.ApiError(
                                    data.error ?: "unknown_error",
                                    data.errorDescription ?: "unknown_error"
                                )
                            )
                        }
                    }
                }
                // Success needs a non-null body and no exception at all.
                val success =
                    data != null && (hasBitmapResponse || data is ResponseBody || statusCode == 200) && exception == null
                if (success) {
                    ApiState.Success(data as MailListResponse)
                } else {
                    ApiState.Error(AppError.UnknownError)
                }
            }
            /**
             * Converts the network result type into the flow's MailListData type; only a Success
             * touches the cache.
             */
            val state: ApiState<MailListData> = when (result) {
                is ApiState.Success -> {
                    ApiState.Success(updateCache(request.account, request.globalFolderName, result.data, oldData))
                }

                is ApiState.Error -> {
                    ApiState.Error(result.error)
                }

                is ApiState.Loading -> {
                    ApiState.Loading(result.loading)
                }
            }

            /**
             * Loading(false) is emitted before the final state on both the success and the error
             * path.
             */
            emit(ApiState.Loading(false))

            val success = state is ApiState.Success
            if (!success && state is ApiState.Error) {
                // folder_not_found arrives as a generic ApiError and is replaced with a dedicated
                // MailError, so the caller does not have to compare strings.
                if ((state.error as? AppError.ApiError)?.error == "folder_not_found") {
                    emit(ApiState.Error(MailError.FolderNotFoundError))
                    return@flow
                }
            }

            emit(state)
        }

    private suspend fun updateCache(
        account: Account,
        globalFolderName: String,
        response: MailListResponse,
        cacheData: MailListData,
    ): MailListData {
        val folderBase64 = mailRepository.getBase64EncodedFolder(globalFolderName)
        // Global uids prefix the server uid with the encoded folder; with folderBase64 "F" and uid
        // 42 the result is "F|42".
        val globalUidHeaders = ArrayList(response.uniqueIds.uncompressedItems.map { "$folderBase64|$it" }.toList())
        // Cached headers whose global uid is missing from the server list are treated as removed
        // on the server.
        val headersToDelete = cacheData.mailHeaders.map { mailHeader ->
            mailHeader.takeIf { !globalUidHeaders.contains(it.globalUid) }
        }.filterNotNull()

        // save new headers to cache (only for the first 25 received headers)
        val headersToSave = globalUidHeaders.take(25).mapNotNull { globalUid ->
            globalUid.takeIf { !cacheData.globalUidList.contains(it) }
        }.toList()

        // The response map is re-keyed by global uid so that each converted header carries the
        // same id used in the uid list and the cache.
        val globalUidHeaderMap = mutableMapOf<String, MailHeaderDto>().apply {
            response.mailheaders.forEach { (uid, mailHeaderDto) ->
                // key all received headers by their global uid
                this[folderBase64 + "|" + uid] = mailHeaderDto
            }
        }
        val headers = globalUidHeaderMap.map {
            it.value.toMailHeader(account.mailMd5, it.key)
        }.toList()

        // cleanup cache
        if (headersToDelete.isNotEmpty()) {
            // The set keeps delete calls from repeating if a global uid occurs twice among the
            // cached headers.
            val headerUids = headersToDelete.map(MailHeader::globalUid).toSet()
            // remove all header ids from local cache, that is not contained in mailHeaders
            mailRepository.deleteHeadersFromCache(account, headerUids)

            // Mail bodies are cached separately per global uid and account hash, so they are
            // removed one by one along with their headers.
            headerUids.forEach { globalUid ->
                mailRepository.deleteMailBodyFromCache(globalUid, account.mailMd5)
            }
        }

        // populate cache
        var cachedHeaders = getHeadersFromCache(
            account,
            globalFolderName,
            cacheData.globalUidList
        )
        // Flags are applied to the headers of the old uid list, which covers the case where no new
        // headers arrived.
        cachedHeaders = updateFlagsUseCase(cachedHeaders, response)

        // This check is true when any of the first 25 server uids is missing from the cached list.
        // Then all received headers are written, not only those 25. The uid list is replaced, and
        // the cache is reread in the new order, replacing the flag-updated list.
        if (headersToSave.isNotEmpty()) {
            mailRepository.updateHeaderCache(headers)
            writeGlobalUidsToCacheUseCase(account, globalFolderName, globalUidHeaders)

            cachedHeaders = getHeadersFromCache(account, globalFolderName, globalUidHeaders)
        }

        // recreate data based on cache and freshly loaded stuff
        val timestamp = System.currentTimeMillis()
        // The stored timestamp is the one the next call reads back for its cached emission.
        mailRepository.setTimeStamp(account, globalFolderName, timestamp)
        val data =
            MailListData(
                timestamp,
                globalUidHeaders,
                cachedHeaders
            )

        // Runs after all cache writes, so the widget sees the updated cache.
        updateWidgetUseCase()
        return data
    }

    /**
     * Builds a uid-to-position map and sorts every cached header of the folder by it. For example,
     * with the list [a, b, c] and cached headers c, x, a, the result is x, a, c: headers missing
     * from the list get a null key, which sorts first. For a duplicate uid, its last position
     * wins.
     */
    private suspend fun getHeadersFromCache(
        account: Account,
        globalFolderName: String,
        globaUids: List<String>
    ) = globaUids.withIndex()
        .associate { it.value to it.index }
        .let { globalUidIndexMap ->
            mailRepository.getHeadersOfFolderFromCache(account, globalFolderName)
                .sortedBy { mailHeader -> globalUidIndexMap[mailHeader.globalUid] }
        }

}
