/*
 * Holds the calendar screen's state and runs calendar and event operations through injected use
 * cases, most of them launched in viewModelScope. Construction starts a calendar fetch that fills
 * the shared calendar list. The selection is stored as a calendar uri and resolved against that
 * list. Position 0 and a null uri both mean the synthetic all entry. Adding, editing, deleting and
 * loading event details report back through callbacks, and listEvents filters by the current
 * selection.
 */
package de.pelraro.android.mailapp.calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.calendar.model.CalendarObject
import de.pelraro.android.mailapp.calendar.model.EditEventResponse
import de.pelraro.android.mailapp.calendar.model.EventDetailsResponse
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.calendar.usecase.AddEventUseCase
import de.pelraro.android.mailapp.calendar.usecase.DeleteEventUseCase
import de.pelraro.android.mailapp.calendar.usecase.EditEventUseCase
import de.pelraro.android.mailapp.calendar.usecase.ListCalendarsUseCase
import de.pelraro.android.mailapp.calendar.usecase.ListEventsUseCase
import de.pelraro.android.mailapp.calendar.usecase.ShowEventDetailsUseCase

import hirondelle.date4j.DateTime

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

class CalendarViewModel @Inject constructor(
    private val listCalendarsUseCase: ListCalendarsUseCase,
    private val listEventUseCase: ListEventsUseCase,
    private val deleteEventUseCase: DeleteEventUseCase,
    private val addEventUseCase: AddEventUseCase,
    private val editEventUseCase: EditEventUseCase,
    private val showEventDetailsUseCase: ShowEventDetailsUseCase
) : ViewModel() {

    /**
     * Null means all is selected. A non-null uri that is not in the list also resolves to all in
     * getSelectedCalendar.
     */
    private var mSelectedCalendarUri: String? = null
    @get:JvmName("calendar") @set:JvmName("calendar")
    var calendar: Calendar = Calendar.getInstance()
    fun getCalendar() = calendar
    /**
     * Synthetic entry with a null uri that sits at position 0, ahead of the fetched calendars, in
     * selection positions.
     */
    @get:JvmName("all")
    val all = CalendarObject(
        null,
        MailApp.get(de.pelraro.android.mailapp.R.string.all), "#3798cc", ""
    )
    fun getAll() = all
    /**
     * Replaced in place by setCalenders, so references returned by getCalendars and calendars see
     * later fetches.
     */
    private val sCalendarObjectList = arrayListOf<CalendarObject>()

    /**
     * Fetches calendars once at construction. The list stays empty until that call succeeds.
     */
    init {
        listCalendars {}
    }

    fun getCalendars() = sCalendarObjectList
    val calendars @JvmName("calendars") get() = sCalendarObjectList

    fun getSelectedCalendar(): CalendarObject {
        val currentCalendar = sCalendarObjectList.find {
            it.calendar_uri == mSelectedCalendarUri
        }

        return currentCalendar ?: all
    }

    fun getSelectedCalendarIndex(): Int {
        val currentCalendar = sCalendarObjectList.find {
            it.calendar_uri == mSelectedCalendarUri
        }

        // Offset by one because position 0 is all: a match at list index 2 yields 3, and no match
        // yields 0.
        return currentCalendar?.let { sCalendarObjectList.indexOf(it) + 1 } ?: 0
    }

    fun setSelectedCalendar(position: Int) {
        // Inverse of getSelectedCalendarIndex: position 3 selects list index 2. A position past
        // the list size throws.
        mSelectedCalendarUri = if (position == 0) null else sCalendarObjectList[position - 1].calendar_uri
    }

    private fun setCalenders(calendarList: List<CalendarObject>) {
        sCalendarObjectList.clear()
        sCalendarObjectList.addAll(calendarList)
    }

    fun getSelectedOrFirstCalendar(): String? {
        // Falls back to the first fetched calendar when all is selected, and throws if the list is
        // still empty.
        return mSelectedCalendarUri ?: sCalendarObjectList[0].calendar_uri
    }

    fun addEvent(
        event: EventObject,
        success: (EditEventResponse) -> Unit,
        onError: (String?) -> Unit
    ) {
        viewModelScope.launch {
            val result = addEventUseCase(event)

            result.onSuccess {
                success(it)
            }

            // The failure is reported with the exception message, which may be null.
            result.exceptionOrNull()?.let { exception ->
                onError(exception.message)
            }
        }
    }

    fun editCalendarEvent(
        event: EventObject,
        currentCalendarUri: String,
        oneRecurrence: Boolean,
        success: (EditEventResponse) -> Unit,
        onError: (String?) -> Unit
    ) {
        viewModelScope.launch {
            // When the event moves to another calendar, the previous calendar uri is passed along
            val previous = if (currentCalendarUri != event.calendar_uri) {
                val previous = event.calendar_uri
                event.calendar_uri = currentCalendarUri
                previous
            } else {
                null
            }

            val result = editEventUseCase(event, oneRecurrence, previous)

            result.onSuccess {
                success(it)
            }

            result.exceptionOrNull()?.let { exception ->
                onError(exception.message)
            }
        }
    }

    fun deleteEvent(
        event: EventObject,
        oneRecurrence: Boolean,
        success: (BasicApiResponse) -> Unit,
        onError: (String?) -> Unit
    ) {
        viewModelScope.launch {
            val result = deleteEventUseCase(event, oneRecurrence)

            result.onSuccess {
                success(it)
            }

            result.exceptionOrNull()?.let { exception ->
                onError(exception.message)
            }
        }
    }

    fun listCalendars(onSuccess: () -> Unit) {
        viewModelScope.launch {
            val result = listCalendarsUseCase()

            // Only a successful fetch replaces the list and runs onSuccess. A failure keeps the
            // old list and skips the callback.
            result.getOrNull()?.let {
                setCalenders(it)
                onSuccess()
            }
        }
    }

    suspend fun listEvents(
        requestMonth: Boolean,
        month: Int,
        year: Int,
        dateList: List<DateTime>
    ): LiveData<List<EventObject>> = listEventUseCase(mSelectedCalendarUri, requestMonth, month, year, dateList)

    fun getEventDetails(event: EventObject, onSuccess: (EventDetailsResponse) -> Unit) {
        viewModelScope.launch {
            // Failures are dropped silently, and onSuccess runs only when the details load.
            showEventDetailsUseCase(event).onSuccess { onSuccess(it) }
        }
    }
}
