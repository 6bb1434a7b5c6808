/*
 * Robolectric tests of the calendar tab, run from the app's launch against the stub backend.
 * Before each test, a user with two calendars, Private and Work, each with its colour, is seeded,
 * and events are added through that user. The tests drive the month grid, the day list, and the
 * detail and edit screens, then read back what the stub user stored. The helpers run the main
 * looper with its clock until a condition holds, find the top fragment of the content host, and
 * read day marks from Caldroid's background map. at() turns a day and hour of this or a later
 * month into epoch seconds, the unit events and assertions share.
 */
package de.pelraro.android.mailapp.calendar

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.roomorama.caldroid.CaldroidFragment
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.databinding.CaldroidCustomCellBinding
import de.pelraro.android.mailapp.databinding.ItemEventBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubUser
import java.time.Duration
import java.util.Calendar

/**
 * The calendar's jobs from the app's start: month view, day list with delete, event details,
 * creating and editing events, each against the stub backend.
 */
class CalendarTest : AppTest() {
    /**
     * Set before each test by seedCalendars; every test reads stored events, deletions and changed
     * occurrences through it.
     */
    private lateinit var user: StubUser
    /**
     * Hex colours of the seeded calendars; grid marks are compared with Color.parseColor of these.
     */
    private val private = "#3798cc"
    private val work = "#e53935"

    @Before
    fun seedCalendars() {
        // spinners report selections from their layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        user = backend.addUser(USER, PASSWORD)
        user.addCalendar("cal1", "Private", private)
        user.addCalendar("cal2", "Work", work)
    }

    @After
    fun resetSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    @Test
    fun monthViewMarksEventDaysFiltersByCalendarAndLoadsTheNextMonth() {
        // Two events this month in different calendars and one next month, so both colours and the
        // loading of the next month can be checked.
        addEvent("cal1", "Dentist", at(day = 10, hour = 9))
        addEvent("cal2", "Review", at(day = 20, hour = 14))
        addEvent("cal2", "Trip", at(monthsAhead = 1, day = 5, hour = 8))
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))

        // Each mark carries its own calendar's colour, and a day without events has no mark.
        settle { mark(caldroid, at(day = 10, hour = 9)) == color(private) && mark(caldroid, at(day = 20, hour = 14)) == color(work) }
        assertNull(mark(caldroid, at(day = 11, hour = 9)))

        // the day cell shows the mark in its marker
        val (grid, position) = cell(caldroid, at(day = 20, hour = 14))
        // Grid children are only the visible cells, so the adapter position is shifted by
        // firstVisiblePosition; the cell's tag holds its binding.
        val cellView = grid.getChildAt(position - grid.firstVisiblePosition).tag as CaldroidCustomCellBinding
        assertEquals(color(work), (cellView.marker.background as ColorDrawable).color)

        // the toolbar's calendar filter: 0 = all, 1 = Private, 2 = Work
        settle { filter(activity)?.count == 3 }
        val spinner = filter(activity)!!
        assertEquals(listOf("All", "Private", "Work"), (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })
        idle(600)   // the filter listens from half a second after it is filled
        // Position 2 is Work: the Private event's mark must go while the Work mark stays.
        spinner.setSelection(2)
        settle { mark(caldroid, at(day = 10, hour = 9)) == null }
        assertEquals(color(work), mark(caldroid, at(day = 20, hour = 14)))

        // The next month's event must get its mark once Caldroid moves there.
        caldroid.nextMonth()
        settle { mark(caldroid, at(monthsAhead = 1, day = 5, hour = 8)) == color(work) }

        // the filter stays on its calendar when the calendar tab is opened again
        activity.findViewById<View>(R.id.nav_fragment_mailfolders).performClick()
        // Waits until the calendar fragment has left before reopening it.
        settle { current(activity) !is CalendarFragment }
        openCalendar(activity)
        settle { filter(activity)?.count == 3 }
        assertEquals("Work", filter(activity)!!.selectedItem.toString())
    }

    @Test
    fun anEventOverMidnightIsMarkedAndListedOnBothDays() {
        // Starts at 22:00 on the 10th and ends at 02:00 on the 11th.
        addEvent("cal1", "Party", at(day = 10, hour = 22), end = at(day = 11, hour = 2))
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))

        settle { mark(caldroid, at(day = 10, hour = 22)) == color(private) && mark(caldroid, at(day = 11, hour = 1)) == color(private) }
        assertEquals(listOf("Party"), eventNames(openDay(activity, caldroid, at(day = 11, hour = 1))))
    }

    @Test
    fun theWidgetsCalendarActionOpensTheMonthViewAfterLogin() {
        // The widget's calendar intent is given at launch; after onboarding and login the app must
        // land on the month view.
        val controller = launch(Intent("widget_intent_calendar"))
        skipOnboarding(controller.get())
        login(controller, USER, PASSWORD)
        settle { current(controller.get()) is CalendarFragment }
    }

    @Test
    fun dayListsItsEventsAndDeletesAnEventAndOneOccurrenceOfASeries() {
        val single = addEvent("cal1", "Dentist", at(day = 12, hour = 9))
        // Weekly from the 5th, so its next occurrence falls on the 12th next to the single event.
        val series = addEvent("cal2", "Standup", at(day = 5, hour = 10), rrule = """{"FREQ":"WEEKLY","INTERVAL":"1"}""")
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))
        settle { mark(caldroid, at(day = 12, hour = 9)) != null }

        val day12 = openDay(activity, caldroid, at(day = 12, hour = 9))
        assertEquals(listOf("Dentist", "Standup"), eventNames(day12).sorted())

        // the edit menu shows the delete icons; the icon asks, the red button deletes
        clickMenu(activity, R.id.edit)
        deleteRow(day12, "Dentist")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)   // yes: the single event
        settle { user.event(single) == null && eventNames(day12) == listOf("Standup") }

        // Taken before deleting: its recurrence_id names the occurrence the server must record as
        // deleted.
        val occurrence = rows(day12).first { it.summary == "Standup" }
        clickMenu(activity, R.id.edit)
        deleteRow(day12, "Standup")
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)   // this event only
        settle { user.deletedOccurrences(series).contains(occurrence.recurrence_id) }
        // Deleting one occurrence leaves the series itself on the server.
        assertNotNull(user.event(series))
    }

    @Test
    fun eventDetailsShowWhatTheServerHas() {
        // The alarm mails the user fifteen minutes before the start, which the details must show
        // as a numbered line.
        val series = addEvent("cal2", "Standup", at(day = 5, hour = 10), location = "Room 4", description = "Daily sync",
            rrule = """{"FREQ":"WEEKLY","INTERVAL":"1"}""",
            alarms = """[{"action":"EMAIL","mailAddresses":["$USER"],"trigger":{"relatedStart":true,"before":true,"min":"15"}}]""")
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))
        settle { mark(caldroid, at(day = 5, hour = 10)) != null }
        val day = openDay(activity, caldroid, at(day = 5, hour = 10))

        // the series gets an end on the server after the month was loaded: the details ask for it
        val until = Calendar.getInstance().apply { timeInMillis = at(monthsAhead = 2, day = 1, hour = 0) * 1000 }
        user.editEvent(series, mapOf("rrule" to
            """{"FREQ":"WEEKLY","INTERVAL":"1","UNTIL":{"day":"1","month":"${until[Calendar.MONTH] + 1}","year":"${until[Calendar.YEAR]}"}}"""))
        // The details must show the end set on the server after the day list loaded, in the medium
        // date format.
        rowView(day, "Standup").root.performClick()
        val details = settleOn<CalendarEventDetailFragment>(activity)
        settle { text(details, R.id.eventEndeWiederholung) == java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(until.time) }
        assertEquals("Every week", text(details, R.id.eventWiederholen))
        assertEquals("Standup", text(details, R.id.eventName))
        assertEquals("Room 4", text(details, R.id.eventOrt))
        assertEquals("Daily sync", text(details, R.id.eventNotiz))
        assertEquals("Work", text(details, R.id.eventKalender))
        // The event was added without any show-as value, and the details show it as Busy.
        assertEquals("Busy", text(details, R.id.eventShowAs))
        assertEquals(java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
            .format(at(day = 5, hour = 10) * 1000), text(details, R.id.eventStart))
        assertEquals("1. Mail 15 minutes before", text(details, R.id.eventErinnerung))
    }

    @Test
    fun anAllDayEventStartsAndEndsOnItsDay() {
        // Taken at noon, so converting through the system zone gives day 12 itself.
        val date = java.time.Instant.ofEpochSecond(at(day = 12, hour = 12)).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
        // The end date is the following day, yet only day 12 may be marked.
        user.addEvent(mapOf("calendarUri" to "cal1", "summary" to "Holiday", "allDay" to "1", "startDate" to "$date",
            "endDate" to "${date.plusDays(1)}", "rrule" to "[]", "alarms" to "[]"))
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))
        settle { mark(caldroid, at(day = 12, hour = 12)) == color(private) }
        assertNull(mark(caldroid, at(day = 11, hour = 12)))
        assertNull(mark(caldroid, at(day = 13, hour = 12)))

        rowView(openDay(activity, caldroid, at(day = 12, hour = 12)), "Holiday").root.performClick()
        val details = settleOn<CalendarEventDetailFragment>(activity)
        val day12 = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(at(day = 12, hour = 0) * 1000)
        // Start and end both show day 12, although the stored end date is the following day.
        assertEquals(listOf(day12, day12), listOf(text(details, R.id.eventStart), text(details, R.id.eventEnde)))
    }

    @Test
    fun createsAWeeklyEventUntilADateWithAMailReminderAndAnAllDayEvent() {
        val activity = launchLoggedIn().get()
        var edit = openNewEvent(activity)
        // The new event's defaults, read from the edit view model before any change.
        val start = edit.editVmEvent()
        // an end before the start is refused: the end date picker starts at the event's start,
        // and a start moved past the end pushes the end to one hour after it
        edit.binding.edtEndDate.performClick()
        val endPicker = latestDatePicker()
        // The end picker cannot go below the start, in milliseconds.
        assertEquals(start.startTimeStampSeconds * 1000, endPicker.datePicker.minDate)
        endPicker.dismiss()

        // the 1st of next month is after the end, so the end moves to one hour after the new start
        val startDay = Calendar.getInstance().apply { timeInMillis = at(monthsAhead = 1, day = 1, hour = 0) * 1000 }
        edit.binding.edtStartDate.performClick()
        pickDate(startDay)
        val moved = edit.editVmEvent()
        // The moved end lies exactly 3600 seconds after the new start.
        assertEquals(moved.startTimeStampSeconds + 3600, moved.endTimeStampSeconds)
        edit.binding.edtName.setText("Yoga")
        edit.binding.edtOrt.setText("Gym")

        // weekly, ending on a date
        edit.binding.llRepeat.performClick()
        // Choosing weekly reveals the repeat-end row, which the next line waits for.
        settleOn<CalendarRecurrenceFragment>(activity).binding.weekly.performClick()
        settle { edit.binding.llRepeatEnd.visibility == View.VISIBLE }
        edit.binding.llRepeatEnd.performClick()
        val end = settleOn<CalendarRecurrenceEndFragment>(activity)
        val untilDay = Calendar.getInstance().apply { timeInMillis = at(monthsAhead = 1, day = 20, hour = 0) * 1000 }
        end.binding.tv.performClick()
        pickDate(untilDay)
        // back returns to the edit screen, whose repeat-end text must then show the chosen day in
        // the medium date format.
        end.binding.back.performClick()
        settle { edit.binding.tvWiederholenEnde.text.toString() == java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(untilDay.time) }

        // a mail reminder, one day before
        edit.binding.addReminder.performClick()
        val reminder = settleOn<CalendarEventReminderFragment>(activity)
        settle { reminder.binding.spinnerTimeValue.adapter != null }
        // Unit position 2 fills the value spinner with 31 entries; with no value chosen, the
        // stored trigger has day "1".
        reminder.binding.spinnerTime.setSelection(2)
        settle { reminder.binding.spinnerTimeValue.adapter?.count == 31 }
        reminder.binding.add.performClick()
        settle { edit.binding.reminderParent.childCount == 1 }

        edit.binding.btnSave.performClick()
        // Saving stores exactly one event and returns to the month view.
        settle { user.eventUids().size == 1 && current(activity) is CalendarFragment }
        val stored = user.event(user.eventUids()[0])
        assertEquals("Yoga", stored["summary"].asString)
        assertEquals("Gym", stored["location"].asString)
        assertEquals(0, stored["allDay"].asInt)
        // A timed event is stored with the moved start and end from the view model, in seconds.
        assertEquals(moved.startTimeStampSeconds, stored["startTimestamp"].asLong)
        assertEquals(moved.endTimeStampSeconds, stored["endTimestamp"].asLong)
        val rrule = stored["rrule"].asJsonObject
        assertEquals("WEEKLY", rrule["FREQ"].asString)
        assertEquals("1", rrule["INTERVAL"].asString)
        val until = rrule["UNTIL"].asJsonObject
        // UNTIL holds day, 1-based month and year, e.g. a Calendar.MONTH of 0 must be stored as 1.
        assertEquals(listOf(untilDay[Calendar.DAY_OF_MONTH], untilDay[Calendar.MONTH] + 1, untilDay[Calendar.YEAR]),
            listOf(until["day"].asInt, until["month"].asInt, until["year"].asInt))
        val alarm = stored["alarms"].asJsonArray[0].asJsonObject
        assertEquals("EMAIL", alarm["action"].asString)
        assertEquals(USER, alarm["mailAddresses"].asJsonArray[0].asString)
        assertEquals("1", alarm["trigger"].asJsonObject["day"].asString)
        // it shows in the month: the start day and a week later
        idle(200)   // the saved event rebuilds the month view
        val caldroid = caldroid(current(activity) as CalendarFragment)
        // The event starts next month, so the grid moves there: the 1st and the 8th are marked,
        // the 2nd is not.
        caldroid.nextMonth()
        settle { mark(caldroid, at(monthsAhead = 1, day = 1, hour = 12)) == color(private) && mark(caldroid, at(monthsAhead = 1, day = 8, hour = 12)) != null }
        assertEquals(color(private), mark(caldroid, at(monthsAhead = 1, day = 8, hour = 12)))
        assertNull(mark(caldroid, at(monthsAhead = 1, day = 2, hour = 12)))

        // all day
        clickMenu(activity, R.id.menuListAddEvent)
        edit = settleOn(activity)
        edit.binding.edtName.setText("Holiday")
        // The stored allDay of 1 below follows from this tap.
        edit.binding.cbGanzenTag.performClick()
        edit.binding.llRepeat.performClick()
        settleOn<CalendarRecurrenceFragment>(activity).binding.daily.performClick()
        settle { edit.binding.llRepeatEnd.visibility == View.VISIBLE }
        edit.binding.llRepeatEnd.performClick()   // its end starts from the event's end day
        settleOn<CalendarRecurrenceEndFragment>(activity).binding.back.performClick()
        settle { current(activity) is CalendarEventEditFragment }
        edit.binding.btnSave.performClick()
        // Index 1 is read as the second saved event.
        settle { user.eventUids().size == 2 }
        val holiday = user.event(user.eventUids()[1])
        assertEquals("Holiday", holiday["summary"].asString)
        assertEquals(1, holiday["allDay"].asInt)
        // The all-day event keeps its default start, today, stored as an ISO local date.
        assertEquals(java.time.LocalDate.now().toString(), holiday["startDate"].asString)
        assertEquals("DAILY", holiday["rrule"].asJsonObject["FREQ"].asString)
    }

    @Test
    fun aMonthlyRuleOnTodaysDateKeepsThatDayForAnEventOnAnotherDay() {
        // startDay is 1, or 2 when today is the 1st, so the event's day always differs from
        // today's.
        val today = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        val startDay = if (today == 1) 2 else 1
        val activity = launchLoggedIn().get()
        val edit = openNewEvent(activity)
        edit.binding.edtStartDate.performClick()
        pickDate(Calendar.getInstance().apply { timeInMillis = at(monthsAhead = 1, day = startDay, hour = 0) * 1000 })
        edit.binding.edtName.setText("Rent")

        // every month on today's day only: the grid starts on the event's day, which is left
        edit.binding.llRepeat.performClick()
        settleOn<CalendarRecurrenceFragment>(activity).binding.custom.performClick()
        val custom = settleOn<CalendarCustomRecurrenceFragment>(activity)
        // Spinner position 2 is the choice that brings up the monthly day grid used below.
        custom.binding.spinnerRepeat.setSelection(2)
        idle(100)
        val grid = custom.binding.gridViewMonthly
        // Grid positions are the day minus one, e.g. the 15th is position 14; today's cell is
        // tapped first, then the event's own day.
        for (position in listOf(today - 1, startDay - 1)) grid.performItemClick(grid.adapter.getView(position, null, grid), position, 0)
        custom.binding.btnSave.performClick()
        settle { current(activity) is CalendarEventEditFragment }
        edit.binding.btnSave.performClick()
        settle { user.eventUids().size == 1 }
        val rrule = user.event(user.eventUids()[0])!!["rrule"].asJsonObject
        assertEquals("MONTHLY", rrule["FREQ"].asString)
        // Only today's day is left in BYMONTHDAY.
        assertEquals(listOf("$today"), rrule["BYMONTHDAY"].asJsonArray.map { it.asString })
    }

    @Test
    fun anEventMovedToAnotherDayIsNotShownOnItsOldDayOffline() {
        // The event is moved online from day 10 to day 11, then the month is reopened offline.
        val single = addEvent("cal1", "Dentist", at(day = 10, hour = 9))
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))
        settle { mark(caldroid, at(day = 10, hour = 9)) != null }
        rowView(openDay(activity, caldroid, at(day = 10, hour = 9)), "Dentist").root.performClick()
        settleOn<CalendarEventDetailFragment>(activity)
        clickMenu(activity, R.id.btn_edit)
        val edit = settleOn<CalendarEventEditFragment>(activity)
        edit.binding.edtStartDate.performClick()
        pickDate(Calendar.getInstance().apply { timeInMillis = at(day = 11, hour = 9) * 1000 })
        edit.binding.btnSave.performClick()
        // Waits until the server has 9:00 on day 11 as the start and the details screen is back.
        settle { user.event(single)!!["startTimestamp"].asLong == at(day = 11, hour = 9) && current(activity) is CalendarEventDetailFragment }

        // offline, the month comes from the app's cache
        shadowOf(activity.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.nav_fragment_mailfolders).performClick()
        settle { current(activity) !is CalendarEventDetailFragment }
        val month = caldroid(openCalendar(activity))
        settle { mark(month, at(day = 11, hour = 9)) != null }
        // Day 10 must have lost its mark, so the offline month reflects the move as well.
        assertNull(mark(month, at(day = 10, hour = 9)))
    }

    @Test
    fun aDatePickerOpenWhenTheScreenIsRebuiltCloses() {
        val controller = launchLoggedIn()
        openNewEvent(controller.get()).binding.edtStartDate.performClick()
        latestDatePicker()
        // recreate rebuilds the activity while the start date picker is open; afterwards no
        // fragment tagged datePicker may remain.
        controller.recreate()
        idle(200)
        assertNull(controller.get().fragmentManager.findFragmentByTag("datePicker"))
    }

    @Test
    fun editsAllEventsOfASeriesOrOnlyThisOne() {
        val series = addEvent("cal1", "Standup", at(day = 5, hour = 10), rrule = """{"FREQ":"WEEKLY","INTERVAL":"1"}""")
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))
        // Day 12 holds the weekly series' second occurrence, counted from day 5.
        settle { mark(caldroid, at(day = 12, hour = 10)) != null }

        // only this one
        var day = openDay(activity, caldroid, at(day = 12, hour = 10))
        // single() asserts that day 12 lists only this occurrence; its recurrence_id keys the
        // changed occurrence on the server.
        val occurrence = rows(day).single()
        rowView(day, "Standup").root.performClick()
        settleOn<CalendarEventDetailFragment>(activity)
        clickMenu(activity, R.id.btn_edit)
        var edit = settleOn<CalendarEventEditFragment>(activity)
        edit.binding.edtName.setText("Standup (moved)")
        edit.binding.btnSave.performClick()
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)   // only this event
        settle { user.changedOccurrence(series, occurrence.recurrence_id) != null && current(activity) is CalendarEventDetailFragment }
        assertEquals("Standup (moved)", user.changedOccurrence(series, occurrence.recurrence_id)!!["summary"].asString)
        // Changing only this occurrence leaves the series' own summary as it was.
        assertEquals("Standup", user.event(series)!!["summary"].asString)

        // all events
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        settle { current(activity) is CalendarFragment }
        // Day 5 holds the series' first occurrence.
        day = openDay(activity, caldroid(current(activity) as CalendarFragment), at(day = 5, hour = 10))
        rowView(day, "Standup").root.performClick()
        settleOn<CalendarEventDetailFragment>(activity)
        clickMenu(activity, R.id.btn_edit)
        edit = settleOn(activity)
        edit.binding.edtOrt.setText("Room 7")
        edit.binding.btnSave.performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)   // all events
        settle { user.event(series)!!["location"].asString == "Room 7" }
        // Editing all events keeps the rule; comparing parsed JSON ignores spacing and key order.
        assertEquals(JsonParser.parseString("""{"FREQ":"WEEKLY","INTERVAL":"1"}"""), user.event(series)!!["rrule"])
    }

    @Test
    fun addingWithoutACalendarIsRefused() {
        // A second user with no calendars at all.
        backend.addUser("ben@mail.example", PASSWORD)
        val activity = launchLoggedIn("ben@mail.example", PASSWORD).get()
        openCalendar(activity)
        clickMenu(activity, R.id.menuListAddEvent)
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("No calendar", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title.toString())
        // The add menu shows the No calendar dialog, and the month view stays with no edit screen
        // opened.
        assertTrue(current(activity) is CalendarFragment)
    }

    @Test
    fun deletingOfflineKeepsTheEventOnTheServerAndSaysSo() {
        val single = addEvent("cal1", "Dentist", at(day = 12, hour = 9))
        val activity = launchLoggedIn().get()
        val caldroid = caldroid(openCalendar(activity))
        settle { mark(caldroid, at(day = 12, hour = 9)) != null }
        val day = openDay(activity, caldroid, at(day = 12, hour = 9))

        val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)
        // The network goes away after the day list loaded, so only the delete itself is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        clickMenu(activity, R.id.edit)
        deleteRow(day, "Dentist")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // return@settle false keeps polling while no AlertDialog is shown yet.
        settle { shadowOf(ShadowDialog.getLatestDialog() as? AlertDialog ?: return@settle false).title == "No internet connection" }
        // The offline delete left the event on the server.
        assertNotNull(user.event(single))
    }

    // ------------------------------------------------------------------------------------ helpers

    /** Epoch seconds of a local time in this month (or months ahead). */
    private fun at(monthsAhead: Int = 0, day: Int, hour: Int): Long = Calendar.getInstance().run {
        set(Calendar.DAY_OF_MONTH, 1)
        // The month is moved from day 1, then the day is clamped to the month's length, so day 31
        // in a 30-day month gives the 30th.
        add(Calendar.MONTH, monthsAhead)
        set(Calendar.DAY_OF_MONTH, minOf(day, getActualMaximum(Calendar.DAY_OF_MONTH)))
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // Milliseconds are zero, so the division is exact.
        timeInMillis / 1000
    }

    /**
     * Adds a timed event, one hour long unless end is given. Every value is sent as a string, with
     * an empty rrule and alarms written as "[]".
     */
    private fun addEvent(calendarUri: String, summary: String, start: Long, rrule: String = "[]", location: String = "",
                         description: String = "", alarms: String = "[]", end: Long = start + 3600): String =
        user.addEvent(mapOf("calendarUri" to calendarUri, "summary" to summary, "startTimestamp" to "$start",
            "endTimestamp" to "$end", "allDay" to "0", "rrule" to rrule, "location" to location,
            "description" to description, "alarms" to alarms))

    private fun color(hex: String) = Color.parseColor(hex)

    /** Runs the main looper with its clock going, so layout, delayed posts and responses happen. */
    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Advances the looper by 20 ms and checks the condition, sleeping 10 ms between rounds, until
     * it holds. It fails with AssertionError after timeoutMs of wall-clock time, 15 s by default.
     * The condition runs on the test thread between looper runs.
     */
    private fun settle(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** The fragment on top of the main screen's content host, dialogs included. */
    private fun current(activity: MainActivity): Fragment? {
        // The content host is the manager of the fragment shown in it; before anything is shown
        // the answer is null.
        val content = shownFragment(activity)?.parentFragmentManager ?: return null
        // Fragments being removed are skipped, so a screen on its way out is not taken as the
        // current one.
        return content.fragments.lastOrNull { it.isAdded && !it.isRemoving }
    }

    private inline fun <reified T : Fragment> settleOn(activity: MainActivity): T {
        settle { current(activity) is T }
        // The extra 100 ms lets the new fragment finish its layout and posted work before it is
        // returned.
        idle(100)
        return current(activity) as T
    }

    private fun openCalendar(activity: MainActivity): CalendarFragment {
        activity.findViewById<View>(R.id.nav_fragment_calendar).performClick()
        return settleOn(activity)
    }

    /** Opens the calendar and, once its calendars are loaded, the screen for a new event. */
    private fun openNewEvent(activity: MainActivity): CalendarEventEditFragment {
        openCalendar(activity)
        // Two is the number of calendars seedCalendars adds.
        settle { androidx.lifecycle.ViewModelProvider(activity)[CalendarViewModel::class.java].calendars.size == 2 }
        clickMenu(activity, R.id.menuListAddEvent)
        return settleOn(activity)
    }

    private fun caldroid(fragment: CalendarFragment): CaldroidFragment {
        // Waits until the child in R.id.calendar has a view; it is cast to CaldroidFragmentExtends
        // and returned as its CaldroidFragment base.
        settle { fragment.childFragmentManager.findFragmentById(R.id.calendar)?.view != null }
        return fragment.childFragmentManager.findFragmentById(R.id.calendar) as CaldroidFragmentExtends
    }

    /** The colour a day is marked with in the month grid, or null. */
    private fun mark(caldroid: CaldroidFragment, seconds: Long): Int? {
        // Caldroid's date keys use 1-based months while Calendar.MONTH is 0-based, hence the +1. A
        // day without an entry, or with a drawable other than a colour, gives null.
        val c = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
        val drawable = caldroid.backgroundForDateTimeMap.entries.firstOrNull {
            it.key.year == c[Calendar.YEAR] && it.key.month == c[Calendar.MONTH] + 1 && it.key.day == c[Calendar.DAY_OF_MONTH]
        }?.value
        return (drawable as? ColorDrawable)?.color
    }

    /** The grid of the shown month and the position of a day's cell in it. */
    private fun cell(caldroid: CaldroidFragment, seconds: Long): Pair<GridView, Int> {
        val c = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
        var found: Pair<GridView, Int>? = null
        settle {
            // A page of the shown month is found by cell 10 of its list: that cell always lies in
            // the page's own month, while the first cells may belong to the month before.
            val page = caldroid.fragments.firstOrNull { f ->
                f.gridAdapter != null && f.gridView != null && f.gridView.childCount > 0 &&
                    f.gridAdapter.datetimeList[10].let { it.month == caldroid.month && it.year == caldroid.year }
            }
            val position = page?.gridAdapter?.datetimeList?.indexOfFirst {
                it.year == c[Calendar.YEAR] && it.month == c[Calendar.MONTH] + 1 && it.day == c[Calendar.DAY_OF_MONTH]
            } ?: -1
            // Stays -1 while the day is not on the page, which keeps settle polling.
            if (position >= 0) found = page!!.gridView to position
            position >= 0
        }
        return found!!
    }

    /** Taps a day cell of the shown month grid and returns the day list. */
    private fun openDay(activity: MainActivity, caldroid: CaldroidFragment, seconds: Long): CalendarDayFragment {
        val (grid, position) = cell(caldroid, seconds)
        // Only visible cells are children, so the child index is the position minus
        // firstVisiblePosition.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, 0)
        val day = settleOn<CalendarDayFragment>(activity)
        // Waits until every adapter item has a child view, so rows and rowView see the whole list.
        settle { day.binding.eventListView.adapter != null && day.binding.eventListView.childCount == day.binding.eventListView.adapter!!.itemCount }
        return day
    }

    private fun rows(day: CalendarDayFragment): List<EventObject> {
        // Items come from the adapter, not from the views, so they are the event objects with
        // their recurrence_id.
        val adapter = day.binding.eventListView.adapter as DayCustomAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    private fun eventNames(day: CalendarDayFragment) = rows(day).map { it.summary }

    private fun rowView(day: CalendarDayFragment, summary: String): ItemEventBinding {
        val list = day.binding.eventListView
        settle { list.childCount == list.adapter!!.itemCount }
        // Finds the row by its shown name; first throws when no row has that name.
        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as DayCustomAdapter.ViewHolder }
            .first { it.binding.tvName.text.toString() == summary }
        return holder.binding
    }

    private fun deleteRow(day: CalendarDayFragment, summary: String) {
        // Edit mode shows the delete icon, and the icon reveals realyDelete, whose click opens the
        // confirm dialog this waits for.
        settle { rowView(day, summary).deleteIcon.visibility == View.VISIBLE }
        val row = rowView(day, summary)
        row.deleteIcon.performClick()
        assertEquals(View.VISIBLE, row.realyDelete.visibility)
        row.realyDelete.performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    private fun toolbarMenu(activity: MainActivity) = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu

    /** The calendar filter in the toolbar. */
    private fun filter(activity: MainActivity) = toolbarMenu(activity).findItem(R.id.calander_select)?.actionView as? Spinner

    private fun clickMenu(activity: MainActivity, id: Int) {
        // The item exists only once the shown fragment has built its menu; performIdentifierAction
        // is true only when the item was handled.
        settle { toolbarMenu(activity).findItem(id) != null }
        assertTrue(toolbarMenu(activity).performIdentifierAction(id, 0))
        idle()
    }

    private fun clickDialogButton(which: Int) {
        // Waits for a shown AlertDialog, so date pickers and other dialog kinds are not clicked.
        settle { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    private fun latestDatePicker(): DatePickerDialog {
        settle { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as DatePickerDialog
    }

    private fun pickDate(day: Calendar) {
        val picker = latestDatePicker()
        // Calendar.MONTH and the picker both use 0-based months, so the values pass unchanged.
        picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * The event being edited, from the CalendarEventEditViewModel scoped to the activity.
     */
    private fun CalendarEventEditFragment.editVmEvent(): EventObject =
        androidx.lifecycle.ViewModelProvider(requireActivity())[CalendarEventEditViewModel::class.java].event

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<android.widget.TextView>(id).text.toString()
}
