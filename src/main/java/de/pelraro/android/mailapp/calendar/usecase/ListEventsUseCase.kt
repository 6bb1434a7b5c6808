/*
 * Returns a LiveData that first receives cached events for the given dates. When network is
 * available, a month was requested and the account refresh succeeds, the events fetched for that
 * month and year are posted next and also written to the cache. Observers of the same LiveData may
 * therefore receive two values.
 */
package de.pelraro.android.mailapp.calendar.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.pelraro.android.mailapp.app.usecase.CheckHasNetworkUseCase
import de.pelraro.android.mailapp.calendar.CalendarRepository
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.login.AccountRepository
import hirondelle.date4j.DateTime
import javax.inject.Inject

class ListEventsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private var calendarRepository: CalendarRepository,
    private val hasNetwork: CheckHasNetworkUseCase
) {

    suspend operator fun invoke(calendarUri: String?, requestMonth:Boolean, month: Int, year: Int, dateList: List<DateTime>): LiveData<List<EventObject>> {

        val eventsLiveData = MutableLiveData<List<EventObject>>()
        val account = accountRepository.getSelectedAccount()
        val events = calendarRepository.readEventsFromCache(account, dateList)
        // Posting the cache first gives observers data at once, even when the network steps below
        // are skipped or fail.
        eventsLiveData.postValue(events)

        if(hasNetwork()){
            if(requestMonth) {
                if (accountRepository.refresh(account)) {
                    val response = calendarRepository.getEventsByMonth(account, calendarUri, month, year)
                    // A failed or empty fetch leaves the cached list as the only posted value.
                    response.getOrNull()?.let {
                        calendarRepository.updateCachedEventList(account, year, month, dateList, it.events)
                        eventsLiveData.postValue(it.events)
                    }
                }
            }
        }
        return eventsLiveData
    }
}
