/*
 * Lets the user create a new calendar event or edit an existing one, and save or delete it.
 * onViewCreated picks edit or create mode from the navigation arguments and puts the event into an
 * activity-scoped CalendarEventEditViewModel. It then wires the views and fills them from that
 * event. Every field edit writes straight into editVm.event and sets editVm.changed, which decides
 * whether cancelling asks for confirmation. Sub-screens such as recurrence, calendar, transparency
 * and reminder are opened through navigation and send their answers back through fragment result
 * listeners. Saving and deleting go through CalendarViewModel, whose success callbacks close the
 * screen and call a static change listener.
 */
package de.pelraro.android.mailapp.calendar

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonParser
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.calendar.model.CalendarObject
import de.pelraro.android.mailapp.calendar.model.EditEventResponse
import de.pelraro.android.mailapp.calendar.model.EventAlarm
import de.pelraro.android.mailapp.calendar.model.EventObject
import de.pelraro.android.mailapp.calendar.model.RelatedTrigger
import de.pelraro.android.mailapp.calendar.model.TimeStampTrigger
import de.pelraro.android.mailapp.databinding.FragmentCalendarEditEventBinding
import de.pelraro.android.mailapp.databinding.ItemReminderBinding
import de.pelraro.android.mailapp.utilities.DateTimePickerFragment
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

class CalendarEventEditFragment : MailDeDialogFragment<FragmentCalendarEditEventBinding>() {
    /**
     * Created by showProgressDialog before every save request and cancelled by both save
     * callbacks; it stays null until the first save.
     */
    private var pd: ProgressDialog? = null

    private lateinit var editVm: CalendarEventEditViewModel
    private lateinit var vm: CalendarViewModel

    private lateinit var editArgs: CalendarEventEditFragmentArgs

    override fun createBinding() = FragmentCalendarEditEventBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Both ViewModels come from the activity's provider, so other fragments of the same
        // activity get the same instances. The event being edited therefore survives while the
        // recurrence, calendar and reminder sub-screens are shown.
        editVm = ViewModelProvider(requireActivity())[CalendarEventEditViewModel::class.java]
        vm = ViewModelProvider(requireActivity())[CalendarViewModel::class.java]

        editArgs = CalendarEventEditFragmentArgs.fromBundle(requireArguments())

        // A non-null editObject means edit mode, which also controls whether the delete button is
        // shown and which save request is sent.
        editVm.isEdit = editArgs.editObject != null
        if (editVm.isEdit) {
            // Later edits change this object in place rather than a separate draft.
            editVm.event = editArgs.editObject!!
        } else {
            editVm.event = EventObject()
            editVm.event.calendar_uri = vm.getSelectedOrFirstCalendar()
            // The arguments hold milliseconds and the event holds seconds, so integer division
            // drops the sub-second part; for example 90500 ms becomes 90 s.
            editVm.event.startTimeStampSeconds = editArgs.startDate / 1000
            editVm.event.endTimeStampSeconds = editArgs.endDate / 1000
        }

        // Keeps the calendar the event belonged to before any change of calendar_uri.
        // editCalendarEvent receives it next to the event in save.
        editVm.currentCalendarUri = editVm.event.calendar_uri
        editVm.lastRepeatDate = Calendar.getInstance()
        editVm.lastRepeatDate?.timeInMillis = editArgs.lastRepeatDate
        setHasOptionsMenu(true)

        // Listeners are attached before initData fills the views. The setText calls in initData
        // therefore fire the watchers, which is why initData clears editVm.changed at its end.
        initComponents()
        initActions()
        initData()
    }

    private fun initComponents() {
        // The four date and time fields open pickers instead of taking typed input, so their soft
        // keyboard is hidden.
        val mgr = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.hideSoftInputFromWindow(binding.edtStartDate.windowToken, 0)
        mgr.hideSoftInputFromWindow(binding.edtStartTime.windowToken, 0)
        mgr.hideSoftInputFromWindow(binding.edtEndDate.windowToken, 0)
        mgr.hideSoftInputFromWindow(binding.edtEndTime.windowToken, 0)

        // One listener serves all four fields and chooses by view id. Start fields pass isStart
        // true and 0 as the last argument. End fields pass false and the event start in
        // milliseconds.
        val listener = { view: View ->
            val dpFragment = DateTimePickerFragment()
            val now = Calendar.getInstance()
            val onDateSelected = { cal: Calendar, isStart: Boolean ->
                onDateChanged(cal, isStart)
            }
            when (view.id) {
                R.id.edt_startDate -> {
                    now.timeInMillis = editVm.event.startTimeStampSeconds * 1000
                    dpFragment.setData(now, true, onDateSelected, DateTimePickerFragment.PickAction.DATE, 0)
                }
                R.id.edt_startTime -> {
                    now.timeInMillis = editVm.event.startTimeStampSeconds * 1000
                    dpFragment.setData(now, true, onDateSelected, DateTimePickerFragment.PickAction.TIME, 0)
                }
                R.id.edt_endDate -> {
                    now.timeInMillis = editVm.event.endTimeStampSeconds * 1000
                    dpFragment.setData(now, false, onDateSelected, DateTimePickerFragment.PickAction.DATE, editVm.event.startTimeStampSeconds * 1000)
                }
                R.id.edt_endTime -> {
                    now.timeInMillis = editVm.event.endTimeStampSeconds * 1000
                    dpFragment.setData(now, false, onDateSelected, DateTimePickerFragment.PickAction.TIME, editVm.event.startTimeStampSeconds * 1000)
                }
            }
            dpFragment.show(requireActivity().fragmentManager, "datePicker")
        }
        binding.edtStartDate.setSafeOnClickListener(listener)
        binding.edtStartTime.setSafeOnClickListener(listener)
        binding.edtEndDate.setSafeOnClickListener(listener)
        binding.edtEndTime.setSafeOnClickListener(listener)


        val repeatAdapter = ArrayAdapter.createFromResource(requireActivity(),
                R.array.wiederholen, android.R.layout.simple_spinner_item)
        repeatAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val repeatEndAdapter = ArrayAdapter.createFromResource(requireActivity(),
                R.array.ende_der_wiederholungen, android.R.layout.simple_spinner_item)
        repeatEndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val showAsAdapter = ArrayAdapter.createFromResource(requireActivity(),
                R.array.anzeigen, android.R.layout.simple_spinner_item)
        showAsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val alertAdapter = ArrayAdapter.createFromResource(requireActivity(),
                R.array.erinnerung, android.R.layout.simple_spinner_item)
        alertAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    private fun initActions() {
        // Cancel leaves at once when nothing changed, otherwise it asks first.
        binding.cancel.setSafeOnClickListener {
            showSaveWarningDialog()
        }

        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Only the name watcher re-checks the save button, because the name is the only field
            // enableSaveButton looks at.
            override fun afterTextChanged(s: Editable) {
                editVm.event.summary = s.toString()
                editVm.changed = true
                enableSaveButton()
            }
        })
        binding.edtOrt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // ignore
            }

            override fun afterTextChanged(s: Editable) {
                editVm.changed = true
                editVm.event.location = s.toString()
            }
        })
        // Turning on all-day hides both time fields but keeps the stored timestamps. The same rule
        // is applied again in displayDates.
        binding.cbGanzenTag.setOnCheckedChangeListener { _, isChecked ->
            editVm.event.allDay = isChecked
            editVm.changed = true
            binding.edtStartTime.visibility = if (isChecked) View.GONE else View.VISIBLE
            binding.edtEndTime.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        binding.edtNotizen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                editVm.changed = true
                editVm.event.description = s.toString()
            }
        })

        // The result listener is registered just before navigating, so the sub-screen's result
        // reaches this handler. Registering again for the same key replaces the earlier listener,
        // so repeated taps do not stack handlers.
        binding.llRepeat.setSafeOnClickListener {
            setFragmentResultListener("selected_recurrence_result") { _, bundle ->
                setRepeatText(bundle.get("RULE") as String?)
                binding.tvCalendar.setText(vm.getCalendars().find { it.calendar_uri == editVm.event.calendar_uri }!!.displayName)
                editVm.changed = true
            }
            findNavController().navigate(R.id.calendarRecurrenceFragment)
        }
        binding.llRepeatEnd.setSafeOnClickListener {
            // This result uses the lowercase key "rule" and is cast as a non-null String.
            setFragmentResultListener("recurrence_end") { _, bundle ->
                setRepeatText(bundle.get("rule") as String)
                binding.tvCalendar.setText(vm.getCalendars().find { it.calendar_uri == editVm.event.calendar_uri }!!.displayName)
                editVm.changed = true
            }
            findNavController().navigate(R.id.calendarRecurrenceEndFragment)
        }
        binding.llCalendar.setSafeOnClickListener {
            // Only event.calendar_uri changes here. currentCalendarUri keeps the original calendar
            // for the edit request.
            setFragmentResultListener("selected_calendar_result") { _, bundle ->
                val cal = bundle.get("calendar") as CalendarObject
                editVm.event.calendar_uri = cal.calendar_uri
                binding.tvCalendar.setText(vm.getCalendars().find { it.calendar_uri == editVm.event.calendar_uri }!!.displayName)
                editVm.changed = true
            }
            // The current calendar URI is passed to the selection screen as its argument.
            findNavController().navigate(R.id.calendarSelectFragment, CalendarSelectFragmentArgs(editVm.event.calendar_uri).toBundle())
        }
        binding.llTransparency.setSafeOnClickListener {
            setFragmentResultListener("calendar_transparency_result") { _, bundle ->
                editVm.event.transparency = bundle.get("transparency") as Boolean
                binding.tvAnzeigenAls.setText(getString(if (editVm.event.transparency) R.string.available else R.string.busy))
                editVm.changed = true
            }
            findNavController().navigate(R.id.calendarTransparencyFragment, CalendarTransparencyFragmentArgs(editVm.event.transparency).toBundle())
        }
        binding.addReminder.setSafeOnClickListener {
            setFragmentResultListener("calendar_reminder_result") { _, bundle ->
                val alarm = bundle.get("reminder") as EventAlarm
                editVm.event.alarms.add(alarm)
                showReminders()
                editVm.changed = true
            }
            findNavController().navigate(R.id.calendarEventReminderFragment)
        }
        binding.deleteEvent.setSafeOnClickListener {
            showDeleteDialog()
        }
        binding.btnSave.setSafeOnClickListener {
            save()
        }
    }

    /**
     * Clears and rebuilds one row per alarm in event.alarms. Tapping a row opens the reminder
     * screen with that alarm, and the returned alarm replaces it.
     */
    private fun showReminders() {
        binding.reminderParent.removeAllViews()
        for (alarm in editVm.event.alarms) {
            val itemBinding = ItemReminderBinding.inflate(LayoutInflater.from(requireContext()), binding.reminderParent, false)

            itemBinding.tvReminderLabel.text = getAlarmString(alarm)
            itemBinding.root.setSafeOnClickListener {
                setFragmentResultListener("calendar_reminder_result") { _, bundle ->
                    editVm.event.alarms.remove(alarm)
                    val alarm = bundle.get("reminder") as EventAlarm
                    editVm.event.alarms.add(alarm)
                    showReminders()
                    editVm.changed = true
                }
                findNavController().navigate(R.id.calendarEventReminderFragment, CalendarEventReminderFragmentArgs(alarm).toBundle())
            }
            binding.reminderParent.addView(itemBinding.root)
        }
    }

    private fun getAlarmString(alarm: EventAlarm): String {
        val einheit = MailApp.instance.resources.getStringArray(R.array.einheit)
        val label = StringBuilder()
        for (mailAddress in alarm.mailAddresses) {
            if (mailAddress.contains("@sms")) label.append("SMS:")
            else label.append("E-Mail:")
        }
        val trigger = alarm.trigger
        if (trigger is RelatedTrigger) {
            if (!TextUtils.isEmpty(trigger.min))
                label.append(" ").append(trigger.min).append(" ").append(einheit[0])
            else if (!TextUtils.isEmpty(trigger.hour))
                label.append(" ").append(trigger.hour).append(" ").append(einheit[1])
            else if (!TextUtils.isEmpty(trigger.day))
                label.append(" ").append(trigger.day).append(" ").append(einheit[2])
        } else {
            // Any trigger that is not a RelatedTrigger must be a TimeStampTrigger, or this cast
            // throws.
            trigger as TimeStampTrigger
            // A timestamp of 0 adds no text. The value is in seconds and is multiplied by 1000
            // before formatting.
            if (trigger.timestamp != 0L) {
                val date = Calendar.getInstance()
                date.timeInMillis = trigger.timestamp * 1000
                label.append(" ").append(MailApp.get(R.string.date__at)).append(" ").append(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date.time))
            }
        }
        return label.toString()
    }

    /**
     * The delete button is shown only in edit mode. Null or empty location and notes are shown as
     * empty text.
     */
    private fun initData() {
        binding.deleteEvent.isVisible = editVm.isEdit
        binding.edtName.setText(editVm.event.summary)
        binding.edtOrt.setText(if (TextUtils.isEmpty(editVm.event.location)) "" else editVm.event.location)
        binding.cbGanzenTag.isChecked = editVm.event.allDay
        displayDates()
        binding.edtNotizen.setText(if (TextUtils.isEmpty(editVm.event.description)) "" else editVm.event.description)
        setRepeatText(editVm.event.rrul)
        // The event's calendar_uri must be among vm.getCalendars(), or the !! throws. The same
        // lookup is repeated after each sub-screen result.
        binding.tvCalendar.setText(vm.getCalendars().find { it.calendar_uri == editVm.event.calendar_uri }!!.displayName)
        binding.tvAnzeigenAls.setText(getString(if (editVm.event.transparency) R.string.available else R.string.busy))
        showReminders()
        enableSaveButton()
        // Cleared last because the setText and isChecked calls above trigger the listeners that
        // set it.
        editVm.changed = false
    }

    /**
     * rruleString is a JSON object. With no rule the labels read none and never, and the end row
     * stays hidden. COUNT gives "end after N". UNTIL gives a formatted date and wins when both are
     * present, since it is checked second.
     */
    private fun setRepeatText(rruleString: String?) {
        binding.llRepeatEnd.visibility = View.GONE
        if (TextUtils.isEmpty(rruleString)) {
            binding.tvWiederholen.text = getString(R.string.none)
            binding.tvWiederholenEnde.text = getString(R.string.end_never)
        } else {
            val rruleObject = JsonParser().parse(rruleString).asJsonObject
            var textRepeatEnd: String? = resources.getString(R.string.end_never)

            binding.tvWiederholen.text = TextMaker.makeOwnButtonText(rruleObject, true)
            if (rruleObject.has("COUNT")) {
                textRepeatEnd = getString(R.string.end_after, rruleObject.asJsonObject["COUNT"].asInt)
            }
            if (rruleObject.has("UNTIL")) {
                val until = rruleObject["UNTIL"].asJsonObject
                val dayInt = until["day"].asString.toInt()
                val monthInt = until["month"].asString.toInt()
                val yearInt = until["year"].asString.toInt()
                val cal = Calendar.getInstance()
                // The JSON month starts at 1 and Calendar months start at 0, so "3" becomes 2. The
                // time is set to midnight.
                cal.set(yearInt, monthInt - 1, dayInt, 0, 0, 0)
                textRepeatEnd = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(cal.time)
            }
            binding.tvWiederholenEnde.text = textRepeatEnd
            binding.llRepeatEnd.visibility = View.VISIBLE
        }
        editVm.event.rrul = rruleString
    }

    private fun enableSaveButton() {
        // Only an exactly empty name disables saving; a name of spaces still enables it.
        binding.btnSave.isEnabled = binding.edtName.text.toString() != ""
    }

    private fun showSaveWarningDialog() {
        // The discard prompt cannot be dismissed by tapping outside. Its negative button only
        // closes the dialog.
        if (editVm.changed) {
            val alert = AlertDialog.Builder(requireActivity())
            alert.setMessage(MailApp.get(R.string.calendar_event_discard_chances_title))
            alert.setPositiveButton(MailApp.get(R.string.calendar_event_discard_chances_yes), DialogInterface.OnClickListener { _, _ ->
                findNavController().navigateUp()
            })
            alert.setNegativeButton(MailApp.get(R.string.cancel), null)
            alert.setCancelable(false)
            alert.create().show()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun showDeleteDialog() {
        // A null or empty recurrence_id counts as a single event and gets a yes/no prompt. Other
        // events get three choices: this occurrence, all events, or cancel.
        val showDefault = editVm.event.recurrence_id.isNullOrEmpty()
        val alertDialogBuild = AlertDialog.Builder(requireActivity())
        alertDialogBuild.setTitle(MailApp.get(R.string.calender_delete_dialog_title))
        alertDialogBuild.setMessage(MailApp.get(if (showDefault) R.string.calendar_event_delete_text else R.string.calender_event_delete_all_dialog_message))
        alertDialogBuild.setCancelable(false)

        if (showDefault) {
            alertDialogBuild.setPositiveButton(MailApp.get(R.string.yes)) { _, _ ->
                deleteEventRequest()
            }
            alertDialogBuild.setNegativeButton(MailApp.get(R.string.no)) { dialog, _ -> dialog.cancel() }
        } else {
            alertDialogBuild.setNegativeButton(MailApp.get(R.string.this_event)) { _, _ ->
                deleteOccurrenceEventRequest()
            }
            alertDialogBuild.setNeutralButton(MailApp.get(R.string.cancel), null)
            alertDialogBuild.setPositiveButton(MailApp.get(R.string.all_events)) { _, _ ->
                deleteEventRequest()
            }
        }
        alertDialogBuild.create().show()
    }

    /**
     * Sends a request for deleting the given event.
     *
     */
    private fun deleteEventRequest() {
        // Passes false here; deleteOccurrenceEventRequest passes true from the this-event button.
        // On success the change listener runs and two destinations are popped.
        vm.deleteEvent(editVm.event, false, {
            eventChangeListener?.invoke()
            // The callback may arrive after the fragment is detached, so navigation happens only
            // while an activity is still attached.
            if (this@CalendarEventEditFragment.activity != null) {
                findNavController().navigateUp()
                findNavController().navigateUp()
            }
        }) {

        }
    }

    /**
     * Sends a request for deleting the given occurrence.
     *
     */
    private fun deleteOccurrenceEventRequest() {
        vm.deleteEvent(editVm.event, true, {
            eventChangeListener?.invoke()
            if (this@CalendarEventEditFragment.activity != null) {
                findNavController().navigateUp()
                findNavController().navigateUp()
            }
        }) {

        }
    }

    private fun save() {
        // Cancels the progress dialog first. The codes event_not_found and calendar_not_found each
        // show their own toast, and any other error value shows nothing. Success calls the change
        // listener and pops one destination.
        val onSuccess: (EditEventResponse) -> Unit = { output: EditEventResponse ->
            pd!!.cancel()
            if (output.error != null) {
                when (output.error) {
                    "event_not_found" -> {
                        MailApp.showToast(R.string.event_could_not_be_found)
                    }
                    "calendar_not_found" -> {
                        MailApp.showToast(R.string.calendar_could_not_be_found)
                    }
                }
            } else {
                eventChangeListener?.invoke()
                if (this@CalendarEventEditFragment.activity != null) {
                    findNavController().navigateUp()
                }
            }
        }
        // pd is always set by showProgressDialog before either request starts, so both callbacks
        // can dereference it.
        val onError: (String?) -> Unit = { _: String? ->
            pd!!.cancel()
        }
        // Editing may first ask whether the change applies to one occurrence or the whole series.
        // New events go straight to addEvent.
        if (editVm.isEdit) {
            showEditRecurrenceDialog { thisOneOnly ->
                showProgressDialog()
                // Sends the possibly changed event together with the calendar it came from, plus
                // the scope the user chose.
                vm.editCalendarEvent(editVm.event, editVm.currentCalendarUri, thisOneOnly, onSuccess, onError)
            }
        } else {
            showProgressDialog()
            vm.addEvent(editVm.event, onSuccess, onError)
        }
    }

    private fun showEditRecurrenceDialog(action: (thisOneOnly: Boolean) -> Unit) {
        // A recurrence_id that is null, empty or the literal text "null" is treated as
        // non-recurring, and the whole event is saved without asking.
        if (editVm.event.recurrence_id.isNullOrEmpty() || editVm.event.recurrence_id == "null") {
            return action.invoke(false)
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(MailApp.get(R.string.calendar_save_repeating_event_title))
        builder.setMessage(MailApp.get(R.string.calendar_save_repeating_event_message))
        builder.setCancelable(false)
        // All events passes false and only-this-event passes true. Cancel runs nothing, so no
        // progress dialog appears and no request is sent.
        builder.setPositiveButton(MailApp.get(R.string.all_events)) { _, _ ->
            action.invoke(false)
        }
        builder.setNeutralButton(MailApp.get(R.string.cancel), null)
        builder.setNegativeButton(MailApp.get(R.string.only_this_event)) { _, _ ->
            action.invoke(true)
        }
        builder.create().show()
    }

    private fun showProgressDialog() {
        // Every save gets a fresh dialog that cannot be cancelled, and pd points to it.
        pd = MailApp.instance.getProgressDialog(requireActivity())
        pd!!.setMessage(MailApp.get(R.string.save))
        pd!!.setCancelable(false)
        pd!!.setCanceledOnTouchOutside(false)
        pd!!.show()
    }

    /**
     * Turns the stored seconds into milliseconds and formats them in the default locale, using a
     * medium date and a short time. The time fields stay hidden for all-day events.
     */
    private fun displayDates() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        startDate.timeInMillis = editVm.event.startTimeStampSeconds * 1000
        endDate.timeInMillis = editVm.event.endTimeStampSeconds * 1000
        binding.edtStartDate.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(startDate.time)
        binding.edtStartTime.text = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(startDate.time)
        binding.edtEndDate.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(endDate.time)
        binding.edtEndTime.text = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(endDate.time)
        binding.edtStartTime.visibility = if (editVm.event.allDay) View.GONE else View.VISIBLE
        binding.edtEndTime.visibility = if (editVm.event.allDay) View.GONE else View.VISIBLE
    }

    /**
     * Sets the given calendar to the correct event attribute.
     * Makes sure that the event end date is not before the start date.
     *
     * @param date              The calendar just picked.
     * @param isEventStartdate Whether it is for event start date.
     */
    private fun onDateChanged(date: Calendar, isEventStartdate: Boolean) {
        // Works on Calendar copies built from the event's seconds and writes back only at the end.
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = editVm.event.startTimeStampSeconds * 1000
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = editVm.event.endTimeStampSeconds * 1000

        if (isEventStartdate) {
            startDate.timeInMillis = date.timeInMillis
            // When a new start falls after the current end, the end becomes start plus one hour.
            // For example, end 10:00 and new start 11:30 gives end 12:30. Changing the end never
            // moves the start.
            if (endDate.compareTo(startDate) < 0) {
                endDate.timeInMillis = startDate.timeInMillis
                endDate.add(Calendar.HOUR_OF_DAY, 1)
            }
        } else {
            endDate.timeInMillis = date.timeInMillis
        }
        // Both values are saved back in seconds, dropping milliseconds, and the fields are
        // redrawn.
        editVm.event.startTimeStampSeconds = startDate.timeInMillis / 1000
        editVm.event.endTimeStampSeconds = endDate.timeInMillis / 1000
        editVm.changed = true
        displayDates()
    }

    companion object {
        /**
         * The listener lives in the companion object, so it outlives fragment instances and is
         * shared by all of them. It is called after each successful save or delete, and passing
         * null clears it.
         */
        private var eventChangeListener: (() -> Unit)? = null
        @JvmStatic
        fun setEventChangeListener(eventChangeListener: (() -> Unit)?) {
            this.eventChangeListener = eventChangeListener
        }
    }
}
