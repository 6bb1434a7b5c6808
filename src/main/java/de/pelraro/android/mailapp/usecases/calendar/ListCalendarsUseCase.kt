/*
 * Fetches the account's calendar list through refreshAndExecute and writes it to the cache only on
 * success.
 */
package de.pelraro.android.mailapp.usecases.calendar

import de.pelraro.android.mailapp.api.ApiState
import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.repository.CalendarRepository
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import javax.inject.Inject

class ListCalendarsUseCase @Inject constructor(
    private val calendarRepository: CalendarRepository,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Account, ApiState<out List<CalendarObject>>>(coroutineContextProvider, refreshTokens) {

    override suspend fun executeInBackground(account: Account): ApiState<out List<CalendarObject>> {
        val state = refreshAndExecute(account) {
            calendarRepository.listCalendar(account)
        }

        // Error states skip the cache write, so earlier cached calendars stay in place, and the
        // state is returned unchanged for the caller to handle.
        if (state is ApiState.Success) calendarRepository.saveCalendarsToCache(account, state.data)

        return state
    }
}
