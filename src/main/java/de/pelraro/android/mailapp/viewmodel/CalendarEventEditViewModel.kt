/*
 * Holds one calendar event while the user creates or edits it, then saves it through the add or
 * edit use case. initEvent must run first, because every change handler dereferences the event
 * LiveData with !! and throws while it is empty. Handlers mutate that single EventObject in place,
 * set changed when a field really differs, and re-post the LiveData so observers redraw. Times are
 * stored on the event as epoch seconds and handled as Calendar milliseconds, with extra yyyy-MM-dd
 * strings in all-day mode. Save outcomes return through onEventSaved or onError, which both hide
 * the progress indicator.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.calendar.EventEditNotifications
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.CalendarObject
import de.pelraro.android.mailapp.model.EventAlarm
import de.pelraro.android.mailapp.model.EventObject
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.calendar.AddEventUseCase
import de.pelraro.android.mailapp.usecases.calendar.EditEventUseCase
import de.pelraro.android.mailapp.viewstate.CalendarEventEditViewState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class CalendarEventEditViewModel @Inject constructor(
    private val addEventUseCase: AddEventUseCase,
    private val editEventUseCase: EditEventUseCase,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<CalendarEventEditViewState, EventEditNotifications>(useCaseExecutorProvider) {

    /**
     * Uses the device's default time zone, the same one Calendar.getInstance() uses below, so the
     * formatted day matches the midnight set by the date helpers; Locale.US fixes the digit style.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun initialState(): CalendarEventEditViewState {
        return CalendarEventEditViewState()
    }

    /**
     * True only while the summary is non-empty; recomputed in initEvent and on every title change.
     */
    val saveEnabled = ObservableBoolean(false)
    /**
     * Reset only by initEvent; a calendar switch does not set it and is tracked through
     * moveToCalendar instead.
     */
    var changed = false
    /**
     * Non-null only when the chosen calendar differs from the event's calendarUri; only the edit
     * path passes it on.
     */
    var moveToCalendar : CalendarObject? = null

    private var _event = MutableLiveData<EventObject>()
    var lastRepeatDate : Calendar? = null

    /**
     * For a null event this builds a new one in selectedCalendar, or an empty URI if none is
     * given, and converts millis to seconds by integer division, e.g. 1700000000999 ms becomes
     * 1700000000 s. An existing event with a title is savable at once.
     */
    fun initEvent(event : EventObject?, startDate: Long, endDate : Long, lastRepeatDate : Long, selectedCalendar: String?) {
        val eve: EventObject = event ?: EventObject().apply {
            calendarUri = selectedCalendar ?: ""
            startTimestamp = startDate / 1000L
            endTimestamp = endDate / 1000L
        }
        _event.value = eve
        this.lastRepeatDate = Calendar.getInstance().apply {
            timeInMillis = lastRepeatDate
        }

        changed = false
        saveEnabled.set(_event.value!!.summary.isNotEmpty())
    }

    /**
     * The result arrives later in onEventSaved or onError, which end the progress shown here.
     */
    fun addEvent(account: Account, event: EventObject) {
        notify(EventEditNotifications.ShowSaveProgress(true))
        execute(
            addEventUseCase,
            AddEventUseCase.Parameters(account = account, event = event),
            ::onEventSaved,
            ::onError
        )
    }

    /**
     * oneRecurrence is sent as removeLastRecurrence, together with any pending moveToCalendar.
     */
    fun editCalendarEvent(account: Account, event: EventObject, oneRecurrence: Boolean) {
        notify(EventEditNotifications.ShowSaveProgress(true))
        execute(
            editEventUseCase,
            EditEventUseCase.Parameters(
                account = account,
                event = event,
                removeLastRecurrence = oneRecurrence,
                moveToCalendar = moveToCalendar
            ),
            ::onEventSaved,
            ::onError
        )
    }

    /**
     * Navigates back only after both notifications, so the saved event is reported before the
     * screen closes.
     */
    fun onEventSaved(response: EventObject) {
        notify(EventEditNotifications.ShowSaveProgress(false))
        notify(EventEditNotifications.EventSaved(response))

        navigateTo(destination = PresentationDestination.Back)
    }

    fun onError(error: AppError) {
        notify(EventEditNotifications.ShowSaveProgress(false))
        notify(EventEditNotifications.ShowError(error))
    }

    val event: LiveData<EventObject>
        get() {
            return _event
        }

    /**
     * saveEnabled is refreshed even when the title is unchanged.
     */
    fun onEventTitleChangedAction(title: String) {
        if (_event.value!!.summary != title) {
            _event.value!!.summary = title
            changed = true
        }
        saveEnabled.set(_event.value!!.summary.isNotEmpty())
    }

    /**
     * Does not re-post the LiveData, so observers are not told of the new location.
     */
    fun onEventLocationChangedAction(location: String) {
        if (_event.value!!.location != location) {
            _event.value!!.location = location
            changed = true
        }
    }

    /**
     * Rebuilds start and end from the current timestamps in the new mode before flipping allDay.
     * Turning all-day on for 10:30–11:30 on the 5th gives a start at midnight of the 5th and an
     * end at midnight of the 6th.
     */
    fun onAllDayChangedAction(allDay: Boolean) {
        val firstDayCal = Calendar.getInstance()
        val lastDayCal = Calendar.getInstance()
        lastDayCal.timeInMillis = _event.value!!.endTimestamp * 1000L
        firstDayCal.timeInMillis = _event.value!!.startTimestamp * 1000L
        setStartDate(firstDayCal, allDay, _event.value!!)
        setEndDate(lastDayCal, allDay, _event.value!!)
        if (_event.value!!.allDay != allDay) {
            _event.value!!.allDay = allDay
            changed = true
        }
        // Assigning the same object re-posts it, because in-place mutation alone does not notify
        // observers.
        _event.value = _event.value
    }

    /**
     * In all-day mode this truncates to local midnight and stores the day string; otherwise the
     * string is cleared. changed is set only when the string differs, but the timestamp is always
     * written back in seconds.
     */
    private fun setStartDate(startDate: Calendar, allDay: Boolean, event: EventObject) {
        if (allDay) {
            startDate[Calendar.MILLISECOND] = 0
            startDate[Calendar.SECOND] = 0
            startDate[Calendar.MINUTE] = 0
            startDate[Calendar.HOUR_OF_DAY] = 0
            val startTimeStr = sdf.format(startDate.time)
            if (event.startTimeStr != startTimeStr) {
                event.startTimeStr = startTimeStr
                changed = true
            }
        } else {
            if (event.startTimeStr != null) {
                event.startTimeStr = null
                changed = true
            }
        }
        event.startTimestamp = startDate.timeInMillis / 1000L
    }

    /**
     * The all-day end is exclusive: it moves to the next midnight, so an event on the 5th gets the
     * 6th as its end string.
     */
    private fun setEndDate(endDate: Calendar, allDay: Boolean, event: EventObject) {
        if (allDay) {
            endDate[Calendar.MILLISECOND] = 0
            endDate[Calendar.SECOND] = 0
            endDate[Calendar.MINUTE] = 0
            endDate[Calendar.HOUR_OF_DAY] = 0
            endDate.add(Calendar.DATE, 1)
            val startTimeStr = sdf.format(endDate.time)
            if (event.endTimeStr != startTimeStr) {
                event.endTimeStr = startTimeStr
                changed = true
            }
        } else {
            if (event.endTimeStr != null) {
                event.endTimeStr = null
                changed = true
            }
        }
        event.endTimestamp = endDate.timeInMillis / 1000L
    }

    /**
     * Keeps the current time of day and replaces only the date; month is zero-based as in
     * Calendar. The end is not adjusted.
     */
    fun onStartDateChangedAction(year: Int, month: Int, day: Int) {
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = _event.value!!.startTimestamp * 1000L
        dateCal[Calendar.YEAR] = year
        dateCal[Calendar.MONTH] = month
        dateCal[Calendar.DAY_OF_MONTH] = day
        setStartDate(dateCal, _event.value!!.allDay, _event.value!!)
        _event.value = _event.value
    }

    /**
     * Keeps the date and seconds; in all-day mode setStartDate zeroes the time again, so hour and
     * minute have no lasting effect.
     */
    fun onStartTimeChangedAction(hour: Int, minute: Int) {
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = _event.value!!.startTimestamp * 1000L
        dateCal[Calendar.HOUR_OF_DAY] = hour
        dateCal[Calendar.MINUTE] = minute
        setStartDate(dateCal, _event.value!!.allDay, _event.value!!)
        _event.value = _event.value
    }

    fun onEndDateChangedAction(year: Int, month: Int, day: Int) {
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = _event.value!!.endTimestamp * 1000L
        dateCal[Calendar.YEAR] = year
        dateCal[Calendar.MONTH] = month
        dateCal[Calendar.DAY_OF_MONTH] = day
        setEndDate(dateCal, _event.value!!.allDay, _event.value!!)
        _event.value = _event.value
    }

    fun onEndTimeChangedAction(hour: Int, minute: Int) {
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = _event.value!!.endTimestamp * 1000L
        dateCal[Calendar.HOUR_OF_DAY] = hour
        dateCal[Calendar.MINUTE] = minute
        setEndDate(dateCal, _event.value!!.allDay, _event.value!!)
        _event.value = _event.value
    }

    /**
     * Null clears the recurrence rule.
     */
    fun onRepeatChangedAction(rruleString: String?) {
        if (_event.value!!.rrule != rruleString) {
            _event.value!!.rrule = rruleString
            changed = true
        }
        _event.value = _event.value
    }

    /**
     * Writes the rule string the same way as onRepeatChangedAction.
     */
    fun onRepeatEndChangedAction(rruleString: String?) {
        if (_event.value!!.rrule != rruleString) {
            _event.value!!.rrule = rruleString
            changed = true
        }
        _event.value = _event.value
    }

    /**
     * Picking the event's own calendar again cancels a pending move.
     */
    fun onCalendarChangedAction(calendar: CalendarObject) {
        if (_event.value!!.calendarUri != calendar.calendar_uri) {
            moveToCalendar = calendar
        } else {
            moveToCalendar = null
        }
        _event.value = _event.value
    }

    fun onTransparencyChangedAction(transparency: Boolean) {
        if (_event.value!!.transparency != transparency) {
            _event.value!!.transparency = transparency
            changed = true
        }
        _event.value = _event.value
    }

    /**
     * Appends without checking for duplicates and always marks the event changed.
     */
    fun onReminderAddedAction(reminder: EventAlarm) {
        _event.value!!.alarms.add(reminder)
        _event.value = _event.value
        changed = true
    }

    fun onNoteChangedAction(note: String) {
        if (_event.value!!.description != note) {
            _event.value!!.description = note
            changed = true
        }
    }

    /**
     * Works on the passed event and makes it the LiveData value; oldAlarm is removed by equality
     * before newAlarm is added.
     */
    fun onReminderUpdated(event: EventObject, oldAlarm: EventAlarm, newAlarm: EventAlarm) {
        event.alarms.remove(oldAlarm)
        event.alarms.add(newAlarm)
        _event.value = event
        changed = true
    }
}
