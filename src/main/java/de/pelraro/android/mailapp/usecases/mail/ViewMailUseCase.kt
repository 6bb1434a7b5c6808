/*
 * Loads one mail for display, given a global uid that packs a Base64 folder name and a uid. It
 * checks for a selected account and a non-empty uid, marks a cached unseen header as seen, then
 * returns the cached header and body if both exist. Otherwise it decodes the folder, fetches the
 * mail through refreshAndExecute, writes body, header and removed-resource data back to the
 * repository, and refreshes the widget. Both server calls pass their repository Result through
 * toApiState, which turns network failures, HTTP codes and API error strings into ApiState.
 */
package de.pelraro.android.mailapp.usecases.mail

import android.graphics.Bitmap
import android.util.Base64

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.toMailHeader
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailDetailData
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.UpdateWidgetUseCase
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * Input is the mail's global uid. The result holds either a MailDetailData or an AppError.
 */
class ViewMailUseCase @Inject constructor(
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    private val mailListRepository: MailRepository,
    private val setForceLoadImagesUseCase: SetForceLoadImagesUseCase,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<String, UseCaseResult<MailDetailData>>(
    coroutineContextProvider,
    refreshTokens,
) {

    override suspend fun executeInBackground(
        globalUid: String
    ): UseCaseResult<MailDetailData> {
        val account = getSelectedAccountUseCase()
        if (account == null) {
            return UseCaseResult.Error(AppError.NoAcountSelected)
        }
        if (globalUid.isEmpty()) {
            return UseCaseResult.Error(MailError.MailNotFoundError)
        }

        val headerFromCache =
            mailListRepository.getMailHeaderByUid(
                account,
                globalUid,
            )
        // This runs before the cache lookup, so a mail served from cache is still marked seen. A
        // failed flag call ends the use case with that error, even though setFlag has already
        // updated the local header.
        val setFlagResult = setFlag(account, headerFromCache)

        if (setFlagResult != null) return UseCaseResult.Error(setFlagResult)

        val bodyFromCache =
            mailListRepository.readMailBodyFromCache(
                account,
                globalUid,
            )
        // Both parts must be cached to skip the server. With only the header cached, viewMail is
        // still called, and its last argument reports whether a header is missing.
        if (headerFromCache != null && bodyFromCache != null) {
            return UseCaseResult.Success(
                MailDetailData(globalUid, headerFromCache, bodyFromCache)
            )
        }

        // The global uid has the form "<base64 folder>|<uid>"
        val mailHeaderData = globalUid.split("[|]".toRegex())
        // For "<base64>|42", uid is "42" and the first part is decoded into the folder name. A uid
        // without "|" makes this index throw.
        val uid = mailHeaderData[1]
        val foldername = String(Base64.decode(mailHeaderData[0].toByteArray(), Base64.NO_WRAP))

        val apiResult = refreshAndExecute(account) {
            toApiState(
                mailListRepository.viewMail(account, foldername, uid, headerFromCache == null),
                account,
            )
        }
        when (apiResult) {
            is ApiState.Success -> {
                // Any error set in an otherwise successful response becomes UnknownError, and
                // nothing is cached.
                if ((apiResult.data.error != null)) {
                    return UseCaseResult.Error(AppError.UnknownError)
                }
                if (headerFromCache == null && apiResult.data.header == null) {
                    return UseCaseResult.Error(MailError.MailNotFoundError)
                }
                // The cached header wins. Otherwise it is built from the response header, which
                // the check above guarantees is non-null.
                val header =
                    headerFromCache ?: toMailHeader(apiResult.data.header!!, account.mailMd5, globalUid)
                setForceLoadImagesUseCase(
                    account,
                    header,
                    apiResult.data.forceLoadImages()
                )
                updateWidgetUseCase()
                mailListRepository.setRemovedExternalResources(
                    account,
                    foldername,
                    uid,
                    apiResult.data.removedExternalResources
                )
                mailListRepository.writeMailBodyToCache(
                    account,
                    foldername,
                    uid,
                    apiResult.data.body
                )
                // Caching the header after the body means a later call finds both and takes the
                // cache branch.
                mailListRepository.updateHeaderCache(
                    listOf(
                        header
                    )
                )
                return UseCaseResult.Success(
                    MailDetailData(
                        globalUid,
                        header,
                        apiResult.data.body
                    )
                )
            }

            is ApiState.Error -> {
                return UseCaseResult.Error(apiResult.error)
            }
        }
    }

    private suspend fun setFlag(
        account: Account?,
        mailHeader: MailHeader?
    ): AppError? {
        // A null result means no error. Missing or already seen headers need no server call.
        if (mailHeader == null || mailHeader.isSeen()) return null
        val apiResult = refreshAndExecute(account) {
            toApiState(
                mailListRepository.setMailFlag(
                    account,
                    null, null,
                    mailHeader.globalUid,
                    "\\Seen",
                    1,
                ),
                account,
            )
        }
        // The local flag, header cache and widget are updated whatever the server answered, so the
        // mail shows as read even when the call failed.
        mailHeader.setFlag("\\Seen", true)
        mailListRepository.updateHeaderCache(
            listOf(
                mailHeader,
            )
        )
        updateWidgetUseCase()
        if (apiResult is ApiState.Error) return (apiResult as ApiState.Error).error
        return null
    }

    // Maps a repository result to an ApiState, translating HTTP status codes and API error codes.
    private fun <T> toApiState(result: Result<T>, account: Account?): ApiState<T> {
        // A missing host is reported as no network before any status code is examined.
        if (result.exceptionOrNull() is UnknownHostException) {
            return ApiState.Error(AppError.NoNetworkError)
        }
        val data = result.getOrNull()
        val exception = result.exceptionOrNull()
        // Any exception that is not an HttpException yields code 200. It then falls through to
        // UnknownError at the end, because exception is non-null.
        val code = if (exception is HttpException) exception.code() else 200
        val isBitmap = data is Bitmap
        when (code) {
            401 -> return ApiState.Error(TokenError.InvalidAccessTokenError)
            403 -> return ApiState.Error(AppError.ApiException(exception))
            500 -> return ApiState.Error(AppError.ServerError)
        }
        // These are errors the API reports inside a normal response body, not HTTP failures.
        if (data is ApiResponse && !data.error.isNullOrEmpty()) {
            val error: AppError = when (data.error) {
                "invalid_apiversion" -> AppError.InvalidApiVersion
                "invalid_token" ->
                    if (account != null && data.errorDescription == "Invalid refresh token") {
                        TokenError.InvalidRefreshTokenError(account)
                    } else {
                        TokenError.InvalidAccessTokenError
                    }
                "invalid_client" -> TokenError.InvalidClientError
                "maintenance" -> AppError.MaintenanceError
                "account_disabled" -> AppError.AccountDisabledError(account!!)
                "unknown_error" -> AppError.UnknownError
                else -> AppError.ApiError(
                    data.error ?: "unknown_error",
                    data.errorDescription ?: "unknown_error"
                )
            }
            return ApiState.Error(error)
        }
        // When exception is null, code is always 200, so this reduces to data being non-null. For
        // example, a successful Result holding null yields UnknownError.
        return if (data != null && (isBitmap || data is ResponseBody || code == 200) && exception == null) {
            ApiState.Success<T>(data)
        } else {
            ApiState.Error(AppError.UnknownError)
        }
    }

    data class Parameters(val globalUid: String)
}
