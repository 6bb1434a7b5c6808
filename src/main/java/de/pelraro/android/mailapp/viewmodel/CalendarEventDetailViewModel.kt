/*
 * Drives the event detail screen: initEvent stores cached calendars and the passed event in the
 * view state, then asks the details use case for a fuller event, which replaces the stored one on
 * success. Edit and delete actions read that state or take an event, then navigate onward or back.
 * Any use case error goes to notify.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.lifecycle.viewModelScope
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.calendar.DeleteEventUseCase
import de.pelraro.android.mailapp.usecases.calendar.ListCalendarsFromCacheUseCase
import de.pelraro.android.mailapp.usecases.calendar.ShowEventDetailsUseCase
import de.pelraro.android.mailapp.viewstate.CalendarEventDetailViewState
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarEventDetailViewModel
@Inject
constructor(
    private val showEventDetailsUseCase: ShowEventDetailsUseCase,
    private val deleteEventUseCase: DeleteEventUseCase,
    private val listCalendarsFromCacheUseCase: ListCalendarsFromCacheUseCase,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CalendarEventDetailViewState, AppError>(useCaseExecutorProvider) {

    override fun initialState() = CalendarEventDetailViewState()

    fun initEvent(event: EventObject?) {
        viewModelScope.launch {
            // Calendars are read from the cache before the null check, so this lookup runs even
            // when there is no event to show.
            val cachedCalendars = listCalendarsFromCacheUseCase.executeInBackground(Unit)
            if (event == null) {
                navigateTo(PresentationDestination.Back)
                return@launch
            } else {
                // State is set before the details request, so the passed event is shown while
                // details load; onEventDetailsLoaded later overwrites only event.
                updateViewState { copy(calendars = cachedCalendars, event = event) }
                getEventDetails(event)
            }
        }
    }

    private fun getEventDetails(event: EventObject) {
        execute(
            usecase = showEventDetailsUseCase,
            parameters = event,
            onLoading = {},
            onSuccess = ::onEventDetailsLoaded,
            onError = ::onError,
        )
    }

    fun onEventDetailsLoaded(event: EventObject) {
        updateViewState { copy(event = event) }
    }

    fun onError(error: AppError) {
        notify(error)
    }

    fun onEditEventAction() {
        // Does nothing until a view state exists; the computed end date is passed twice to the
        // edit destination.
        val currentValue = viewState.value ?: return
        val startDate = getStartDateCalendar(currentValue.event)
        val endDate = getEndDateCalendar(currentValue.event)
        navigateTo(
            PresentationDestination.EditEvent(
                currentValue.event, startDate, endDate, endDate, currentValue.event.rrule
            )
        )
    }

    fun onDeleteEventAction(event: EventObject) {
        execute(
            usecase = deleteEventUseCase,
            parameters = DeleteEventUseCase.Parameters(event, deleteSingle = false),
            onLoading = {},
            onSuccess = { navigateTo(PresentationDestination.Back) },
            onError = ::onError,
        )
    }


    // Same as onDeleteEventAction but with deleteSingle set to true; both navigate back only after
    // the use case succeeds.
    fun onDeleteOccurrenceEventAction(event: EventObject) {
        execute(
            usecase = deleteEventUseCase,
            parameters = DeleteEventUseCase.Parameters(event, deleteSingle = true),
            onLoading = {},
            onSuccess = { navigateTo(PresentationDestination.Back) },
            onError = ::onError,
        )
    }

    fun getStartDateCalendar(event: EventObject): Long {
        val instance = Calendar.getInstance()
        // Event timestamps are seconds, so 1700000000 becomes 1700000000000 ms; reading it back
        // through Calendar yields that same value.
        instance.timeInMillis = event.startTimestamp * 1000
        return instance.timeInMillis
    }

    fun getEndDateCalendar(event: EventObject): Long {
        val instance = Calendar.getInstance()
        instance.timeInMillis = event.endTimestamp * 1000
        // All-day ends move back one day in the default time zone, e.g. 1700086400 s gives
        // 1700000000000 ms when no DST change falls in between.
        if (event.allDay) {
            instance.add(Calendar.DATE, -1)
        }
        return instance.timeInMillis
    }
}
