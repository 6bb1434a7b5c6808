/*
 * Sends a composed mail through ComposeRepository and reports the outcome as a cold Flow of
 * ApiState values. Attachment sizes and bytes are gathered when executeInBackground is called,
 * before the flow runs. The flow checks for a selected account and for network, then emits
 * Loading(true). It sends inside refreshAndExecute, which comes from the base class, and turns the
 * raw result into Success or a specific error. It then emits Loading(false) and finally one
 * Success or Error, which maps the compose-specific server errors to their own types.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError.AccountDisabledError
import de.pelraro.android.mailapp.api.AppError.ApiError
import de.pelraro.android.mailapp.api.AppError.ApiException
import de.pelraro.android.mailapp.api.AppError.InvalidApiVersion
import de.pelraro.android.mailapp.api.AppError.MaintenanceError
import de.pelraro.android.mailapp.api.AppError.NoAcountSelected
import de.pelraro.android.mailapp.api.AppError.NoNetworkError
import de.pelraro.android.mailapp.api.AppError.ServerError
import de.pelraro.android.mailapp.api.AppError.UnknownError
import de.pelraro.android.mailapp.api.ComposeError.AttachmentTooBigError
import de.pelraro.android.mailapp.api.ComposeError.FilesNotFoundError
import de.pelraro.android.mailapp.api.TokenError.InvalidAccessTokenError
import de.pelraro.android.mailapp.api.TokenError.InvalidClientError
import de.pelraro.android.mailapp.api.TokenError.InvalidRefreshTokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Attachment
import de.pelraro.android.mailapp.model.ContactBubble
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

/**
 * refreshTokens and coroutineContextProvider are only handed to the base class, which supplies
 * refreshAndExecute.
 */
class SendMailUseCase @Inject constructor(val composeRepository: ComposeRepository,
                                          private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
                                          private val accountUseCases: AccountUseCases,
                                          refreshTokens: RefreshTokenUseCase,
                                          coroutineContextProvider: CoroutineContextProvider
) :
        BackgroundExecutingUseCase<SendMailUseCase.Parameters, Flow<ApiState<BasicApiResponse>>>(
                coroutineContextProvider, refreshTokens
        ) {

    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<BasicApiResponse>> {
        val localAttachments = request.attachments.filter { it.isLocalFile }
        // Only attachments flagged isLocalFile are counted and uploaded here; the others are not
        // part of attachmentList or sumSize.
        val filesize = localAttachments.sumOf { it.file.length() }

        val encSize = request.encryptedFileMap.values.sumOf { it.size }

        // With local files of 1000 and 500 bytes and one encrypted entry of 200 bytes, sumSize is
        // 1700 and is passed to sendMail as the total upload size.
        val sumSize: Long = filesize + encSize

        val attachmentList: ArrayList<Pair<String, ByteArray>> = ArrayList()

        // Files are read fully into memory at this point, once per call, not each time the
        // returned flow is collected.
        attachmentList.addAll(localAttachments.map { it.name to it.file.readBytes() })

        // Encrypted entries are sent under their key plus ".gpg", so the key "report.pdf" is
        // uploaded as "report.pdf.gpg".
        attachmentList.addAll(request.encryptedFileMap.map { it.key + ".gpg" to it.value })

        return flow<ApiState<BasicApiResponse>> {
            // The no-account and no-network exits emit a single Error and end the flow without any
            // Loading state.
            val account = getSelectedAccountUseCase() ?: return@flow emit(ApiState.Error(NoAcountSelected))
            if (!accountUseCases.hasNetwork()) {
                return@flow emit(ApiState.Error(NoNetworkError))
            }
            emit(ApiState.Loading(true))

            val state : ApiState<Any> =
                    refreshAndExecute(account) {
                    // The non-null assertion on me throws if the account has no me data, and that
                    // throw happens inside the refreshAndExecute block.
                    val emailAddress = account.me!!.allActiveEmailAddresses.getMailIdForEmail(request.from)
                    // Each recipient list is joined by ";" over rawdata, so bubbles "a@x" and
                    // "b@y" give "a@x;b@y", and an empty list gives "".
                    val result = composeRepository.sendMail(
                            account, emailAddress, request.to.joinToString(";") { it.rawdata },
                            request.cc.joinToString(";") { it.rawdata }, request.bcc.joinToString(";") { it.rawdata },
                            request.subject, request.bodyText, null, "3",
                            request.inReplyTo, request.inReplyToFolder, request.inReplyToUniqueId, request.forwardedFolder,
                            request.forwardedUniqueId, "0", request.storageFileIds, sumSize, attachmentList, request.progressListener
                    )
                    val value = result.getOrNull()
                    val exception = result.exceptionOrNull()
                    // A failed host lookup is reported as no network before any status code is
                    // looked at.
                    if (exception is UnknownHostException) {
                        return@refreshAndExecute ApiState.Error(NoNetworkError)
                    }
                    var errorBody = false
                    if (value is Bitmap) {
                        errorBody = true
                    }
                    // Any exception other than HttpException still leaves the status at 200, so
                    // such failures are sorted out only by the success test below.
                    val statusCode = if (exception is HttpException) exception.code() else 200
                    when (statusCode) {
                        401 -> {
                            ApiState.Error(InvalidAccessTokenError)
                        }

                        500 -> ApiState.Error(ServerError)

                        // The exception cannot be null here, because 403 can only come from an
                        // HttpException.
                        403 -> {
                            ApiState.Error(ApiException(exception!!))
                        }
                        else ->
                            if (value is ApiResponse && !value.error.isNullOrEmpty()) {
                                // A response whose error field is filled in is mapped by name;
                                // unknown names keep their text in ApiError, so that later steps
                                // can match it.
                                when (value.error) {
                                    "invalid_apiversion" -> ApiState.Error(InvalidApiVersion)
                                    "invalid_token" -> if (value.errorDescription == "Invalid refresh token") {
                                        ApiState.Error(InvalidRefreshTokenError(account))
                                    } else {
                                        ApiState.Error(InvalidAccessTokenError)
                                    }
                                    "invalid_client" -> ApiState.Error(InvalidClientError)
                                    "maintenance" -> ApiState.Error(MaintenanceError)
                                    "account_disabled" -> ApiState.Error(AccountDisabledError(account))
                                    "unknown_error" -> ApiState.Error(UnknownError)
                                    else -> ApiState.Error(ApiError(value.error ?: "unknown_error", value.errorDescription
                                            ?: "unknown_error"))
                                }
                            } else if (!(value == null || !(errorBody || value is ResponseBody || (statusCode == 200)) || exception != null)) {
                                ApiState.Success(value!!)
                            } else {
                                ApiState.Error(UnknownError)
                            }

                    }

                }
            emit(ApiState.Loading(false))
            // A Success whose result is not "ok" is not passed on: it falls to the last branch and
            // becomes UnknownError.
            emit(if (state is ApiState.Success<*> && (state.data as BasicApiResponse).result == "ok") {
                ApiState.Success(state.data as BasicApiResponse)
            } else {
                if (state is ApiState.Error && state.error is ApiError) {
                    // Compose-specific error names from the server become their own error types
                    // here; all other ApiErrors are emitted unchanged.
                    when ((state.error as ApiError).error) {
                        "files_not_found" -> ApiState.Error(FilesNotFoundError)
                        "attachment_too_big" -> ApiState.Error(AttachmentTooBigError)
                        else -> ApiState.Error(state.error)
                    }
                } else {
                    // Any state that is not an Error, such as a Success without "ok", is reported
                    // as UnknownError.
                    ApiState.Error((state as? ApiState.Error)?.error ?: UnknownError)
                }
            })
        }
    }

    /**
     * Send request: encryptedFileMap maps file names to already encrypted bytes, and
     * progressListener is passed unchanged to sendMail.
     */
    data class Parameters(val from: String,
                          val to: List<ContactBubble>,
                          val cc: List<ContactBubble>,
                          val bcc: List<ContactBubble>,
                          val subject: String,
                          val bodyText: String,
                          val inReplyTo: String?,
                          val inReplyToFolder: String?,
                          val inReplyToUniqueId: String?,
                          val forwardedFolder: String?,
                          val forwardedUniqueId: String?,
                          val storageFileIds: String?,
                          val attachments : ArrayList<Attachment>,
                          val encryptedFileMap : HashMap<String, ByteArray>,
                          val progressListener: (progress: Int) -> Unit)

}
