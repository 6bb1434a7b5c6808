/*
 * Saves a compose draft on the server for the selected account and reports the outcome as a flow
 * of ApiState values. It first checks for a selected account and a network, then emits
 * Loading(true) and runs the repository call inside refreshAndExecute, which maps the Result into
 * a typed ApiState. After Loading(false), a success is kept only when its result is "ok", and some
 * API error codes are rewritten into compose or storage errors.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.ComposeError
import de.pelraro.android.mailapp.api.StorageError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.SaveAsDraftResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.compose.sendMail.AutoSaveDraft
import de.pelraro.android.mailapp.repository.ComposeRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

class SaveAsDraftUseCase @Inject constructor(
    private val composeRepository: ComposeRepository,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<SaveAsDraftUseCase.Parameters, Flow<ApiState<SaveAsDraftResponse>>>(
    coroutineContextProvider,
    refreshTokens
) {

    /**
     * The progressListener is handed unchanged to the repository, which decides when and with
     * which Int values to call it.
     */
    data class Parameters(val draft: AutoSaveDraft, val progressListener: (Int) -> (Unit))

    /**
     * The flow is cold, so nothing runs until it is collected, and each collection repeats the
     * whole save.
     */
    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<SaveAsDraftResponse>> = flow {
        val account = getSelectedAccountUseCase()
        /**
         * Both early exits emit a single Error and end the flow without emitting any Loading
         * state.
         */
        if (account == null) {
            emit(ApiState.Error(AppError.NoAcountSelected))
            return@flow
        }
        if (!accountUseCases.hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }
        /**
         * Paired with Loading(false) further down, which is emitted only after refreshAndExecute
         * returns.
         */
        emit(ApiState.Loading(true))
        var data: ApiState<SaveAsDraftResponse> = refreshAndExecute(account) {
            // The !! throws a NullPointerException inside the flow when the account has no me,
            // instead of producing an Error state.
            val mailId = account.me!!.allActiveEmailAddresses.getMailIdForEmail(request.draft.from)

            val to = request.draft.to
            val cc = request.draft.cc
            val bcc = request.draft.bcc
            val subject = request.draft.subject
            val bodyPlainText = request.draft.bodyText
            val bodyHtml = request.draft.bodyHtml
            val prio = request.draft.prio
            val inReplyTo = request.draft.inReplyTo
            val inReplyToFolder = request.draft.inReplyToFolder
            val inReplyToUniqueId = request.draft.inReplyToUniqueId
            val forwardedFolder = request.draft.forwardedFolder
            val forwardedUniqueId = request.draft.forwardedUniqueId
            val dispositionNotification = request.draft.dispositionNotification
            val storageFileIds = request.draft.storageFileIds
            val oldUniqueIds = request.draft.oldUniqueIds

            // Sums the size of the second element of each attachment pair, so two attachments with
            // sizes 1000 and 2500 give 3500, and an empty list gives 0.
            val sizeOfDraftAllAttachments = request.draft.attachments.fold(0) { acc, pair -> acc + pair.second.size }
            val attachmentContent = request.draft.attachments
            val progressListener = request.progressListener

            // save as draft
            val result = composeRepository.saveMailAsDraft(
                account,
                senderMailId = mailId,
                to,
                cc,
                bcc,
                subject,
                bodyPlainText,
                bodyHtml,
                prio,
                inReplyTo,
                inReplyToFolder,
                inReplyToUniqueId,
                forwardedFolder,
                forwardedUniqueId,
                dispositionNotification,
                storageFileIds,
                oldUniqueIds,
                sizeOfDraftAllAttachments,
                attachmentContent,
                progressListener
            )
            // Checked before any status handling, so a failed host lookup reports NoNetworkError
            // rather than UnknownError.
            if (result.exceptionOrNull() is UnknownHostException)
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)

            val data = result.getOrNull()
            val error = result.exceptionOrNull()

            // Failures that are not HTTP errors default to 200, so they pass the status switch;
            // with no data they end in UnknownError at the bottom.
            val statusCode = if (error is HttpException) error.code() else 200

            val isBitmap = data is Bitmap

            // Only these three codes get their own errors; a 404, for example, has no data and
            // falls through to UnknownError.
            when (statusCode) {
                401 -> return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                403 -> return@refreshAndExecute ApiState.Error(AppError.ApiException(error))
                500 -> return@refreshAndExecute ApiState.Error(AppError.ServerError)
            }

            // Search for api errors in the response body
            if (data is ApiResponse<*>) {
                val body = data
                // An ApiResponse can carry an error string even when HTTP succeeded, so this is
                // checked before the data is accepted.
                if (!body.error.isNullOrEmpty()) {
                    when (body.error) {
                        "invalid_apiversion" -> {
                            return@refreshAndExecute ApiState.Error(AppError.InvalidApiVersion)
                        }
                        "invalid_token" -> {
                            // Only this exact description counts as a rejected refresh token; any
                            // other invalid_token is reported as an access token error.
                            if (account != null && body.errorDescription == "Invalid refresh token")
                                return@refreshAndExecute ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                            else
                                return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                        }
                        "invalid_client" -> {
                            return@refreshAndExecute ApiState.Error(TokenError.InvalidClientError)
                        }
                        "maintenance" -> {
                            return@refreshAndExecute ApiState.Error(AppError.MaintenanceError)
                        }
                        "account_disabled" -> {
                            return@refreshAndExecute ApiState.Error(AppError.AccountDisabledError(account))
                        }
                        "unknown_error" -> {
                            return@refreshAndExecute ApiState.Error(AppError.UnknownError)
                        }
                        else -> {
                            // Unrecognised codes keep their code string, so the mapping after
                            // Loading(false) can still turn them into compose or storage errors.
                            return@refreshAndExecute ApiState.Error(
                                AppError.ApiError(
                                    body.error ?: "unknown_error",
                                    body.errorDescription ?: "unknown_error"
                                )
                            )
                        }
                    }
                }
            }

            // Success needs both non-null data and no exception; since statusCode is 200 whenever
            // error is not an HttpException, the inner condition holds for every non-null data.
            if (data != null) {
                if (isBitmap || data is ResponseBody || statusCode == 200) {
                    if (error == null)
                        return@refreshAndExecute ApiState.Success(data)
                }
            }

            return@refreshAndExecute ApiState.Error(AppError.UnknownError)
        }
        emit(ApiState.Loading(false))

        val result = when {
            // A success whose result is anything other than "ok" falls to the else branch and
            // becomes UnknownError.
            data is ApiState.Success && data.data.result == "ok" -> ApiState.Success(data.data)
            data is ApiState.Error -> {
                // Only ApiError codes are translated here; every other error, such as
                // NoNetworkError or token errors, passes through unchanged.
                when ((data.error as? AppError.ApiError)?.error) {
                    "files_not_found" -> ApiState.Error(ComposeError.FilesNotFoundError)
                    "attachment_too_big" -> ApiState.Error(ComposeError.AttachmentTooBigError)
                    "quota_exceeded" -> ApiState.Error(StorageError.StorageQuotaExceededError)
                    else -> ApiState.Error(data.error)
                }
            }
            else -> ApiState.Error(AppError.UnknownError)
        }
        /**
         * A collector that gets past the early checks therefore sees Loading(true), Loading(false)
         * and then exactly one final state.
         */
        emit(result)
    }

}
