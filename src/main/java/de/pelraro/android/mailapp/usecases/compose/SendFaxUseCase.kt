/*
 * Sends a fax to a list of contacts and reports the outcome as a stream of ApiState values
 * carrying a FaxSendResult. The flow runs local checks in order (network, receivers, duplicate or
 * invalid numbers, balance against price) and stops at the first that fails. It then sends through
 * the repository inside refreshAndExecute, turning HTTP codes and API error strings into an
 * intermediate ApiState. Finally it maps that state to a FaxSendResult; on an "ok" result it
 * refreshes the cached account before reporting success.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.graphics.Bitmap
import android.text.TextUtils
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.ApiState.Error
import de.pelraro.android.mailapp.api.ApiState.Loading
import de.pelraro.android.mailapp.api.ApiState.Success
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ContactBubble
import de.pelraro.android.mailapp.repository.ComposeRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import de.pelraro.android.mailapp.usecases.account.UpdateAccountMeUseCase
import java.io.File
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Validation and server-side outcomes such as bad numbers or low balance are emitted as Success
 * with a FaxSendResult, not as Error, so callers branch on the enum value.
 */
class SendFaxUseCase @Inject constructor(
        private val repository: ComposeRepository,
        private val accountUseCases: AccountUseCases,
        private val getFaxPriceUseCase: GetFaxPriceUseCase,
        refreshTokens: RefreshTokenUseCase,
        coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<SendFaxUseCase.Parameters, Flow<ApiState<SendFaxUseCase.FaxSendResult>>>(coroutineContextProvider, refreshTokens) {

    override suspend fun executeInBackground(
            request: Parameters
    ): Flow<ApiState<FaxSendResult>> =
            flow {
                // Without network the flow emits NoNetworkError and ends before any other check or
                // request.
                if (!accountUseCases.hasNetwork()) {
                    emit(Error(AppError.NoNetworkError))
                    return@flow
                }
                val receiverList = joinAddresses(request.receiverList)

                // An empty list joins to "", and so does a single contact whose cleareddata is
                // empty; both end with NO_RECEIVERS.
                if (receiverList == "") {
                    emit(Success(FaxSendResult.NO_RECEIVERS))
                    return@flow
                }

                // Runs on the original contact list, not the joined string, so each number is
                // judged on its own.
                if (hasDuplicateOrInvalidFaxNumbers(request.receiverList)) {
                    emit(Success(FaxSendResult.INVALID_FAX_NUMBER))
                    return@flow
                }

                // me is asserted non-null, so an account without it throws inside the flow.
                val balance = request.account.me!!.balance
                val availableFax = request.account.me!!.fax.available
                var price = getFaxPriceUseCase(
                        request.account,
                        request.receiverList,
                        request.text,
                        request.uploadFile,
                        request.onlineStorageFileId
                )

                // Blocks only when no free fax units remain; for example, availableFax 0, balance
                // 2 and price 3 gives INSUFFICIENT_BALANCE, while availableFax 1 skips the price
                // comparison entirely.
                if (availableFax == 0 && price > balance) {
                    emit(Success(FaxSendResult.INSUFFICIENT_BALANCE))
                    return@flow
                }

                emit(Loading(true))
                // The lambda turns the send result into an ApiState, which refreshAndExecute
                // returns as state for the mapping below.
                val state = refreshAndExecute(request.account) {
                    val result: Result<BasicApiResponse?> =
                            repository.sendFax(
                                    request.account,
                                    receiverList,
                                    request.text,
                                    "0", null, null, null,
                                    request.onlineStorageFileId,
                                    request.uploadFile)
                    // Checked before status codes, so a failed host lookup reports no network
                    // rather than an unknown error.
                    if (result.exceptionOrNull() is UnknownHostException) {
                        return@refreshAndExecute Error(AppError.NoNetworkError)
                    }

                    val data = result.getOrNull()
                    // Only an HttpException supplies a real code. A success, or any other
                    // exception, defaults to 200, so a non-HTTP failure with null data falls
                    // through to UnknownError.
                    val errorCode = (result.exceptionOrNull() as? HttpException?)?.code() ?: 200
                    val isBitmap = data is Bitmap

                    // 401, 403 and 500 are mapped directly; every other code goes on to inspect
                    // the response body.
                    when (errorCode) {
                        401 -> return@refreshAndExecute Error(TokenError.InvalidAccessTokenError)
                        403 -> return@refreshAndExecute Error(AppError.ApiException(result.exceptionOrNull()))
                        500 -> return@refreshAndExecute Error(AppError.ServerError)
                        else -> {
                            // A non-empty error field in the body wins over the status code.
                            if (data is ApiResponse && data.error?.isNotEmpty() == true) {
                                when (data.error) {
                                    "unknown_error" -> return@refreshAndExecute Error(AppError.UnknownError)
                                    "account_disabled" -> return@refreshAndExecute Error(AppError.AccountDisabledError(
                                            request.account))
                                    "invalid_client" -> return@refreshAndExecute Error(TokenError.InvalidClientError)
                                    "invalid_token" -> {
                                        // invalid_token becomes a refresh-token error only when
                                        // the description matches this exact text; otherwise it is
                                        // treated as an access-token error.
                                        return@refreshAndExecute if (request.account != null
                                                && data.errorDescription == "Invalid refresh token") {
                                            Error(TokenError.InvalidRefreshTokenError(
                                                    request.account))
                                        } else {
                                            Error(TokenError.InvalidAccessTokenError)
                                        }
                                    }
                                    "maintenance" -> return@refreshAndExecute Error(AppError.MaintenanceError)
                                    "invalid_apiversion" -> return@refreshAndExecute Error(AppError.InvalidApiVersion)
                                    else -> {
                                        // Unrecognised error strings keep their code and
                                        // description, so the later when can match values such as
                                        // not_enough_money.
                                        return@refreshAndExecute Error(
                                                AppError.ApiError(data.error ?: "unknown_error",
                                                        data.errorDescription
                                                                ?: "unknown_error"))
                                    }
                                }
                            } else if (data != null && (isBitmap || data is ResponseBody || errorCode == 200) && result.exceptionOrNull() == null) {
                                // With no exception errorCode is 200, so any non-null body counts
                                // as success here.
                                return@refreshAndExecute Success(data)
                            }
                            // Reached for null data without an exception, or for a body that
                            // passed none of the checks above.
                            return@refreshAndExecute Error(AppError.UnknownError)
                        }
                    }
                }
                // Clears loading once the request has finished, whatever its outcome.
                emit(Loading(false))
                // A Success whose result is not "ok" is not treated as success; it reaches the
                // else branch, where the cast to Error yields null.
                if (state is Success && (state.data as BasicApiResponse).result == "ok") {
                    //trigger cached account update after faxing
                    accountUseCases.updateAccountMe.executeInBackground(
                            UpdateAccountMeUseCase.Parameters(request.account, false))
                            .collect { newState ->
                                if (newState is Success || newState is Error) {
                                    // Fax success is reported after the account update finishes,
                                    // whether that update succeeded or failed.
                                    emit(Loading(false))
                                    emit(Success(FaxSendResult.FAX_SEND_SUCCESS))
                                }
                            }
                } else {
                    val errorState = state as? Error
                    emit(Loading(false))
                    // A null here means the send returned Success without an "ok" result, which is
                    // reported as OTHER_ERROR.
                    if (errorState == null) {
                        emit(Success(FaxSendResult.OTHER_ERROR))
                        return@flow
                    }
                    // Errors other than ApiError, such as token or network errors, end the flow
                    // without a FaxSendResult, and the error itself is not emitted.
                    when (errorState.error) {
                        is AppError.ApiError -> {
                            // Maps server error codes that match a local check to the same result,
                            // for example not_enough_money to INSUFFICIENT_BALANCE.
                            when ((errorState.error as AppError.ApiError).error) {
                                "empty_phone_number" -> emit(Success(FaxSendResult.NO_RECEIVERS))
                                "no_valid_phone_number" -> emit(
                                        Success(FaxSendResult.INVALID_FAX_NUMBER))
                                "no_file_found" -> emit(Success(FaxSendResult.NO_FILE_FOUND))
                                "message_too_long" -> emit(Success(FaxSendResult.MESSAGE_TOO_LONG))
                                "not_enough_money" -> emit(Success(FaxSendResult.INSUFFICIENT_BALANCE))
                                else -> emit(Success(FaxSendResult.OTHER_ERROR))
                            }
                        }
                        else -> return@flow
                    }
                }
            }

    /**
     * Joins each contact's cleareddata with ";"; contacts "123" and "456" give "123;456".
     */
    private fun joinAddresses(receiverList: List<ContactBubble>): String = if (receiverList.isEmpty()){
        ""
    } else {
        receiverList.map { it.cleareddata }.let { TextUtils.join(";", it) }
    }

    /** Returns true if the list contains duplicate or invalid fax numbers, false otherwise */
    private fun hasDuplicateOrInvalidFaxNumbers(receiverList: List<ContactBubble>): Boolean {
        // Holds every number accepted so far, so a later repeat can be recognised.
        val faxNumbers = ArrayList<String?>()
        // The fold visits every contact, and once it returns true it stays true. For numbers "1",
        // "2", "1" it becomes true at the third entry. Invalid numbers are never added, and each
        // occurrence of one also returns true.
        return receiverList.fold(false, { hasError, contactBubble ->
            if (!faxNumbers.contains(contactBubble.cleareddata) && contactBubble.isAllowedFaxNumber()) {
                //Add number if not in list and fax number is valid
                faxNumbers.add(contactBubble.cleareddata)
                // An accepted number leaves the flag as it was.
                hasError
            } else {
                true
            }
        })
    }

    /**
     * uploadFile and onlineStorageFileId are passed unchanged both to the price calculation and to
     * the send request.
     */
    data class Parameters(val account: Account, val receiverList: List<ContactBubble>, val text: String, val uploadFile: File?, val onlineStorageFileId: String?)

    /**
     * Every value is delivered wrapped in Success, including the failure outcomes.
     */
    enum class FaxSendResult {
        NO_RECEIVERS,
        INVALID_FAX_NUMBER,
        INSUFFICIENT_BALANCE,
        FAX_SEND_SUCCESS,
        MESSAGE_TOO_LONG,
        NO_FILE_FOUND,
        OTHER_ERROR
    }

}
