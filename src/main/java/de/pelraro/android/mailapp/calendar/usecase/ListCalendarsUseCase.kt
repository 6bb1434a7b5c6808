/*
 * Fetches the calendar list for the selected account and wraps it in a Result. It checks network,
 * then that an account is selected, then that the account refresh succeeds, in that order. Each
 * failed check returns a failure with its own message. A successful list is written to the cache
 * before it is returned.
 */
package de.pelraro.android.mailapp.calendar.usecase

import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.calendar.CalendarRepository
import de.pelraro.android.mailapp.calendar.model.CalendarObject
import de.pelraro.android.mailapp.login.AccountRepository
import javax.inject.Inject

class ListCalendarsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val calendarRepository: CalendarRepository,
    private val checkHasNetworkUseCase: CheckHasNetworkUseCase
) {

    suspend operator fun invoke(): Result<List<CalendarObject>> {
        if (checkHasNetworkUseCase()) {
            if(accountRepository.hasSelectedAccount()){
                val account = accountRepository.getSelectedAccount()
                if (accountRepository.refresh(account)) {
                    val result = calendarRepository.listCalendar(account)
                    val resultObj = result.getOrNull()
                    // Both conditions are required, so a success whose value is null still falls
                    // through to the failure below.
                    if (result.isSuccess && resultObj != null) {
                        // Only a successful, non-null list reaches the cache, so failed requests
                        // leave cached calendars untouched.
                        calendarRepository.saveCalendarsToCache(account, resultObj.calendars)
                        return Result.success(resultObj.calendars)
                    }
                    val errorMsg = resultObj?.error ?: "Error"
                    return Result.failure(Exception(errorMsg))
                }
                else {
                    return Result.failure(Exception("Refresh failed"))
                }
            }
            else {
                return Result.failure(Exception("No Account Selected"))
            }
        }
        return Result.failure(Exception("No Network Connection"))
    }
}
