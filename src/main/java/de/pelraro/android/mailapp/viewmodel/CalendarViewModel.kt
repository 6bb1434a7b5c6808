/*
 * Drives the calendar screen: it keeps the fetched calendar list, the user's selected calendar URI
 * and the last event query, and publishes loaded events through LiveData. Calendar lists come
 * either from the cache or from the list use case, and both paths replace the list and drop a
 * selection that no longer exists. listEvents must run before refreshEvents, because the refresh
 * reuses the stored query with the current selection. The remaining helpers turn event timestamps
 * in seconds into milliseconds or locale-formatted strings.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.usecases.calendar.DeleteEventUseCase
import de.pelraro.android.mailapp.usecases.calendar.ListCalendarsFromCacheUseCase
import de.pelraro.android.mailapp.usecases.calendar.ListCalendarsUseCase
import de.pelraro.android.mailapp.usecases.calendar.ListEventsUseCase
import de.pelraro.android.mailapp.viewstate.CalendarViewState

import hirondelle.date4j.DateTime

import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CalendarViewModel @Inject constructor(
    private val listCalendarsFromCacheUseCase: ListCalendarsFromCacheUseCase,
    private val listCalendarsUseCase: ListCalendarsUseCase,
    private val listEventUseCase: ListEventsUseCase,
    private val deleteEventUseCase: DeleteEventUseCase,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CalendarViewState, AppError>(useCaseExecutorProvider) {

    override fun initialState() = CalendarViewState()

    /**
     * Snapshot of the last listEvents arguments, kept so refreshEvents can repeat the same query
     * after the selection changes.
     */
    data class CurrentListParams (
        val requestMonth: Boolean,
        val month: Int,
        val year: Int,
        val dateList: List<DateTime>
    )

    /**
     * Uninitialized until listEvents runs, so calling refreshEvents first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentListParams: CurrentListParams

    var calendar: Calendar = Calendar.getInstance()
    private val sCalendarObjectList = arrayListOf<CalendarObject>()
    /**
     * A null value is treated as "all calendars" by the list callbacks below.
     */
    var mSelectedCalendarUri: String? = CalendarObject.all.calendar_uri                // Current calendar, selected by user.

    private val _events = MutableLiveData<List<EventObject>>()
    fun getEvents(): LiveData<List<EventObject>> {
        return _events
    }

    /**
     * Hands out the backing list itself, so changes made by a caller also change this model's
     * list.
     */
    val calendars: ArrayList<CalendarObject>
        get() = sCalendarObjectList
    val selectedCalendar: CalendarObject
        get() {
            // Falls back to the "all" entry when the URI is null or missing from the list.
            val calendarObject = sCalendarObjectList.firstOrNull { it.calendar_uri == mSelectedCalendarUri }
            return calendarObject ?: CalendarObject.all
        }

    /**
     * Returns 0 when nothing matches, including a null selection. Otherwise returns the list index
     * plus one, since position 0 is the "all" entry.
     */
    fun getSelectedCalendarIndex(): Int {
        val calendarObject = sCalendarObjectList.firstOrNull { it.calendar_uri == mSelectedCalendarUri }
        return if (calendarObject == null) {
            0
        } else {
            sCalendarObjectList.indexOf(calendarObject) + 1
        }
    }

    /**
     * Inverse of getSelectedCalendarIndex: position 0 picks "all" and position 3 picks list index
     * 2. A position past the list size throws IndexOutOfBoundsException. Call refreshEvents
     * afterwards to reload events for the new selection.
     */
    fun setSelectedCalendar(position: Int) {
        mSelectedCalendarUri = if (position == 0) {
            CalendarObject.all.calendar_uri
        } else {
            sCalendarObjectList[position - 1].calendar_uri
        }
    }

    /**
     * Replaces the contents in place, so the list returned by calendars stays the same object.
     */
    internal fun setCalenders(calendarList: List<CalendarObject>) {
        sCalendarObjectList.clear()
        sCalendarObjectList.addAll(calendarList)
    }

    fun getSelectedOrFirstCalendar(): String {
        // With no selection this takes the first calendar, which throws if the list is empty.
        return mSelectedCalendarUri ?: sCalendarObjectList[0].calendar_uri
    }

    fun deleteEvent(event: EventObject, oneRecurrence: Boolean, success: (basicApiResponse: BasicApiResponse) -> Unit, onError: (error: AppError) -> Unit) {
        val parameters = DeleteEventUseCase.Parameters(event, oneRecurrence)
        execute(deleteEventUseCase, parameters, { }, success = { success(it) }, onError = onError)
    }

    fun listCalendars(
        account: Account,
        onSuccess: () -> Unit,
        onError: (error: AppError) -> Unit
    ) {
        // The result is applied inside viewModelScope.launch, so the list update, the selection
        // check and onSuccess run in that order on the scope's dispatcher.
        execute(listCalendarsUseCase, account, { }, success = {
            viewModelScope.launch {
                setCalenders(it)
                mSelectedCalendarUri?.let { itSelectedCalendar ->
                    // check if selected calendar exists after list was updated
                    val listCalendarUris = it.map { calendar -> calendar.calendar_uri }
                    if (!listCalendarUris.contains(itSelectedCalendar)) {
                        // select "all calendars" if calendar does not exists
                        mSelectedCalendarUri = null
                    }
                }
                onSuccess()
            }
        }, onError = onError)
    }

    fun listEvents(requestMonth: Boolean, month: Int, year: Int, dateList: List<DateTime>) {
        currentListParams = CurrentListParams(requestMonth, month, year, dateList)
        refreshEvents()
    }

    fun refreshEvents() {
        // Reads mSelectedCalendarUri at call time, so events follow the latest selection with the
        // last stored month, year and dates.
        val parameters = ListEventsUseCase.Parameters(mSelectedCalendarUri, currentListParams.requestMonth, currentListParams.month, currentListParams.year, currentListParams.dateList)
        execute(listEventUseCase, parameters, { }, success = { events ->
            _events.value = events
        }, onError = {
            onError(it)
        })
    }

    fun onError(error: AppError) {
        notify(error)
    }

    fun getStartDateAsString(event: EventObject): String {
        val startDateCalendar = Calendar.getInstance()
        // Timestamps are in seconds, so 1,700 s becomes 1,700,000 ms.
        startDateCalendar.setTimeInMillis(event.getStartTimestamp() * 1000)

        val dateFormatMedium =
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return dateFormatMedium.format(startDateCalendar.getTime())
    }

    fun getStartTimeAsString(event: EventObject): String {
        val startTimeCalendar = Calendar.getInstance()
        startTimeCalendar.setTimeInMillis(event.getStartTimestamp() * 1000)

        val timeFormatShort =
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        return timeFormatShort.format(startTimeCalendar.getTime())
    }

    fun getEndDateAsString(event: EventObject): String {
        val startDateCalendar = Calendar.getInstance()
        startDateCalendar.setTimeInMillis(event.getEndTimestamp() * 1000)

        // For all-day events the end moves back one day, so an end stored at the start of the
        // following day is shown as the event's last day.
        if (event.getAllDay_2()) {
            startDateCalendar.add(Calendar.DATE, -1)
        }
        val dateFormatMedium =
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return dateFormatMedium.format(startDateCalendar.getTime())
    }

    /**
     * Unlike getEndDateAsString, no all-day shift is applied here.
     */
    fun getEndTimeAsString(event: EventObject): String {
        val startTimeCalendar = Calendar.getInstance()
        startTimeCalendar.setTimeInMillis(event.getEndTimestamp() * 1000)

        val timeFormatShort =
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        return timeFormatShort.format(startTimeCalendar.getTime())
    }

    /**
     * Returns the start in epoch milliseconds, for example 60 s becomes 60,000 ms.
     */
    fun getStartDateCalendar(event: EventObject): Long {
        val startDateCalendar = Calendar.getInstance()
        startDateCalendar.setTimeInMillis(event.getStartTimestamp() * 1000)
        return startDateCalendar.getTimeInMillis()
    }

    fun getEndDateCalendar(event: EventObject): Long {
        val startDateCalendar = Calendar.getInstance()
        startDateCalendar.setTimeInMillis(event.getEndTimestamp() * 1000)

        // Uses the same all-day shift as getEndDateAsString, so the returned millis match the
        // displayed end date.
        if (event.getAllDay_2()) {
            startDateCalendar.add(Calendar.DATE, -1)
        }
        return startDateCalendar.getTimeInMillis()
    }

    /**
     * Same refresh rule as listCalendars but from the cache, with no success callback and no error
     * handler.
     */
    fun readCalendarsFromCache() {
        viewModelScope.launch {
            val cachedCalendars = listCalendarsFromCacheUseCase.executeInBackground(Unit)
            setCalenders(cachedCalendars)
            mSelectedCalendarUri?.let {
                val calendarUriList = cachedCalendars.map { calendar ->
                    calendar.calendar_uri
                }
                if (!calendarUriList.contains(it)) {
                    mSelectedCalendarUri = null
                }
            }
        }
    }
}
