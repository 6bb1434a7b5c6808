/*
 * Adds a calendar event for the selected account after refreshing that account; a failed refresh
 * returns a failure, and nothing is sent or cached.
 */
package de.pelraro.android.mailapp.calendar.usecase

import de.pelraro.android.mailapp.calendar.CalendarRepository
import de.pelraro.android.mailapp.calendar.model.EditEventResponse
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.login.AccountRepository
import javax.inject.Inject

class AddEventUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private var calendarRepository: CalendarRepository
) {
    suspend operator fun invoke(event: EventObject): Result<EditEventResponse> {
        val account = accountRepository.getSelectedAccount()
        val refreshResult = accountRepository.refresh(account)
        if (!refreshResult) {
            return Result.failure(Exception("Refresh failed"))
        } else {
            val calendarResult = calendarRepository.addCalendarEvent(
                account = account,
                eventObject = event
            )
            // Copies the server-assigned uid onto the caller's event; if the add failed or
            // returned no uid, the event keeps its own uid and is still cached below.
            calendarResult.getOrNull()?.uid?.let { event.uid = it }
            calendarRepository.updateCachedEvent(account, event)
            return calendarResult
        }
    }
}
