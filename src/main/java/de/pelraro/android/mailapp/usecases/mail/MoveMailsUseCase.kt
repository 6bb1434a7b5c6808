/*
 * Moves a set of mails to another folder optimistically. It first removes the moved ids from a
 * copy of the current list data, the local caches and the widget, then asks the server to move
 * them and reports the result as a flow of ApiState values. When offline, the flow emits only
 * NoNetworkError. Otherwise it emits Loading(true), Loading(false), then the final state. The
 * local removals happen before the network check, so they stay in place even when the request
 * fails or is never sent.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.UpdateMailsResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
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

class MoveMailsUseCase @Inject constructor(
    private var mailRepository: MailRepository,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<MoveMailsUseCase.Parameters, Flow<ApiState<MailListData>>>(coroutineContextProvider, refreshTokens) {

    /**
     * currentMailListData is only copied, never mutated. Entries of moveGlobalUids are matched
     * against header.globalUid and against globalUidList entries.
     */
    data class Parameters(
        val account: Account,
        val moveGlobalUids: Set<String>,
        val sourceFolder: String,
        val targetFolder: String,
        val searchActive: Boolean,
        val currentMailListData: MailListData
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<MailListData>> {
        return flow {
            // Copies are needed because the Success result carries this new list rather than the
            // caller's one.
            val newHeaderList = request.currentMailListData.mailHeaders.toMutableList()
            val newGlobalUidList = request.currentMailListData.globalUidList.toMutableList()
            // Example: headers for ids a, b, c with moveGlobalUids {b, x} leave a and c; x matches
            // nothing and is ignored.
            newHeaderList.removeAll { header -> request.moveGlobalUids.contains(header.globalUid) }
            newGlobalUidList.removeAll(request.moveGlobalUids)

            // The fresh timestamp marks the trimmed list as newly built.
            val newMailListData = MailListData(
                System.currentTimeMillis(),
                newGlobalUidList,
                newHeaderList
            )
            // The trimmed uid list is written back to the source folder's cache only when no
            // search is active.
            if (!request.searchActive) {
                mailRepository.writeGlobalUidsToCache(request.sourceFolder, newGlobalUidList, request.account)
            }
            // Bodies are removed one id at a time, keyed by the account's mailMd5, while headers
            // are removed in a single call below.
            request.moveGlobalUids.forEach { globalUid ->
                mailRepository.deleteMailBodyFromCache(globalUid, request.account.mailMd5)
            }
            mailRepository.deleteHeadersFromCache(request.account, request.moveGlobalUids)
            updateWidgetUseCase.invoke()

            // The check comes after the cache edits, so offline the mails vanish locally but the
            // move is never sent and no Loading state is emitted.
            if (!accountUseCases.hasNetwork()) {
                emit(ApiState.Error(AppError.NoNetworkError))
                return@flow
            }

            emit(ApiState.Loading(true))
            // The block's ApiState becomes moveMailResult; the lambda's last expression is the
            // mapped state.
            val moveMailResult = refreshAndExecute(request.account) {
                val moveResult = mailRepository.moveMails(request.account, request.moveGlobalUids, request.targetFolder)
                val account = request.account
                // Map the raw request result (HTTP status or API error field) onto an ApiState
                if (moveResult.exceptionOrNull() is UnknownHostException) {
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val responseData: Any? = moveResult.getOrNull()
                    val exception = moveResult.exceptionOrNull()
                    // Failures other than HttpException fall back to code 200, so they reach the
                    // else branch; with no data and a non-null exception they end as UnknownError.
                    val code = if (exception is HttpException) exception.code() else 200
                    val isBitmap = responseData is Bitmap
                    when (code) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> ApiState.Error(AppError.ApiException(exception))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> {
                            // An ApiResponse with a non-empty error field is treated as an error
                            // even when the HTTP status is 200.
                            if (responseData is ApiResponse && !responseData.error.isNullOrEmpty()) {
                                when (responseData.error) {
                                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                    "invalid_token" -> {
                                        // Only an exact match on this description is reported as a
                                        // refresh-token failure; any other invalid_token becomes
                                        // an access-token error.
                                        if (responseData.errorDescription == "Invalid refresh token") {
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
                                            responseData.error ?: "unknown_error",
                                            responseData.errorDescription ?: "unknown_error"
                                        )
                                    )
                                }
                            } else if (responseData != null &&
                                (isBitmap || responseData is ResponseBody || code == 200) &&
                                exception == null
                            ) {
                                // This branch needs non-null data and no exception; with code 200
                                // that covers any data type, which is then cast.
                                ApiState.Success(responseData as UpdateMailsResponse)
                            } else {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }
            }
            // The error and loading states are rebuilt so they fit the flow's MailListData type.
            val resultApiState = when (moveMailResult) {
                is ApiState.Error -> ApiState.Error(moveMailResult.error)
                is ApiState.Loading -> ApiState.Loading(moveMailResult.loading)
                is ApiState.Success -> {
                    // Only counts are compared. Moving 3 ids where the server lists 2 successful
                    // ones gives PartlyDeletedError, although all 3 were already removed locally.
                    when (moveMailResult.data.successfulUniqueIds.uncompressedItems.size) {
                        request.moveGlobalUids.size -> ApiState.Success(newMailListData)
                        else -> ApiState.Error(MailError.PartlyDeletedError)
                    }
                }
            }
            // Loading(false) always comes just before the final state, so a loading indicator is
            // cleared before the result arrives.
            emit(ApiState.Loading(false))
            emit(resultApiState)
        }
    }
}
