/*
 * Removes a set of mails from the shown list and from the local caches first, refreshes the
 * widget, then asks the server to delete them and reports the outcome as a flow of API states. The
 * cache changes happen before any network call and are kept whatever the server answers. Online,
 * the flow emits Loading(true), Loading(false) and then the final state. Offline, it emits a
 * single NoNetworkError.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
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

class DeleteMailsUseCase @Inject constructor(
    private var mailRepository: MailRepository,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<DeleteMailsUseCase.Parameters, Flow<ApiState<MailListData>>>(
    coroutineContextProvider,
    refreshTokens
) {

    /**
     * deleteGlobalUids is a Set, so repeated uids collapse; its size is later compared with the
     * server's count of deleted items.
     */
    data class Parameters (
        val account: Account,
        val deleteGlobalUids: Set<String>,
        val sourceFolder: String,
        val searchActive: Boolean,
        val currentMailListData: MailListData
    )

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<MailListData>> {
        return flow {
            // Works on copies made by toMutableList, so the lists inside currentMailListData are
            // not modified.
            val newHeaders = request.currentMailListData.mailHeaders.toMutableList()
            val newGlobalUids = request.currentMailListData.globalUidList.toMutableList()
            newHeaders.removeAll { request.deleteGlobalUids.contains(it.globalUid) }
            newGlobalUids.removeAll(request.deleteGlobalUids)

            // The new timestamp marks the trimmed list as fresh; it is emitted only if the server
            // deletes every requested mail.
            val newMailListData = MailListData(
                timestamp = System.currentTimeMillis(),
                globalUidList = newGlobalUids,
                mailHeaders = newHeaders
            )
            // While searchActive is true, the folder's cached uid list is not rewritten; cached
            // bodies and headers are still removed below.
            if (!request.searchActive) {
                mailRepository.writeGlobalUidsToCache(
                    request.sourceFolder,
                    newGlobalUids,
                    request.account
                )
            }
            // One body-cache removal per requested uid, passing the uid as mailMd5 together with
            // the account's mailMd5.
            request.deleteGlobalUids.forEach {
                mailRepository.deleteMailBodyFromCache(
                    mailMd5 = it,
                    userMail = request.account.mailMd5,
                )
            }
            mailRepository.deleteHeadersFromCache(request.account, request.deleteGlobalUids)

            updateWidgetUseCase()

            // Without a network the local deletion stands and no server request is sent.
            if (accountUseCases.hasNetwork()) {
                emit(ApiState.Loading(loading = true))
                val asyncDeleteMails = refreshAndExecute(request.account) {
                    val result = mailRepository.deleteMails(request.account, globalUids = request.deleteGlobalUids)
                    val userMail: Account? = request.account
                    // Map the request result (HTTP status or API error code) to an API state
                    if (result.exceptionOrNull() is UnknownHostException) {
                        ApiState.Error(AppError.NoNetworkError)
                    } else {
                        val data = result.getOrNull()
                        val exception = result.exceptionOrNull()
                        // Only HttpException carries a status. For example, a timeout exception
                        // gives code 200 and null data, so it reaches the final else branch and
                        // becomes UnknownError.
                        val code = if (exception is HttpException) exception.code() else 200
                        val isBitmap = (data as Any?) is Bitmap
                        when {
                            // The status checks for 401, 403 and 500 come before the body's error
                            // field, so an error body sent with one of these codes is ignored.
                            code == 401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                            code == 403 -> ApiState.Error(AppError.ApiException(exception))
                            code == 500 -> ApiState.Error(AppError.ServerError)
                            data is ApiResponse && !data.error.isNullOrEmpty() -> when (data.error) {
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                "invalid_token" -> {
                                    // Only the exact description "Invalid refresh token" yields
                                    // InvalidRefreshTokenError; any other invalid_token becomes
                                    // InvalidAccessTokenError.
                                    if (userMail != null && data.errorDescription == "Invalid refresh token") {
                                        ApiState.Error(TokenError.InvalidRefreshTokenError(userMail))
                                    } else {
                                        ApiState.Error(TokenError.InvalidAccessTokenError)
                                    }
                                }
                                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(userMail!!))
                                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                else -> ApiState.Error(
                                    AppError.ApiError(
                                        data.error ?: "unknown_error",
                                        data.errorDescription ?: "unknown_error"
                                    )
                                )
                            }
                            // Success needs non-null data and no exception, so with exception null
                            // the code is 200 and this check passes for any non-null data.
                            data != null && (isBitmap || (data as Any?) is ResponseBody || code == 200) && exception == null ->
                                ApiState.Success(data)
                            else -> ApiState.Error(AppError.UnknownError)
                        }
                    }
                }
                val apiResponse = when (asyncDeleteMails) {
                    is ApiState.Success -> {
                        // For example, 3 uids requested but 2 reported as successful gives
                        // PartlyDeletedError, even though all 3 are already gone from the caches.
                        if (asyncDeleteMails.data.successfulUniqueIds.uncompressedItems.size == request.deleteGlobalUids.size) {
                            ApiState.Success(newMailListData)
                        } else {
                            ApiState.Error(MailError.PartlyDeletedError)
                        }
                    }

                    is ApiState.Error -> {
                        ApiState.Error(asyncDeleteMails.error)
                    }

                    is ApiState.Loading -> {
                        ApiState.Loading(asyncDeleteMails.loading)
                    }
                }

                // Loading(false) is emitted before the final state on every online path, including
                // errors.
                emit(ApiState.Loading(loading = false))
                emit(apiResponse)
            } else {
                emit(
                    (ApiState.Error(AppError.NoNetworkError))
                )
            }
        }
    }
}
