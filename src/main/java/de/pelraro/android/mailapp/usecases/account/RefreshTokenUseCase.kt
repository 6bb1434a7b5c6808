/*
 * Refreshes an account's OAuth-style tokens, at most one refresh per e-mail address at a time. A
 * shared map of addresses acts as a lock: invoke claims the address, decides whether the stored
 * token is missing an expiry or expires within 30 seconds, and calls the repository only then or
 * when forced. The repository result is sorted into an ApiState, first by HTTP status, then by the
 * error string in an ApiResponse body. On success, the new tokens are written into the account and
 * persisted. Failures come back as typed TokenError or AppError values, and the claim is released
 * in every case.
 */
package de.pelraro.android.mailapp.usecases.account

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.mapper.toTokenBundle
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.TokenBundleDto
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.utilities.MyLog

import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.ResponseBody

import retrofit2.HttpException

class RefreshTokenUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
) {
    suspend operator fun invoke(
        account: Account,
        forceRefresh: Boolean,
    ): ApiState<Account> {
        // Claim this account, waiting while a refresh already running for it finishes.
        while (refreshInProgress.putIfAbsent(account.email, true) != null) {
            // Polls every 50 ms until the caller that holds the address removes it in its finally
            // block.
            delay(50)
            MyLog.e("TokenDebug, Waiting for refresh token for ${account.censoredMail}")
            suspendCancellableCoroutine<Unit> { it.resume(Unit) }
        }

        refreshInProgress[account.email] = true
        try {
            val refreshToken = account.refreshToken
            if (refreshToken.isEmpty()) {
                return ApiState.Error(TokenError.InvalidRefreshTokenError(account))
            }

            // Remaining lifetime in whole seconds; for example, an expireAt 20 000 ms ahead gives
            // 20, which is under 30, so a refresh is due, and an already expired token gives a
            // negative value.
            val timeToExpire = TimeUnit.SECONDS.convert(
                account.expireAt - System.currentTimeMillis(),
                TimeUnit.MILLISECONDS,
            )

            // An expireAt of 0 means no expiry is known, so the token is always treated as due.
            val shouldRefresh = account.expireAt == 0L || timeToExpire < 30

            log(account)

            if (forceRefresh || shouldRefresh) {
                MyLog.e("TokenDebug Refresh ${account.censoredMail} token")
                val result = accountRepository.refreshToken(refreshToken)
                // A failed host lookup is reported as having no network before any status code is
                // looked at.
                val resultFromApi = if (result.exceptionOrNull() is UnknownHostException) {
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val tokenBundleOrError: Any? = result.getOrNull()
                    val e = result.exceptionOrNull()

                    // Without an HttpException the code defaults to 200, so any other exception
                    // passes the status checks and falls through to the final UnknownError branch
                    // because e is non-null.
                    val code = (e as? HttpException)?.code() ?: 200

                    when {
                        code == 401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        code == 403 -> ApiState.Error(AppError.ApiException(e))
                        code == 500 -> ApiState.Error(AppError.ServerError)
                        (tokenBundleOrError as? ApiResponse)?.error?.isNotEmpty() == true -> {
                            when ((tokenBundleOrError as? ApiResponse)?.error) {
                                "account_disabled" -> ApiState.Error(
                                    AppError.AccountDisabledError(account),
                                )

                                "invalid_token" -> {
                                    // For invalid_token, only this exact description marks the
                                    // refresh token itself as unusable; any other description is
                                    // treated as a bad access token.
                                    if ((tokenBundleOrError as? ApiResponse)?.errorDescription == "Invalid refresh token") {
                                        ApiState.Error(
                                            TokenError.InvalidRefreshTokenError(account),
                                        )
                                    } else {
                                        ApiState.Error(TokenError.InvalidAccessTokenError)
                                    }
                                }

                                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                else -> ApiState.Error(
                                    AppError.ApiError(
                                        (tokenBundleOrError as ApiResponse).error
                                            ?: "unknown_error",
                                        (tokenBundleOrError as ApiResponse).errorDescription
                                            ?: "unknown_error",
                                    ),
                                )
                            }
                        }

                        // Success needs a non-null value and no exception; with e == null the code
                        // is 200, so any non-null payload qualifies here.
                        tokenBundleOrError != null &&
                            (
                                tokenBundleOrError is Bitmap ||
                                    tokenBundleOrError is ResponseBody || code == 200
                                ) &&
                            e == null
                        -> ApiState.Success(tokenBundleOrError)

                        else -> ApiState.Error(AppError.UnknownError)
                    }
                }

                val state = when (resultFromApi) {
                    is ApiState.Success -> {
                        // The new tokens replace the account's stored ones and are persisted
                        // before the updated account is returned.
                        val newToken = (resultFromApi.data as TokenBundleDto)
                        account.tokens = newToken.toTokenBundle()
                        accountRepository.update(account)
                        MyLog.e("TokenDebug Refresh ${account.censoredMail} success")
                        ApiState.Success(account)
                    }

                    is ApiState.Error -> ApiState.Error(resultFromApi.error)

                    is ApiState.Loading -> ApiState.Loading(resultFromApi.loading)
                }

                if (state is ApiState.Error) {
                    MyLog.e(
                        "TokenDebug Refresh ${account.censoredMail} failed with error: ${state.error}",
                    )
                }
                // invalid_grant has no case of its own above, so it arrives here as a generic
                // ApiError and is remapped. For example, the description "Refresh token has
                // expired" becomes InvalidRefreshTokenError, and any other description becomes
                // InvalidGrantError.
                val error = (state as? ApiState.Error)?.error as? AppError.ApiError
                if (error?.error == "invalid_grant") {
                    val invalidRefreshToken =
                        error.errorDescription == "Invalid refresh token"
                    val refreshTokenExpired =
                        error.errorDescription == "Refresh token has expired"
                    return if (invalidRefreshToken || refreshTokenExpired) {
                        ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                    } else {
                        ApiState.Error(TokenError.InvalidGrantError)
                    }
                }

                return state
            }
            // The token is still valid for 30 seconds or more and no refresh was forced, so the
            // account is returned unchanged.
            return ApiState.Success(account)
        } finally {
            MyLog.e("TokenDebug Refresh token finished for ${account.censoredMail}")
            // Runs on every return and exception, so a waiting caller for the same address is
            // never left polling forever.
            refreshInProgress.remove(account.email)
        }
    }

    /**
     * Recomputes the same expiry check as invoke, only to log the expiry date and the seconds
     * remaining.
     */
    private fun log(account: Account) {
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        val timeToExpire = TimeUnit.SECONDS.convert(
            account.expireAt - System.currentTimeMillis(),
            TimeUnit.MILLISECONDS,
        )

        val shouldRefresh = account.expireAt == 0L || timeToExpire < 30

        val dateValid = sdf.format(account.expireDate)
        val willBeRefreshed = if (shouldRefresh) {
            "Token should be refreshed"
        } else {
            "Token is still valid"
        }

        MyLog.e(
            "Token\n" +
                "valid until $dateValid\n" +
                "$willBeRefreshed. Seconds until expire: $timeToExpire",
        )
    }

    companion object {
        // E-mail addresses of accounts whose token refresh is currently running.
        private val refreshInProgress = ConcurrentHashMap<String, Boolean>()
    }
}
