/*
 * Deletes a calendar event for the selected account. The event is first removed from the local
 * cache, then deleted on the server through refreshAndExecute, and the outcome becomes an
 * ApiState. Because the cache is changed before the network check, an offline call still removes
 * the event locally. Failures are checked in a fixed order: unknown host, then HTTP status, then
 * the server's error field, then the shape of the returned data.
 */
package de.pelraro.android.mailapp.usecases.calendar

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.repository.CalendarRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.UnknownHostException
import javax.inject.Inject
import retrofit2.HttpException

class DeleteEventUseCase@Inject constructor(
    var calendarRepository: CalendarRepository,
    private val accountUseCases: AccountUseCases,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<DeleteEventUseCase.Parameters, ApiState<out BasicApiResponse>>(
    coroutineContextProvider,
    refreshTokens
) {

    /**
     * oneRecurrence chooses between the single-occurrence and the whole-series delete, both for
     * the server call and, negated, for the cache.
     */
    data class Parameters(
        val event: EventObject,
        val oneRecurrence: Boolean
    )

    /**
     * oneRecurrence: wenn gesetzt, lösche nur dieses eine Vorkommen.
     * Andernfalls lösche alle Vorkommen
     */
    override suspend fun executeInBackground(request: Parameters): ApiState<out BasicApiResponse> {
        val account = getSelectedAccountUseCase()
            ?: return ApiState.Error(AppError.NoAcountSelected)

        /**
         * The third argument is the inverse of oneRecurrence, so it is true when every occurrence
         * goes; for example, oneRecurrence = false passes true.
         */
        calendarRepository.deleteEventFromCache(
            account,
            request.event,
            !request.oneRecurrence
        )

        /**
         * The cache has already been changed at this point, so the NoNetworkError returned here
         * follows a local deletion that has no server counterpart.
         */
        if (!accountUseCases.hasNetwork()) return ApiState.Error(AppError.NoNetworkError)

        return refreshAndExecute(account) {
            val body =
                if (request.oneRecurrence) calendarRepository.deleteCalendarRecurrenceEvent(
                    account, request.event
                )
                else calendarRepository.deleteCalendarEvent(
                    account, request.event
                )

            // check exceptions
            val exception = body.exceptionOrNull()
            if (exception is UnknownHostException) return@refreshAndExecute ApiState.Error(AppError.NoNetworkError)

            val data = body.getOrNull()

            // Only an HttpException contributes its own code; every other outcome counts as 200,
            // including a success or a non-HTTP exception. For example, an HttpException with code
            // 404 matches no branch below and reaches the final check as response 404.
            val response = if (exception is HttpException) exception.code() else 200

            when (response) {
                HTTP_UNAUTHORIZED -> return@refreshAndExecute ApiState.Error(
                    TokenError.InvalidAccessTokenError
                )

                HTTP_FORBIDDEN -> return@refreshAndExecute ApiState.Error(
                    AppError.ApiException(
                        exception
                    )
                )

                HTTP_INTERNAL_ERROR -> return@refreshAndExecute ApiState.Error(
                    AppError.ServerError
                )

                else -> {}
            }

            // check mailserver response
            if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                // The listed error strings map to specific errors. Any other value becomes
                // ApiError carrying the server's error and description.
                return@refreshAndExecute when (data.error) {
                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                    "invalid_token" -> {
                        // Only a description of exactly "Invalid refresh token" produces the
                        // account-bound refresh-token error; every other invalid_token case is
                        // treated as an invalid access token.
                        val error = if (data.errorDescription == "Invalid refresh token" && account != null) {
                            TokenError.InvalidRefreshTokenError(account)
                        } else {
                            TokenError.InvalidAccessTokenError
                        }
                        ApiState.Error(error)
                    }

                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                    "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                    else -> ApiState.Error(
                        AppError.ApiError(
                            data.error ?: "unknown_error",
                            data.errorDescription
                                ?: "unknown_error"
                        )
                    )
                }
            }

            // This check catches whatever the earlier checks let through. A non-HTTP exception
            // still has response 200 but a non-null exception, so it ends here as UnknownError, as
            // does a 404 from an HttpException.
            if (data == null || data !is BasicApiResponse || response != 200 || exception != null) {
                return@refreshAndExecute ApiState.Error(AppError.UnknownError)
            }

            // Success requires a BasicApiResponse, an effective status of 200, no exception and an
            // empty error field.
            return@refreshAndExecute ApiState.Success(data)
        }
    }
}
