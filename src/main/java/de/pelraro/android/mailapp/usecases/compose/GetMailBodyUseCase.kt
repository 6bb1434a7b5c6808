/*
 * Fetches the plain-text body of one mail, first from the local body cache and otherwise from the
 * server. The global uid is split into a Base64-encoded folder name and a message uid, which the
 * server call, the cache write and the per-mail preference flags all use as keys. Server failures
 * and error fields in the response are mapped onto ApiState errors inside refreshAndExecute. Only
 * a successful ViewMailResponse stores its two image flags in shared preferences and its raw HTML
 * body in the cache. Both the cached and the fresh path return the body with its HTML markup
 * stripped.
 */
package de.pelraro.android.mailapp.usecases.compose

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.util.Base64

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.MailError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.ViewMailResponse
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.repository.MailRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.HttpException

class GetMailBodyUseCase @Inject constructor(
    val mailListRepository: MailRepository,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<GetMailBodyUseCase.Parameters, ApiState<String>>(coroutineContextProvider, refreshTokens) {
    suspend override fun executeInBackground(request: Parameters): ApiState<String> {
        // An empty uid can't name a folder or a message, so it fails before the cache or the
        // network is touched.
        if (request.globalUid.isEmpty()) {
            return ApiState.Error(MailError.EmptyGlobalUidError)
        }

        // Cache lookup with stripping html
        val saved = withContext(Dispatchers.IO) { mailListRepository.readMailBodyFromCache(account = request.account, globalUid = request.globalUid) }
        // The cache holds the raw HTML body written after a successful fetch, so it is stripped
        // here the same way as a fresh result.
        if (saved != null) {
            return ApiState.Success(Html.fromHtml(saved, 0).toString())
        }

        // Decode global uid to existing infos
        val localUids = request.globalUid.split("[|]".toRegex()).toTypedArray()
        val encFolderName = localUids[0].toByteArray()
        val folderName = String(Base64.decode(encFolderName, Base64.NO_WRAP))
        val uid = localUids[1]

        // Check for a network
        if (!accountUseCases.hasNetwork()) {
            return ApiState.Error(AppError.NoNetworkError)
        }

        // Load the mail from the server and map the response to a state
        val result = refreshAndExecute(request.account) {
            val response = mailListRepository.viewMail(account = request.account, mailbox = folderName, uid = uid, withHtml = false)
            val error = response.exceptionOrNull()
            if (error is UnknownHostException) {
                return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)
            }
            val data: Any? = response.getOrNull()
            val ex = (error as? HttpException)
            // Successes and failures that are not HTTP errors count as code 200 and fall through
            // to the checks on the response. A timeout with no data therefore ends as
            // UnknownError.
            val code = if (ex != null) ex.code().toInt() else 200

            when (code) {
                401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                500 -> ApiState.Error(AppError.ServerError)
                403 -> ApiState.Error(AppError.ApiException(error))
                else -> {
                    // A response can still carry an error field in its body, and that field takes
                    // priority over the data.
                    if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                        val errorCode = when (data.error) {
                            "invalid_token" -> if (request.account != null && data.errorDescription == "Invalid refresh token") {
                                ApiState.Error(TokenError.InvalidRefreshTokenError(request.account))
                            } else {
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            }
                            "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                            "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                            "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                            "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(request.account))
                            "unknown_error" -> ApiState.Error(AppError.UnknownError)
                            else -> ApiState.Error(AppError.ApiError(data.error ?: "unknown_error", data.errorDescription
                                    ?: "unknown_error"))
                        }
                        return@refreshAndExecute errorCode
                    }
                    // Success needs data and no exception. With code 200, any non-null data
                    // passes; with other codes, only a Bitmap or a ResponseBody does.
                    if (data != null &&
                        (data is Bitmap || data is ResponseBody || code == 200) &&
                        error == null
                    ) {
                        ApiState.Success(data)
                    } else {
                        ApiState.Error(AppError.UnknownError)
                    }
                }
            }
        }
        return when(result) {
            is ApiState.Success -> {
                // The flags are stored before the cache write, all keyed by the decoded folder
                // name and the uid.
                val r = result.data as ViewMailResponse
                setRemovedExternalResources(request.account, folderName, uid, r.removedExternalResources)
                setForceLoadImages(request.account, folderName, uid, r.forceLoadImages())

                mailListRepository.writeMailBodyToCache(account = request.account, folderName = folderName, uid = uid, body = r.body)
                return ApiState.Success(Html.fromHtml(r.body, 0).toString())
            }
            is ApiState.Error -> {
                return ApiState.Error(result.error)
            }
            is ApiState.Loading -> {
                return ApiState.Loading(result.loading)
            }
        }
    }

    data class Parameters (
        val account: Account,
        val globalUid: String
    )

    private fun setRemovedExternalResources(account: Account, folderName: String, uid: String, value: Boolean) {
        val md5 = account.getMailMd5()
        val mCtx = MailApp.instance
        val PREFS_IMAGES = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
        val settings = mCtx.getSharedPreferences(PREFS_IMAGES, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean("$md5@removed_external_resources" + folderName + "_" + uid, value)
        editor.apply()
    }

    /**
     * This uses the same file and key as setRemovedExternalResources and returns false for mails
     * never fetched from the server.
     */
    fun getRemovedExternalResources(account: Account, folderName: String, uid: String): Boolean {
        val md5 = account.getMailMd5()
        val mCtx = MailApp.instance
        val PREFS_IMAGES = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
        val settings = mCtx.getSharedPreferences(PREFS_IMAGES, Context.MODE_PRIVATE)
        return settings.getBoolean("$md5@removed_external_resources" + folderName + "_" + uid, false)
    }

    private fun setForceLoadImages(account: Account, folderName: String, uid: String, value: Boolean) {
        val md5 = account.getMailMd5()
        val mCtx = MailApp.instance
        val PREFS_IMAGES = "de." + MailApp.get(R.string.app_name).replace(".", "") + ".app.images"
        val settings = mCtx.getSharedPreferences(PREFS_IMAGES, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putBoolean("$md5@force_load_" + folderName + "_" + uid, value)
        editor.apply()
    }

}
