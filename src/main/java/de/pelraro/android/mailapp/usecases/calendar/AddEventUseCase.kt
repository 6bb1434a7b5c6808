/*
 * Adds an event to an account's calendar and turns the repository's result into a use-case result.
 * executeInBackground passes a lambda to refreshAndExecute. The lambda calls the repository and
 * maps network failures, HTTP status codes and body error strings to ApiState values. The returned
 * state is then mapped again: API errors naming a missing event or calendar become calendar
 * errors, and a success writes the returned UID into the caller's event, updates the cache and
 * returns that same event object.
 */
package de.pelraro.android.mailapp.usecases.calendar

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.CalendarError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.EditEventResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.repository.CalendarRepository
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * A use case, that adds an event to a calendar.
 */
class AddEventUseCase @Inject constructor(
    private var calendarRepository: CalendarRepository,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<AddEventUseCase.Parameters, UseCaseResult<EventObject>>(
    coroutineContextProvider, refreshTokens
) {

    /**
     * Input for one call, the account that owns the calendar and the event to create; on success
     * this event instance is modified and returned.
     */
    data class Parameters(
        val account: Account,
        val event: EventObject
    )

    override suspend fun executeInBackground(request: Parameters): UseCaseResult<EventObject> {
        // Send the request to the API
        val account = request.account
        /**
         * The branches below switch on whatever ApiState refreshAndExecute returns for this
         * account and lambda.
         */
        when (val apiResult = refreshAndExecute(account) {
            val result = calendarRepository.addCalendarEvent(request.account, request.event)
            val requestAccount = request.account
            // The Result is read twice: exceptionOrNull chooses the error path and getOrNull
            // supplies the body.
            val exception = result.exceptionOrNull()
            if (exception is UnknownHostException) {
                ApiState.Error(AppError.NoNetworkError)
            } else {
                val data: Any? = result.getOrNull()
                // Requests without an HTTP error count as status 200
                val code = if (exception is HttpException) exception.code() else 200
                // Any exception other than HttpException also counts as 200, and with no data it
                // ends in UnknownError. For example, an HttpException with code 404 leaves data
                // null, so neither body check matches and the result is UnknownError.
                when (code) {
                    401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                    // Only 403 wraps the caught exception itself instead of a fixed error value.
                    403 -> ApiState.Error(AppError.ApiException(exception))
                    500 -> ApiState.Error(AppError.ServerError)
                    else -> if (data is ApiResponse && !data.error.isNullOrEmpty()) {
                        // Map the error reported in the response body
                        when (data.error) {
                            "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                            "invalid_token" -> if (data.errorDescription == "Invalid refresh token") {
                                // Only this exact description marks the refresh token invalid and
                                // carries the account; any other invalid_token is treated as a bad
                                // access token.
                                ApiState.Error(TokenError.InvalidRefreshTokenError(requestAccount))
                            } else {
                                ApiState.Error(TokenError.InvalidAccessTokenError)
                            }
                            "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                            "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                            "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(requestAccount))
                            "unknown_error" -> ApiState.Error(AppError.UnknownError)
                            else -> ApiState.Error(
                                AppError.ApiError(
                                    data.error ?: "unknown_error",
                                    data.errorDescription ?: "unknown_error"
                                )
                            )
                        }
                    } else if (data != null && (data is Bitmap || data is ResponseBody || code == 200) && exception == null) {
                        // Success needs a non-null body and no exception; the body is cast to
                        // EditEventResponse, whose uid is read in the success branch below.
                        ApiState.Success(data as EditEventResponse)
                    } else {
                        ApiState.Error(AppError.UnknownError)
                    }
                }
            }
        }) {
            is ApiState.Error -> {
                // Only ApiError strings are inspected further; every other AppError passes through
                // unchanged.
                val result: AppError = when (apiResult.error) {
                    // Api error
                    is AppError.ApiError -> when ((apiResult.error as AppError.ApiError).error) {
                        "event_not_found" -> CalendarError.EventNotFoundError
                        "calendar_not_found" -> CalendarError.CalendarNotFoundError
                        else -> apiResult.error
                    }
                    else -> apiResult.error
                }
                return UseCaseResult.Error(result)
            }
            is ApiState.Success -> {
                // Successful response: Set the response UID in the event object and update in cache
                request.event.uid = apiResult.data.uid
                // Runs after the UID is set, so the cached event carries the UID from the
                // response.
                calendarRepository.updateCachedEvent(request.account, request.event)
                // Return the updated event
                return UseCaseResult.Success(request.event)
            }
            is ApiState.Loading -> throw RuntimeException("Unexpected state: Loading")
        }
    }

}
