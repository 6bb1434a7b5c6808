/*
 * Edits a calendar event on the server and, on success, updates the cached copy. The repository
 * call runs inside refreshAndExecute, and its Result is turned into an ApiState by HTTP status
 * first and then by the API error string. On success, the caller's EventObject is changed in
 * place: a new calendar URI and any returned uid are written to it before it is cached and
 * returned. Any error state passes through handleApiError before it is wrapped in
 * UseCaseResult.Error.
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
import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.repository.CalendarRepository
import de.pelraro.android.mailapp.usecases.UseCaseResult
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

class EditEventUseCase @Inject constructor(
    val calendarRepository: CalendarRepository,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<EditEventUseCase.Parameters, UseCaseResult<EventObject>>(
    coroutineContextProvider,
    refreshTokens
) {
    /**
     * oneRecurrence picks the single-occurrence edit; moveToCalendar reaches the server only on
     * the whole-event path, but on success it is applied locally either way.
     */
    data class Parameters(
        val account: Account, val event: EventObject, val oneRecurrence: Boolean,
        val moveToCalendar: CalendarObject?
    )

    override suspend fun executeInBackground(request: Parameters): UseCaseResult<EventObject> {
        val state = refreshAndExecute(request.account) {
            // Both repository calls return a Result, so failures arrive as exceptions held inside
            // it rather than thrown here.
            val apiBitmapResult: Result<Any?> = if (request.oneRecurrence) {
                calendarRepository.editCalendarRecurrenceEvent(request.account, request.event)
            } else {
                calendarRepository.editCalendarEvent(
                    request.account,
                    request.event,
                    request.moveToCalendar?.calendar_uri
                )
            }
            val apiBitmapException = apiBitmapResult.exceptionOrNull()

            // A failed DNS lookup is reported as having no network and skips all status handling.
            if (apiBitmapException is java.net.UnknownHostException) return@refreshAndExecute ApiState.Error(
                error = AppError.NoNetworkError
            )

            // Only an HttpException carries a real code; every other outcome, including other
            // exceptions, counts as 200. For example, a failed Result holding an IOException gives
            // 200 and a null value, so it ends as UnknownError further down.
            val statusCode = if (apiBitmapException is HttpException) {
                apiBitmapException.code()
            } else {
                200
            }

            val isBitmap = apiBitmapResult.getOrNull() is Bitmap

            // 401, 403 and 500 are decided by status alone, before any response body is looked at.
            when (statusCode) {
                401 -> {
                    ApiState.Error(
                        error = TokenError.InvalidAccessTokenError
                    )
                }
                403 -> {
                    ApiState.Error(
                        error = AppError.ApiException(apiBitmapException)
                    )
                }
                500 -> {
                    ApiState.Error(
                        error = AppError.ServerError
                    )
                }
                else -> {
                    val apiResponse = apiBitmapResult.getOrNull() as? ApiResponse
                    when {
                        apiResponse == null || apiResponse.error.isNullOrEmpty() -> {
                            // Reaching here with no exception always means statusCode is 200, so
                            // the test reduces to a non-null value with no exception. A failed
                            // Result has a null value and always ends as UnknownError.
                            if (apiBitmapResult.getOrNull() != null && (isBitmap ||
                                        apiBitmapResult.getOrNull() is ResponseBody || statusCode == 200) && apiBitmapException == null
                            ) {
                                ApiState.Success(data = apiBitmapResult.getOrNull())
                            } else {
                                ApiState.Error(
                                    error = AppError.UnknownError
                                )
                            }
                        }
                        else -> {
                            // map error strings returned by the API to app errors
                            when (apiResponse.error) {
                                "maintenance" -> {
                                    ApiState.Error(
                                        error = AppError.MaintenanceError
                                    )
                                }
                                "invalid_apiversion" -> {
                                    ApiState.Error(
                                        error = AppError.InvalidApiVersion
                                    )
                                }
                                "invalid_token" -> {
                                    // Only this exact description separates an invalid refresh
                                    // token from an invalid access token.
                                    if (request.account != null && apiResponse.errorDescription == "Invalid refresh token") {
                                        ApiState.Error(
                                            error = TokenError.InvalidRefreshTokenError(account = request.account)
                                        )
                                    } else {
                                        ApiState.Error(
                                            error = TokenError.InvalidAccessTokenError
                                        )
                                    }
                                }
                                "invalid_client" -> {
                                    ApiState.Error(
                                        error = TokenError.InvalidClientError
                                    )
                                }
                                "account_disabled" -> {
                                    ApiState.Error(
                                        error = AppError.AccountDisabledError(
                                            account = request.account
                                        )
                                    )
                                }
                                "unknown_error" -> {
                                    ApiState.Error(
                                        error = AppError.UnknownError
                                    )
                                }
                                else -> {
                                    // Unknown error strings are kept as ApiError so handleApiError
                                    // can later map calendar-specific ones; a missing description
                                    // becomes "unknown_error".
                                    ApiState.Error(
                                        error = AppError.ApiError(
                                            error = apiResponse.error ?: "unknown_error",
                                            errorDescription = apiResponse.errorDescription
                                                ?: "unknown_error"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        return when (state) {
            is ApiState.Success -> {
                // The move is written to the local event only after the server accepted the edit,
                // so the cache never shows a move that failed.
                if (request.moveToCalendar != null)
                    request.event.calendarUri = request.moveToCalendar.calendar_uri
                // The success data is expected to be an EditEventResponse; its uid, when present,
                // replaces the event's uid.
                val editEventResponse = state.data as EditEventResponse
                editEventResponse.uid?.let { uid ->
                    request.event.uid = uid
                }

                // The mutated event is cached, so the cache holds the new calendar URI and uid.
                calendarRepository.updateCachedEvent(request.account, request.event)

                UseCaseResult.Success(request.event)
            }
            is ApiState.Error -> UseCaseResult.Error(handleApiError(state.error))
            is ApiState.Loading -> throw RuntimeException("Unexpected state: Loading")
        }
    }

    /**
     * Turns the API errors "event_not_found" and "calendar_not_found" into calendar errors; every
     * other error passes through unchanged.
     */
    private fun handleApiError(error: AppError): AppError = when (error) {
        is AppError.ApiError -> when (error.error) {
            "event_not_found" -> CalendarError.EventNotFoundError
            "calendar_not_found" -> CalendarError.CalendarNotFoundError
            else -> error
        }
        else -> error
    }
}
