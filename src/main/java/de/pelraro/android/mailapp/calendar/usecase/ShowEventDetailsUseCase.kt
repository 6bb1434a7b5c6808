/*
 * Loads full details for one event for the selected account, but only when network is available
 * and the account refresh succeeds. Otherwise it returns a failure naming which check failed.
 * Unlike the calendar listing, it does not check first that an account is selected.
 */
package de.pelraro.android.mailapp.calendar.usecase

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.calendar.CalendarRepository
import de.pelraro.android.mailapp.calendar.model.EventDetailsResponse
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.login.AccountRepository
import javax.inject.Inject

class ShowEventDetailsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private var calendarRepository: CalendarRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {
    suspend operator fun invoke(event: EventObject): Result<EventDetailsResponse> {
        val account = accountRepository.getSelectedAccount()
        if(hasNetwork()){
            if(accountRepository.refresh(account)){
                // The repository's Result is returned unchanged, including its own failures.
                return calendarRepository.getEventDetails(account, event)
            }
            else {
                return Result.failure(Exception("Refresh failed"))
            }
        }
        return Result.failure(Exception("No Network Connection"))
    }
}
