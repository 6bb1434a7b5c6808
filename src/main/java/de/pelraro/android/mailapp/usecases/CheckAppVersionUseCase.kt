/*
 * Checks the installed app version against the server and reports the outcome as a Flow of
 * ApiState. executeInBackground reads the app's own version code from the Context and checks for
 * network. It then calls the account repository with that code and the device manufacturer, model
 * and SDK level. The Result it gets back is sorted into exactly one state, checked in a fixed
 * order: unknown host, HTTP status, an error string in the body, then success. The flow emits
 * Loading(false) and then that state; the refresh-token and coroutine-context helpers are passed
 * to the BackgroundExecutingUseCase base.
 */
package de.pelraro.android.mailapp.usecases

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.AppVersionResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.HttpURLConnection
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.ResponseBody

import retrofit2.HttpException

class CheckAppVersionUseCase @Inject constructor(
    private val repository: AccountRepository,
    private val hasNetwork: CheckHasNetworkUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Context, Flow<ApiState<AppVersionResponse>>>(coroutineContextProvider, refreshTokens) {

    override suspend fun executeInBackground(request: Context): Flow<ApiState<AppVersionResponse>> = flow {
        // If the package lookup throws NameNotFoundException, the stack trace is printed and 0 is
        // sent as the version code, so the check still runs.
        val versionCode = try { request.packageManager.getPackageInfo(request.packageName, 0).versionCode } catch (e: PackageManager.NameNotFoundException) { e.printStackTrace();0 }
        // Without network only NoNetworkError is emitted, with no Loading(false), and the
        // repository is never called.
        if (!hasNetwork.invoke()) {
                    emit(ApiState.Error(AppError.NoNetworkError))
                    return@flow
        }
        val result = repository.checkAppVersion("Android", versionCode, Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT)
        val data = result.getOrNull()
        val error = result.exceptionOrNull()
        // Only an HttpException yields a real HTTP code; any other failure or a success reads as
        // 200, e.g. a 401 HttpException gives 401 but an IOException gives 200.
        val statusCode = (result.exceptionOrNull() as? HttpException)?.code() ?: HttpURLConnection.HTTP_OK
        // True only when the payload itself is a Bitmap, which then counts toward success below.
        val apiVersionIsOutdated = data is Bitmap

        // The first matching branch wins, so an unknown host outranks every status code and status
        // codes outrank any error string in the body.
        val state: ApiState<AppVersionResponse> = if (result.exceptionOrNull() is UnknownHostException) {
            ApiState.Error(AppError.NoNetworkError)

        } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            ApiState.Error(TokenError.InvalidAccessTokenError)

        } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            ApiState.Error(AppError.ApiException(result.exceptionOrNull()))

        } else if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            ApiState.Error(AppError.ServerError)

        } else if (((data as? ApiResponse<*>)?.error.isNullOrEmpty()).not()) {
            when ((data as? ApiResponse<*>)?.error) {
                "maintenance" -> {
                    ApiState.Error(AppError.MaintenanceError)
                }
                "invalid_token" -> {
                    ApiState.Error(TokenError.InvalidAccessTokenError)
                }
                "invalid_client" -> {
                    ApiState.Error(TokenError.InvalidClientError)
                }
                "invalid_apiversion" -> {
                    ApiState.Error(AppError.InvalidApiVersion)
                }
                "account_disabled" -> {
                    // No account is known here, so a generic API error is reported.
                    ApiState.Error(
                        AppError.ApiError(
                            (data as? ApiResponse<*>)?.error ?: "account_disabled",
                            (data as? ApiResponse<*>)?.errorDescription ?: "account_disabled"
                        )
                    )
                }
                "unknown_error" -> {
                    ApiState.Error(AppError.UnknownError)
                }
                else -> {
                    ApiState.Error(
                        AppError.ApiError(
                            (data as? ApiResponse<*>)?.error ?: "unknown_error",
                            (data as? ApiResponse<*>)?.errorDescription ?: "unknown_error"
                        )
                    )
                }
            }
        } else if ((data != null) && (apiVersionIsOutdated || data is ResponseBody || statusCode == HttpURLConnection.HTTP_OK) && error == null) {
            ApiState.Success(data)
        } else {
            ApiState.Error(AppError.UnknownError)
        }
        // Collectors see loading end just before the result arrives.
        emit(ApiState.Loading(false))
        emit(state)
    }

}
