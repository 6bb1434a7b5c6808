/*
 * Loads the next page of mail headers for a scrolling mail list and reports progress and the
 * outcome as a flow of ApiState values. executeInBackground uses the scroll positions and the
 * headers already loaded to decide whether another page is needed. If so, it asks MailRepository
 * for up to pageSize headers that are not yet loaded and turns the repository result into an
 * ApiState inside refreshAndExecute. On success it merges the new headers in global uid order,
 * caches them and emits a new MailListData. The isLoading flag persists between calls and only
 * loadingFinished clears it, so the caller must call it before another page can load.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.MailHeaderResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toMailHeader
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.model.MailListData
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Use case for pagination
 */
class LoadNextHeadersUseCase @Inject constructor(
    private val mailRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<LoadNextHeadersUseCase.Parameters,
        Flow<ApiState<MailListData>>>(coroutineContextProvider, refreshTokens) {

    /**
     * Sets how many uids are requested per page and how close to the end of the list scrolling
     * must get before a load starts.
     */
    private val pageSize = 10
    /**
     * Set when a page request starts; while it stays true, isLoadMoreNeeded is false for every
     * later call.
     */
    private var isLoading = false

    /**
     * Snapshot of the list contents and scroll positions, passed in by the caller on each call.
     */
    data class Parameters(
        val account: Account,
        val folder: String,
        val currentMailListData: MailListData,
        val search: Boolean,
        val visibleItemCount: Int,
        val totalItemCount: Int,
        val firstVisibleItemPosition: Int,
        val lastVisibleItemPosition: Int
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<MailListData>> = flow {
        val account = request.account
        val globalUids = ArrayList(request.currentMailListData.globalUidList)
        val headers = ArrayList(request.currentMailListData.mailHeaders)
        var nextHeaders: List<MailHeader>
        /**
         * With 40 global uids and totalItemCount 40, nothing more is loaded.
         */
        val endReached = (globalUids.size == request.totalItemCount)
        /**
         * With totalItemCount 30 and pageSize 10, a load needs lastVisibleItemPosition of at least
         * 20, firstVisibleItemPosition above 1 and a non-zero visibleItemCount.
         */
        val isLoadMoreNeeded = ((request.firstVisibleItemPosition > 1)
                && (request.visibleItemCount != 0)
                && !isLoading
                && (request.lastVisibleItemPosition >= request.totalItemCount - pageSize))

        /**
         * If either condition fails, the flow completes without emitting anything.
         */
        if (!endReached && isLoadMoreNeeded) {
            // Returns before isLoading is set, so a missing network does not block later attempts.
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }

            // Picks the first pageSize uids in global order that have no header yet; with uids A
            // to Z and A to J loaded, the request is for K to T.
            val headerGlobalUids = headers.map { it.globalUid }.toSet()
            val first10GlobalUids = globalUids.filter { !headerGlobalUids.contains(it) }
                .take(pageSize)

            isLoading = true
            emit(ApiState.Loading(true))

            val newDataFlow: ApiState<MailHeaderResponse> = refreshAndExecute(account) {
                val result = mailRepository.getEmailHeaders(
                    account,
                    first10GlobalUids,
                    200
                )
                // Map the raw result (network failure, HTTP status, API error code) to an ApiState
                if (result.exceptionOrNull() is UnknownHostException) {
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val data: Any? = result.getOrNull()
                    val exception = result.exceptionOrNull()
                    // A result without an HttpException counts as status 200, so the body alone
                    // decides between success and error.
                    val code = if (exception is HttpException) exception.code() else 200
                    val isBitmap = data is Bitmap
                    // Only 401, 403 and 500 are mapped from the status; any other code falls
                    // through to checking the body.
                    when (code) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> ApiState.Error(AppError.ApiException(exception))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> {
                            // A response body with a non-empty error string is mapped by that
                            // value, and invalid_token is further split by its description.
                            if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                                when (data.error) {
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
                            } else if (data != null && (isBitmap || data is ResponseBody || code == 200) && exception == null) {
                                // Success requires both data and no exception, and the untyped
                                // result is cast to the header response type.
                                @Suppress("UNCHECKED_CAST")
                                (ApiState.Success(data) as ApiState<MailHeaderResponse>)
                            } else {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }
            }

            // Rebuilds the state so that its type matches the MailListData this flow emits.
            val newDataState = when (newDataFlow) {
                is ApiState.Error -> {
                    ApiState.Error(newDataFlow.error)
                }
                is ApiState.Success -> {
                    nextHeaders = newDataFlow.data.mailheaders.map {
                        it.value.toMailHeader(
                            request.account.mailMd5,
                            it.key
                        )
                    }

                    val allHeaders = headers + nextHeaders

                    // Maps each uid to its index: for the list [u1, u2, u3], existing [u1] and new
                    // [u3, u2] sort to [u1, u2, u3]; a header whose uid is missing gets a null key
                    // and sorts first.
                    val globalUidMap = request.currentMailListData.globalUidList.withIndex()
                        .associate { (index, uid) -> uid to index }
                    val sortedHeaders = allHeaders.sortedBy { globalUidMap[it.globalUid] }

                    mailRepository.updateHeaderCache(nextHeaders)
                    val newTimestamp = System.currentTimeMillis()
                    // Search results do not update the folder timestamp.
                    if (!request.search) {
                        mailRepository.setTimeStamp(request.account, request.folder, newTimestamp)
                    }
                    // The global uid list is passed on unchanged; only the header list grows.
                    ApiState.Success(
                        MailListData(
                            newTimestamp,
                            globalUids,
                            sortedHeaders
                        )
                    )
                }
                is ApiState.Loading -> {
                    ApiState.Loading(newDataFlow.loading)
                }
            }

            // Loading(false) is emitted before the result, so the indicator turns off first.
            emit(ApiState.Loading(false))
            emit(newDataState)
        }
    }

    /**
     * The caller must call this after handling a successful load, because executeInBackground
     * never resets the flag itself.
     */
    fun loadingFinished() {
        isLoading = false
    }
}
