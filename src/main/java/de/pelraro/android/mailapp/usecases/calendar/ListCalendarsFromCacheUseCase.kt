/*
 * Returns the selected account's calendars from the local cache, with no network call and no token
 * handling. When no account is selected, it returns an empty list, so callers cannot tell "no
 * account" from "no cached calendars".
 */
package de.pelraro.android.mailapp.usecases.calendar

import de.pelraro.android.mailapp.clean.BackgroundExecutingUseCase
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.repository.CalendarRepository
import de.pelraro.android.mailapp.usecases.account.GetSelectedAccountUseCase
import de.pelraro.android.mailapp.usecases.account.RefreshTokenUseCase

import javax.inject.Inject

class ListCalendarsFromCacheUseCase @Inject constructor(
    private val calendarRepository: CalendarRepository,
    private val getSelectedAccountUseCase: GetSelectedAccountUseCase,
    refreshTokens: RefreshTokenUseCase,
    coroutineContextProvider: CoroutineContextProvider
) : BackgroundExecutingUseCase<Unit, List<CalendarObject>>(coroutineContextProvider, refreshTokens) {

    override suspend fun executeInBackground(request: Unit): List<CalendarObject> {
        val account: Account = getSelectedAccountUseCase() ?: return emptyList()
        return calendarRepository.listCalendarsFromCache(account)
    }
}
