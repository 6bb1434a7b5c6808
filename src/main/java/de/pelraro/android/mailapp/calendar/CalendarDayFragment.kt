/*
 * Shows one calendar day: a header with the localized date and weekday, a list of that day's
 * events from the activity-scoped CalendarViewModel, and menu actions to toggle edit mode or add
 * an event. onCreateView reads the selectedDate argument, hooks the detail and edit screens'
 * change callbacks to onEventChanged, and calls initData. initData observes the view model's event
 * list and builds a new DayCustomAdapter on every emission. Deletions go from showDeleteDialog to
 * the view model and then back through initData to reload the list. The change listener lives in
 * the companion object, so every instance shares it, and it stays set after any instance is
 * destroyed.
 */
package de.pelraro.android.mailapp.calendar

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.databinding.FragmentCalendarDayBinding
import hirondelle.date4j.DateTime
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class CalendarDayFragment : MailDeFragment() {

    companion object {
        /**
         * One slot shared by all instances, so setting it again replaces the previous listener;
         * onEventChanged calls it when the detail or edit screen reports a change.
         */
        private var calendarFragmentEventChangeListener: (() -> Unit)? = null
        fun setCalendarFragmentEventChangeListener(listener: (() -> Unit)?) {
            calendarFragmentEventChangeListener = listener
        }
    }

    /**
     * Kept so openDataConnectionDialog can skip building a second no-network dialog while the
     * first one is still showing.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var args: CalendarDayFragmentArgs
    lateinit var vm: CalendarViewModel
    lateinit var binding: FragmentCalendarDayBinding
    lateinit var adapter: DayCustomAdapter


    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items added by other fragments before inflating, so only the day menu's entries
        // remain.
        menu.clear()
        inflater.inflate(R.menu.calendar_day, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit) {
            // adapter is lateinit and is first assigned when the event list arrives. Before that,
            // there is nothing to toggle.
            if (::adapter.isInitialized) this.adapter.toggleEdit()
            // The tap is consumed even when there is no adapter yet, so it never falls through to
            // the superclass.
            return true
        }
        if (item.itemId == R.id.menuListAddEvent) {
            addEvent()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to the activity rather than this fragment, so the calendars list and event data
        // are shared with the other calendar screens.
        vm = ViewModelProvider(requireActivity()).get(CalendarViewModel::class.java)
        args = CalendarDayFragmentArgs.fromBundle(requireArguments())

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_calendar_day,
            container,
            false
        )

        setHasOptionsMenu(true)

        val calendar = Calendar.getInstance()

        // The header is built from the selectedDate millis as the MEDIUM date format, a dash, and
        // the long weekday name, both in the default locale.
        calendar.time = Date(args.selectedDate)
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        val dateFormat: DateFormat =
            DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        val formatDate: String = dateFormat.format(calendar.time)
        val dayOfWeek: String =
            calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        binding.tvDate.text = "$formatDate - $dayOfWeek"

        // With these callbacks, edits and deletions made on the detail or edit screens reach the
        // shared companion listener through onEventChanged.
        CalendarEventDetailFragment.setEventChangeListener {
            onEventChanged()
        }
        CalendarEventEditFragment.setEventChangeListener {
            onEventChanged()
        }
        initData()

        return binding.root
    }

    private fun onEventChanged() {
        calendarFragmentEventChangeListener?.invoke()
    }

    private fun initData() {
        val calendar = Calendar.getInstance()

        calendar.time = Date(args.selectedDate)
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // Calendar.MONTH is zero-based and date4j DateTime months are one-based, so month + 1 is
        // passed below; for example, MONTH 0 becomes 1 for January.
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Every call to initData, including the reloads after a delete, starts a new observer on
        // the LiveData returned by listEvents. That observer is bound to viewLifecycleOwner, so it
        // stops when the view is destroyed.
        lifecycleScope.launch {
            val dateTimes = listOf(DateTime(year, month + 1, day, 0, 0, 0, 0))
            vm.listEvents(false, month + 1, year, dateTimes)
                .observe(viewLifecycleOwner) {
                    val calendars = vm.calendars
                    // The first callback opens the detail screen for the tapped event, the second
                    // does nothing, and the third asks for confirmation before deleting.
                    adapter = DayCustomAdapter(it, calendars, {
                        val eventDetailArgs = CalendarEventDetailFragmentArgs(it)
                        findNavController().navigate(
                            R.id.calendarEventDetailFragment,
                            eventDetailArgs.toBundle()
                        )
                    }, {}, {
                        showDeleteDialog(it)
                    })
                    binding.eventListView.adapter = adapter
                }
        }
    }

    internal fun showDeleteDialog(event: EventObject) {
        // An event with a null or empty recurrence_id counts as a single event and gets a yes/no
        // dialog. Any other event gets a choice between this occurrence, all events, and cancel.
        val onlyOnce = (event.recurrence_id == null || event.recurrence_id!!.isEmpty())

        val deleteEventAlertDialog = AlertDialog.Builder(activity)
        deleteEventAlertDialog.setTitle(MailApp.get(R.string.calender_delete_dialog_title))


        val deleteMessage =
            if (onlyOnce) MailApp.get(R.string.calendar_event_delete_text) else MailApp.get(R.string.calender_event_delete_all_dialog_message)

        deleteEventAlertDialog.setMessage(deleteMessage)
        // Not cancelable, so the back key and outside touches don't dismiss it; the user must
        // press one of the buttons.
        deleteEventAlertDialog.setCancelable(false)

        if (onlyOnce) {
            deleteEventAlertDialog.setPositiveButton(
                MailApp.get(R.string.yes)
            ) { _: DialogInterface?, _: Int -> deleteEventRequest(event) }
            deleteEventAlertDialog.setNegativeButton(MailApp.get(R.string.no)) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        } else {
            // "This event" calls deleteOccurrenceEventRequest, while "all events" below goes
            // through deleteEventRequest, the same path a single event uses.
            deleteEventAlertDialog.setNegativeButton(
                MailApp.get(R.string.this_event)
            ) { _, _ -> deleteOccurrenceEventRequest(event) }
            deleteEventAlertDialog.setNeutralButton(
                MailApp.get(R.string.cancel),
                null
            )
            deleteEventAlertDialog.setPositiveButton(
                MailApp.get(R.string.all_events)
            ) { _: DialogInterface?, _: Int -> deleteEventRequest(event) }
        }

        deleteEventAlertDialog.create().show()
    }


    private fun addEvent() {
        // The checks run in order: network first, then whether the account has Calendar disabled,
        // then whether any calendar exists. The first check that fails shows its dialog and ends
        // the method.
        if (!mvm.isNetworkAvailable()) {
            openDataConnectionDialog()
            return
        }
        if (MailApp.instance.accountRepository.selectedAccount.me!!.disabledFeatures.contains(
                "Calendar"
            )
        ) {
            MailApp.dialogHelper.showDisabledFeaturesDialog("Calendar", findNavController())
            return
        }

        if (vm.calendars.isNotEmpty()) {

            // getInstance starts at the current instant, and only year, month and day are copied
            // from the selected date. The new event therefore starts at the current clock time on
            // the selected day. For example, at 14:20 it runs from 14:20 to 15:20 on that day, and
            // at 23:30 the end rolls over to 00:30 on the next day.
            val currentSelectedDate: Calendar = Calendar.getInstance()
            currentSelectedDate.timeInMillis = args.selectedDate

            val calendarStartDate: Calendar = Calendar.getInstance()
            calendarStartDate.set(Calendar.YEAR, currentSelectedDate[Calendar.YEAR])
            calendarStartDate.set(Calendar.MONTH, currentSelectedDate[Calendar.MONTH])
            calendarStartDate.set(
                Calendar.DAY_OF_MONTH,
                currentSelectedDate[Calendar.DAY_OF_MONTH]
            )

            val calendarEndtDate: Calendar = Calendar.getInstance()
            calendarEndtDate.set(Calendar.YEAR, currentSelectedDate[Calendar.YEAR])
            calendarEndtDate.set(Calendar.MONTH, currentSelectedDate[Calendar.MONTH])
            calendarEndtDate.set(
                Calendar.DAY_OF_MONTH,
                currentSelectedDate[Calendar.DAY_OF_MONTH]
            )
            calendarEndtDate.add(Calendar.HOUR_OF_DAY, 1)

            // The alarm time is set to the same instant as the end time.
            val calendarAlarmDate: Calendar = Calendar.getInstance()
            calendarAlarmDate.time = calendarEndtDate.time

            val addEventArgs = CalendarEventEditFragmentArgs(
                calendarStartDate.timeInMillis, calendarEndtDate.timeInMillis,
                calendarAlarmDate.timeInMillis, null
            )
            findNavController().navigate(
                R.id.calendarEventEditFragment,
                addEventArgs.toBundle()
            )
        } else {  //Calendar List is empty

            showNoCalendarAvailableDialog()
            return
        }
    }


    /**
     * The success callback reloads the list. The error callback reacts only to the exact message
     * "No Network Connection", reloading and then showing the no-network dialog; any other message
     * leads to no action here.
     */
    private fun deleteEventRequest(event: EventObject) {
        vm.deleteEvent(
            event,
            false,
            {
                initData()
            }
        ) {
            if (it == "No Network Connection") {
                initData()
                openDataConnectionDialog()
            }
        }
    }

    private fun deleteOccurrenceEventRequest(event: EventObject) {
        // Same flow as deleteEventRequest, but it passes true to deleteEvent; it is called from
        // the "this event" button.
        vm.deleteEvent(event, true, {
            initData()
        }) {
            if (it == "No Network Connection") {
                initData()
                openDataConnectionDialog()
            }
        }
    }


    private fun openDataConnectionDialog() {
        if (alertDialog?.isShowing == true) return

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(MailApp.get(R.string.no_internet_dialog_title))
        // The app name is passed as a format argument to the localized no-internet message.
        val args = arrayOf<Any>(
            getString(R.string.app_name)
        )
        builder.setMessage(MailApp.get(R.string.calendar_no_internet_message, *args))
        builder.setCancelable(false)
        builder.setPositiveButton(MailApp.get(R.string.ok), null)
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun showNoCalendarAvailableDialog() {
        // Returns when the fragment is detached, because requireActivity would throw in that case.
        if (activity == null) return
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setTitle(MailApp.get(R.string.no_calendar_available_dialog_title))
        alertDialog.setMessage(MailApp.get(R.string.no_calendar_available_dialog_text))
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(MailApp.get(R.string.ok), null)
        alertDialog.create().show()
    }

}
