/*
 * Deletes an event, or just one recurrence of it, for the selected account, and removes it from
 * the cache before any network check.
 */
package de.pelraro.android.mailapp.calendar.usecase

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.calendar.CalendarRepository
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.login.AccountRepository
import javax.inject.Inject

class DeleteEventUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private var calendarRepository: CalendarRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {
    suspend operator fun invoke(
        event: EventObject,
        oneRecurrence: Boolean
    ): Result<BasicApiResponse> {
        val account = accountRepository.getSelectedAccount()
        // The cache is cleared first, so the event disappears locally even when the later network
        // check or refresh fails; the third argument is true when the whole series is deleted.
        calendarRepository.deleteEventFromCache(account, event, !oneRecurrence)
        if (!hasNetwork()) return Result.failure(Exception("No Network Connection"))
        val refreshResult = accountRepository.refresh(account)
        if (!refreshResult) {
            return Result.failure(Exception("Refresh failed"))
        } else {
            // oneRecurrence selects the single-occurrence delete; otherwise the whole event is
            // deleted.
            return if (!oneRecurrence) {
                calendarRepository.deleteCalendarEvent(account, event)
            } else {
                calendarRepository.deleteCalendarRecurrenceEvent(account, event)
            }
        }
    }
}
