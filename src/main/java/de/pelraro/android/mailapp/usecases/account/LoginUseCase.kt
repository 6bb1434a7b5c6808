/*
 * Logs a user in and stores the resulting account, reporting progress and failures as a Flow of
 * ApiState values. The flow first checks for a network and for login and password lengths, then
 * asks the repository for tokens. If the token body names a known error, that error is emitted and
 * the flow ends. Otherwise getMe uses the new access token to fetch the profile and saves it as an
 * Account. toApiState turns both repository results into ApiState, and Loading(true) is emitted
 * only once validation has passed, so Loading(false) follows every later outcome.
 */
package de.pelraro.android.mailapp.usecases.account

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.mapper.map
import de.pelraro.android.mailapp.mapper.toTokenBundle
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.TokenBundle
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.usecases.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.usecases.UpdateWidgetUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The refresh-token use case and coroutine context provider are only handed to the base class,
 * which runs executeInBackground.
 */
class LoginUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val hasNetwork: CheckHasNetworkUseCase,
    private val updateWidgetUseCase: UpdateWidgetUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider,
) : BackgroundExecutingUseCase<LoginUseCase.Arguments, Flow<ApiState<Account>>>(coroutineContextProvider, refreshTokens) {

    /**
     * The flow is cold, so the network and length checks run again each time it is collected.
     */
    override suspend fun executeInBackground(request: Arguments): Flow<ApiState<Account>> = flow {

        // This early exit and the two length checks below emit only an Error, with no Loading pair
        // around it.
        if (!hasNetwork()) {
            emit(ApiState.Error(AppError.NoNetworkError))
            return@flow
        }

        // A login of two characters such as "ab" is rejected, while three characters pass.
        if (request.login.length < 3) {
            emit(ApiState.Error(TokenError.LoginTooShortError))
            return@flow
        }
        if (request.password.length < 3) {
            emit(ApiState.Error(TokenError.PasswordTooShortError))
            return@flow
        }

        emit(ApiState.Loading(true))

        val result = accountRepository.token(request.login, request.password)

        // Only a successful result whose body carries an error string is matched here. A string
        // not listed falls through to toApiState, which checks the same field again.
        result.getOrNull()?.error?.let { error ->
            when (error) {
                "undecided" -> {
                    emit(ApiState.Error(TokenError.UndecidedError))
                    emit(ApiState.Loading(false))
                    return@flow
                }

                "closed" -> {
                    emit(ApiState.Error(TokenError.ClosedError))
                    emit(ApiState.Loading(false))
                    return@flow
                }

                "closed_hackorspam" -> {
                    emit(ApiState.Error(TokenError.ClosedHackOrSpamError))
                    emit(ApiState.Loading(false))
                    return@flow
                }

                "unpaid" -> {
                    emit(ApiState.Error(TokenError.UndecidedError))
                    emit(ApiState.Loading(false))
                    return@flow
                }

                "invalid_client" -> {
                    emit(ApiState.Error(TokenError.InvalidClientError))
                    emit(ApiState.Loading(false))
                    return@flow
                }

                "invalid_grant" -> {
                    emit(ApiState.Error(TokenError.InvalidGrantError))
                    emit(ApiState.Loading(false))
                    return@flow
                }

                "only_premium" -> {
                    emit(ApiState.Error(TokenError.OnlyPremiumError))
                    emit(ApiState.Loading(false))
                    return@flow
                }

                "protocol_inactive" -> {
                    emit(ApiState.Error(TokenError.ProtocolInactiveError))
                    emit(ApiState.Loading(false))
                    return@flow
                }
            }
        }

        // Failed results and unlisted body errors both end up here as Error states.
        val apiState = result.toApiState()

        val tokenApiState =
            if (apiState is ApiState.Success) {
                getMe(apiState.data.toTokenBundle())
            } else {
                // toApiState returns only Success or Error and never Loading, so this cast holds.
                ApiState.Error<Account>((apiState as ApiState.Error).error)
            }

        emit(tokenApiState)
        emit(ApiState.Loading(false))
    }

    /**
     * Returns the mapped outcome without emitting, so the caller decides when Loading(false)
     * follows.
     */
    private suspend fun getMe(tokens: TokenBundle): ApiState<Account> {
        val me = accountRepository.getAccountMe(
            tokens.accessToken,
            true
        ).toApiState()

        // The Loading branch keeps the when exhaustive, although toApiState never produces
        // Loading.
        return when (me) {
            is ApiState.Success -> {
                val mappedMe = me.data.map()
                // The account's key is the profile email, and it carries the fresh token bundle.
                val account = Account(mappedMe.email, tokens, mappedMe, true, true, 0)
                updateWidgetUseCase()
                // The previous account is marked not selected before the new one is written, so
                // the update comes last.
                accountRepository.setOldAccountNotSelected()
                accountRepository.update(account)
                ApiState.Success(account)
            }

            is ApiState.Error -> ApiState.Error(me.error)

            is ApiState.Loading -> ApiState.Loading<Account>(me.loading)
        }
    }

    // Translates a repository result into an ApiState, mapping network, HTTP and API errors.
    private fun <T> Result<T>.toApiState(): ApiState<T> {
        // DNS failures are checked first so that they count as no network rather than an unknown
        // error.
        if (exceptionOrNull() is UnknownHostException) {
            return ApiState.Error(AppError.NoNetworkError)
        }
        val data = getOrNull()
        val exception = exceptionOrNull()
        // Exceptions other than HttpException get code 200. A timeout, for example, reaches the
        // else branch with a non-null exception and ends as UnknownError.
        val code = if (exception is HttpException) exception.code() else 200
        return when (code) {
            401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
            403 -> ApiState.Error(AppError.ApiException(exception))
            500 -> ApiState.Error(AppError.ServerError)
            else -> when {
                // Body-level error strings are read only when the status is not 401, 403 or 500.
                data is ApiResponse && !data.error.isNullOrEmpty() -> when (data.error) {
                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                    "invalid_token" -> ApiState.Error(TokenError.InvalidAccessTokenError)
                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                    // No disabled-account details are available here, so a generic API error is reported.
                    "account_disabled" -> ApiState.Error(
                        AppError.ApiError(
                            data.error ?: "account_disabled",
                            data.errorDescription ?: "account_disabled"
                        )
                    )
                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                    else -> ApiState.Error(
                        AppError.ApiError(
                            data.error ?: "unknown_error",
                            data.errorDescription ?: "unknown_error"
                        )
                    )
                }

                // Success needs non-null data and no exception. An HttpException with status 404
                // has null data and so becomes UnknownError.
                data != null && (data is Bitmap || data is ResponseBody || code == 200) && exception == null ->
                    ApiState.Success(data)

                else -> ApiState.Error(AppError.UnknownError)
            }
        }
    }

    /**
     * Both fields must be at least three characters long before any request is made.
     */
    data class Arguments(
        val login: String,
        val password: String,
    )
}
