/*
 * Saves changes to an event for the selected account after refreshing that account, then caches
 * the edited event; a failed refresh returns a failure with no request and no cache write.
 */
package de.pelraro.android.mailapp.calendar.usecase

import de.pelraro.android.mailapp.calendar.CalendarRepository
import de.pelraro.android.mailapp.calendar.model.EditEventResponse
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.login.AccountRepository
import javax.inject.Inject

class EditEventUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private var calendarRepository: CalendarRepository
) {
    suspend operator fun invoke(
        event: EventObject,
        oneRecurrence: Boolean,
        newCalendarUri: String?
    ): Result<EditEventResponse> {
        val account = accountRepository.getSelectedAccount()
        val refreshResult = accountRepository.refresh(account)
        if (!refreshResult) {
            return Result.failure(Exception("Refresh failed"))
        } else {
            // Only the whole-event edit receives newCalendarUri; a single-recurrence edit never
            // passes it on, even when it is non-null.
            val calendarResult = if (oneRecurrence) {
                calendarRepository.editCalendarRecurrenceEvent(
                    account = account,
                    event = event
                )
            } else {
                calendarRepository.editCalendarEvent(
                    account = account,
                    event = event,
                    newCalendarUri
                )
            }
            // Copies any uid returned by the server onto the event; on a failed edit the event is
            // still cached with its current uid.
            calendarResult.getOrNull()?.uid?.let { event.uid = it }
            calendarRepository.updateCachedEvent(account, event)
            return calendarResult
        }
    }
}
