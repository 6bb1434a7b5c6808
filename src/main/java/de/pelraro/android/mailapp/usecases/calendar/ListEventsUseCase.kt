/*
 * Produces a flow of calendar events for the currently selected account, reading the cache first
 * and then, if asked, the network. The cached events for the requested dates are emitted right
 * away. When a network connection is available and a month fetch is requested, it emits
 * Loading(true), fetches that month through refreshAndExecute, maps the result to an ApiState and
 * stores any returned events in the cache. It then emits Loading(false) followed by the final
 * state.
 */
package de.pelraro.android.mailapp.usecases.calendar

import android.graphics.Bitmap

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.TokenError
import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.EventListResponse
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.repository.CalendarRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import hirondelle.date4j.DateTime

import java.net.UnknownHostException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ListEventsUseCase @Inject constructor(
    internal var calendarRepository: CalendarRepository,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    private val accountUseCases: AccountUseCases,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<ListEventsUseCase.Parameters, Flow<ApiState<List<EventObject>>>>(coroutineContextProvider, refreshTokens) {
    override suspend fun executeInBackground(request: Parameters): Flow<ApiState<List<EventObject>>> {
        return flow<ApiState<List<EventObject>>> {
            // With no selected account the flow emits a single error and ends, without reading the
            // cache.
            val account = getSelectedAccountUseCase.invoke() ?: run {
                emit(ApiState.Error(AppError.NoAcountSelected))
                return@flow
            }
            val cachedEventList: List<EventObject> = calendarRepository.readEventsFromCache(account, request.dateList)
            // The cached list, which may be empty, is emitted before the network check, so
            // collectors see a Success even when offline.
            emit(ApiState.Success(cachedEventList))
            val hasNetwork = accountUseCases.hasNetwork()
            // If there is no network or requestMonth is false, the flow ends after the cached
            // Success and emits no Loading states.
            if (!hasNetwork || !request.requestMonth) {
                return@flow
            }
            emit(ApiState.Loading(true))
            val response = refreshAndExecute(account) {
                val result = calendarRepository
                    .getEventsByMonth(account, request.calendarUri, request.month, request.year)
                // Map the request result, HTTP status and API error codes to an ApiState
                val state: ApiState<EventListResponse> = if (result.exceptionOrNull() is UnknownHostException) {
                    // A missing host is checked first, so it maps to NoNetworkError before any
                    // status code is considered.
                    ApiState.Error(AppError.NoNetworkError)
                } else {
                    val value = result.getOrNull()
                    val exception = result.exceptionOrNull()
                    // Any exception that is not an HttpException, and also no exception at all, is
                    // treated as status 200. For example, a timeout with a null value falls
                    // through to UnknownError.
                    val code = if (exception is HttpException) exception.code() else 200
                    val isBitmap = value is Bitmap
                    when (code) {
                        401 -> ApiState.Error(TokenError.InvalidAccessTokenError)
                        403 -> ApiState.Error(AppError.ApiException(exception))
                        500 -> ApiState.Error(AppError.ServerError)
                        else -> {
                            // An error field in the response body is checked before success, so a
                            // 200 response whose error is "maintenance" still becomes
                            // MaintenanceError.
                            if (value is ApiResponse && !value.error.isNullOrEmpty()) {
                                when (value.error) {
                                    "invalid_apiversion" -> ApiState.Error(AppError.InvalidApiVersion)
                                    "invalid_token" -> {
                                        // An invalid_token error is split by its exact description
                                        // text. Only "Invalid refresh token" carries the account
                                        // with it; every other description maps to an access-token
                                        // error.
                                        if (value.errorDescription == "Invalid refresh token") {
                                            ApiState.Error(TokenError.InvalidRefreshTokenError(account))
                                        } else {
                                            ApiState.Error(TokenError.InvalidAccessTokenError)
                                        }
                                    }
                                    "invalid_client" -> ApiState.Error(TokenError.InvalidClientError)
                                    "maintenance" -> ApiState.Error(AppError.MaintenanceError)
                                    "account_disabled" -> ApiState.Error(AppError.AccountDisabledError(account))
                                    "unknown_error" -> ApiState.Error(AppError.UnknownError)
                                    else -> ApiState.Error(
                                        AppError.ApiError(
                                            value.error ?: "unknown_error",
                                            value.errorDescription ?: "unknown_error"
                                        )
                                    )
                                }
                            } else if (value != null && (isBitmap || value is ResponseBody || code == 200) && exception == null) {
                                // Without an exception the code is always 200, so any non-null
                                // value that carries no API error ends up here.
                                ApiState.Success(value)
                            } else {
                                ApiState.Error(AppError.UnknownError)
                            }
                        }
                    }
                }
                state
            }
            // The network state is rewrapped from ApiState<EventListResponse> into
            // ApiState<List<EventObject>>, which is the flow's element type.
            when (response) {
                is ApiState.Success -> {
                    val eventList = response.data
                    // The cache is updated only when the response contains an events list. A null
                    // list gives an empty Success and leaves the cache untouched.
                    eventList.events?.let { eventList ->
                        calendarRepository.updateCachedEventList(
                            account, request.year, request.month, request.dateList,
                            eventList
                        )
                    }
                    ApiState.Success(eventList.events ?: emptyList())
                }
                is ApiState.Error -> ApiState.Error(response.error)
                is ApiState.Loading -> ApiState.Loading(response.loading)
            }.also {
                // Loading(false) is always emitted before the final state, which closes the
                // Loading(true) emitted before the request.
                emit(ApiState.Loading(false))
                emit(it)
            }
        }
    }

    /**
     * dateList picks the days read from the cache, while calendarUri, month and year define the
     * network request. Setting requestMonth to false limits the flow to cached data only.
     */
    data class Parameters(
        val calendarUri: String?,
        val requestMonth: Boolean,
        val month: Int,
        val year: Int,
        val dateList: List<DateTime>
    )
}
