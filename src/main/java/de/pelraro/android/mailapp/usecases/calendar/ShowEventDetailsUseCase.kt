/*
 * Loads the details of a calendar event for the selected account and copies its recurrence rule
 * back into the cached event. executeInBackground first checks that an account is selected and
 * that a network is available. It then passes the repository call to the base class's
 * refreshAndExecute, turning the returned Result into an ApiState: an unknown host, specific HTTP
 * status codes and API error fields each become their own error. On success the event's rrule is
 * taken from the response details, the repository's cached copy is updated, and the same event
 * object is returned. Error and loading states are rewrapped with the EventObject type.
 */
package de.pelraro.android.mailapp.usecases.calendar

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.EventDetailsResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.repository.CalendarRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.HttpURLConnection
import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * Takes the event whose details should be loaded and, on success, returns that same instance after
 * changing it.
 */
class ShowEventDetailsUseCase @Inject constructor(
    private var calendarRepository: CalendarRepository,
    private val accountUseCases: AccountUseCases,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<EventObject, ApiState<EventObject>>(coroutineContextProvider, refreshTokens) {
    /**
     * Both early returns happen before any request is made, so a missing account or connection
     * never reaches the repository.
     */
    override suspend fun executeInBackground(event: EventObject): ApiState<EventObject> {
        val account = getSelectedAccountUseCase.invoke()
        if (account == null) {
            return ApiState.Error(AppError.NoAcountSelected)
        } else if (!accountUseCases.hasNetwork()) {
            return ApiState.Error(AppError.NoNetworkError)
        }
        // The lambda's value is cast to ApiState<EventDetailsResponse> at its end, which is why
        // the success branch below can read data.details.
        val clientTokenState = refreshAndExecute(account) {
            val result = calendarRepository.getEventDetails(account, event)
            val exception = result.exceptionOrNull()
            when {
                // An unresolvable host is reported as being offline rather than as an unknown
                // failure.
                exception is UnknownHostException -> ApiState.Error(AppError.NoNetworkError)
                else -> {
                    val entity = if (result.isSuccess) {
                        result.getOrNull()
                    } else {
                        null
                    }
                    // Successes and non-HTTP exceptions both count as 200 here. A non-HTTP
                    // exception therefore skips the status mapping and ends as UnknownError in the
                    // final check, because exception is not null.
                    val responseCode = if (exception is HttpException) {
                        exception.code()
                    } else {
                        HttpURLConnection.HTTP_OK
                    }
                    val refetchedEvent = entity is Bitmap
                    // Only 401, 403 and 500 get their own errors. Any other HTTP code, such as
                    // 404, falls through and ends as UnknownError, since its exception is set.
                    when (responseCode) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            return@refreshAndExecute ApiState.Error(TokenError.InvalidAccessTokenError)
                        }
                        HttpURLConnection.HTTP_FORBIDDEN -> return@refreshAndExecute ApiState.Error(
                            AppError.ApiException(
                                exception
                            )
                        )
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> return@refreshAndExecute ApiState.Error(
                            AppError.ServerError
                        )
                    }
                    // Error fields are only read when the entity is an ApiResponse. A null or
                    // empty error string means the response carries no API error and processing
                    // continues.
                    if (entity is ApiResponse) {
                        if (!entity.error.isNullOrEmpty()) {
                            return@refreshAndExecute when (entity.error) {
                                "invalid_token" -> {
                                    // Only the exact description "Invalid refresh token" produces
                                    // a refresh-token error carrying the account. Any other
                                    // invalid_token case counts as an invalid access token.
                                    if (account != null
                                        && entity.errorDescription == "Invalid refresh token"
                                    ) {
                                        ApiState.Error(
                                            TokenError.InvalidRefreshTokenError(
                                                account
                                            )
                                        )
                                    } else {
                                        ApiState.Error(TokenError.InvalidAccessTokenError)
                                    }
                                }
                                "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                else -> ApiState.Error(
                                    AppError.ApiError(
                                        entity.error ?: "unknown_error",
                                        entity.errorDescription ?: "unknown_error"
                                    )
                                )
                            }
                        }
                    }
                    // Example: a successful call with a non-null entity has no exception and a
                    // code of 200, so it becomes Success. A null entity or any leftover exception
                    // becomes UnknownError.
                    if (entity == null || !(refetchedEvent || entity is ResponseBody || responseCode == HttpURLConnection.HTTP_OK) || exception != null) {
                        ApiState.Error(AppError.UnknownError)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        (ApiState.Success(entity) as ApiState<EventDetailsResponse>)
                    }
                }
            }
        }
        return when (clientTokenState) {
            is ApiState.Success -> {
                // If details is null the event keeps its existing rrule. If details is present but
                // its rrule is null, the event's rrule is cleared.
                val details = clientTokenState.data.details
                if (details != null) {
                    event.rrule = details.rrule?.toString()
                }
                // The cache is rewritten on every success, even when details was null and the
                // event is unchanged.
                calendarRepository.updateCachedEvent(account, event)
                ApiState.Success(event)
            }
            is ApiState.Error -> ApiState.Error(clientTokenState.error)
            is ApiState.Loading -> ApiState.Loading(clientTokenState.loading)
        }
    }

    data class Parameters(val account: Account, val event: EventObject)
}
