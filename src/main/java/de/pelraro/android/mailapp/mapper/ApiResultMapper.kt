/*
 * Turns a Kotlin Result from a network call into an ApiState, classifying failures as AppError or
 * TokenError. toApiState checks in order: an unknown host, the HTTP status, an error code inside
 * an ApiResponse body, then success. The other helpers act only on Success (or only on Error) and
 * carry the other states over.
 */
package de.pelraro.android.mailapp.mapper

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.model.Account
import java.net.UnknownHostException
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The account is only used to build errors that name it; when it is null those cases fall back to
 * generic errors.
 */
fun <T> Result<T>.toApiState(account: Account?): ApiState<T> {
    if (exceptionOrNull() is UnknownHostException) {
        return ApiState.Error(AppError.NoNetworkError)
    }

    val data = getOrNull()
    val ex = exceptionOrNull()
    // Any non-HTTP failure counts as 200 too, so an IOException with no data reaches the final
    // branch and becomes UnknownError.
    val code = if (ex is HttpException) ex.code() else 200

    val isBitmap = data?.javaClass?.kotlin == Bitmap::class
    return when (code) {
        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
        403 -> ApiState.Error(AppError.ApiException(ex))
        500 -> ApiState.Error(AppError.ServerError)
        else ->
            // map error codes reported in the response body
            if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                // Known codes get their own errors; any other code is kept with its description,
                // and a missing description becomes "unknown_error".
                when (data.error) {
                    "account_disabled" -> account?.let {
                        ApiState.Error(AppError.AccountDisabledError(it))
                    } ?: ApiState.Error(
                        AppError.ApiError(
                            data.error ?: "unknown_error",
                            data.errorDescription ?: "unknown_error"
                        )
                    )
                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                    "invalid_token" -> {
                        // Only this exact description, with an account given, yields
                        // InvalidRefreshTokenError; every other invalid_token case is treated as
                        // an access token error.
                        if (data.errorDescription == "Invalid refresh token") {
                            account?.let {
                                ApiState.Error(TokenError.InvalidRefreshTokenError(it))
                            } ?: run {
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            }
                        } else {
                            ApiState.Error(TokenError.InvalidAccessTokenError)
                        }
                    }
                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                    else -> ApiState.Error(
                        AppError.ApiError(
                            data.error ?: "unknown_error",
                            data.errorDescription ?: "unknown_error"
                        )
                    )
                }
            } else if (data != null && (isBitmap || data is ResponseBody || code == 200) && ex == null) {
                ApiState.Success(data)
            } else {
                ApiState.Error(AppError.UnknownError)
            }
    }
}

/**
 * A Success whose data fails condition becomes Error(caseFalse); for example, rejecting an empty
 * list yields that error. Error and Loading are rebuilt under the new type.
 */
inline fun <reified A, reified B> ApiState<out A>.mapIf(
    condition: (A) -> Boolean,
    caseTrue: (A) -> B,
    caseFalse: AppError
): ApiState<B> = when (this) {
    is ApiState.Success -> {
        if (condition(data)) {
            ApiState.Success(caseTrue(data))
        } else {
            ApiState.Error(caseFalse)
        }
    }
    is ApiState.Error -> ApiState.Error(error)
    is ApiState.Loading -> ApiState.Loading(loading)
}

inline fun <reified A, reified B> ApiState<out A>.mapIfSuccess(
    transform: (A) -> B
): ApiState<B> = when (this) {
    is ApiState.Success -> ApiState.Success(transform(data))
    is ApiState.Error -> ApiState.Error(error)
    is ApiState.Loading -> ApiState.Loading(loading)
}

/**
 * Runs action only for side effects and returns the same state, so it can be chained with onError.
 */
inline fun <reified T> ApiState<out T>.onSuccess(action: (T)->Unit): ApiState<T> {
    if (this is ApiState.Success) {
        action(data)
    }
    return this
}

inline fun <reified T> ApiState<out T>.onError(action: (AppError)->Unit): ApiState<T> {
    if (this is ApiState.Error) {
        action(error)
    }
    return this
}
