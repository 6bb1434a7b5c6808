/*
 * Lets the user build or edit a calendar event reminder as an EventAlarm and hands it back to the
 * previous screen. onViewCreated first runs init, which fills every spinner and wires its
 * listeners, and then initData, which sets the controls from the alarm being edited or from
 * defaults. The reminder spinner switches between the mail and number rows, and the time spinner
 * chooses between a relative value and a fixed date and time. The alarm property reads the current
 * selections, and add returns the result as a fragment result.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.calendar.model.EventAlarm
import de.pelraro.android.mailapp.calendar.model.EventAlarmTrigger
import de.pelraro.android.mailapp.calendar.model.RelatedTrigger
import de.pelraro.android.mailapp.calendar.model.TimeStampTrigger
import de.pelraro.android.mailapp.databinding.FragmentCalendarEventReminderBinding
import de.pelraro.android.mailapp.utilities.DateTimePickerFragment
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Fragment for choosing a calendar event alarm
 */
class CalendarEventReminderFragment : MailDeDialogFragment<FragmentCalendarEventReminderBinding>() {
    /**
     * Holds the absolute reminder moment for time position 3; it is read by displayDates and alarm
     * and replaced by the picker callbacks and by initData.
     */
    private var reminderDate = Calendar.getInstance()!!

    /**
     * Each value list starts at 1, so the item at index i is i + 1: minutes 1–59, hours 1–23, days
     * 1–31.
     */
    private lateinit var minuteAdapter: ArrayAdapter<String>
    private lateinit var hourAdapter: ArrayAdapter<String>
    private lateinit var dayAdapter: ArrayAdapter<String>

    override fun createBinding(): FragmentCalendarEventReminderBinding {
        return FragmentCalendarEventReminderBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The order matters because initData selects items in spinners whose adapters init
        // attaches.
        init()
        initData()
    }

    private fun initData() {
        // editReminder is null when there are no arguments or the argument is absent, and that
        // case takes the defaults branch.
        val editReminder = if (arguments != null)
            CalendarEventReminderFragmentArgs.fromBundle(requireArguments()).editReminder
        else null
        if (editReminder != null) {
            // Throws if the alarm being edited has no address list, and only the first address is
            // used.
            var mail = editReminder.mailAddresses!![0]
            val appName = MailApp[R.string.app_name]
            // Decided on the stored address, before the SMS suffix is stripped
            val isSms = mail!!.contains("@sms")
            if (isSms) {
                mail = mail.replace("@sms.$appName", "")
            }
            // Selecting a reminder position later fires the reminder listener, which shows the
            // matching mail or number row.
            binding.spinnerReminder.setSelection(if (isSms) 2 else 1)
            val spinner = if (isSms) binding.spinnerNumber else binding.spinnerMail
            val count = spinner.count
            // This is a linear search by text, and if nothing matches, the spinner keeps its
            // current selection.
            for (i in 0 until count) {
                if (mail == spinner.getItemAtPosition(i).toString()) {
                    spinner.setSelection(i)
                    break
                }
            }
            // Each trigger value is stored as a string starting at 1, so it maps to index value −
            // 1. For example, min "15" selects index 14, which is "15". Minutes are checked before
            // hours, and hours before days.
            when (val trigger = editReminder.trigger) {
                is RelatedTrigger -> {
                    if (!TextUtils.isEmpty(trigger.min)) {
                        binding.spinnerTime.setSelection(0)
                        binding.spinnerTimeValue.setSelection(trigger.min!!.toInt() - 1)
                    } else if (!TextUtils.isEmpty(trigger.hour)) {
                        binding.spinnerTime.setSelection(1)
                        binding.spinnerTimeValue.setSelection(trigger.hour!!.toInt() - 1)
                    } else if (!TextUtils.isEmpty(trigger.day)) {
                        binding.spinnerTime.setSelection(2)
                        binding.spinnerTimeValue.setSelection(trigger.day!!.toInt() - 1)
                    }
                }
                else -> {
                    // Any trigger that is not a RelatedTrigger is cast here, so a different
                    // trigger type would throw.
                    val timeStampTrigger = trigger as TimeStampTrigger
                    if (timeStampTrigger.timestamp != 0L) {
                        reminderDate = Calendar.getInstance()
                        // The trigger stores seconds and Calendar uses milliseconds. For example,
                        // a value of 90 becomes 90000 ms.
                        reminderDate.timeInMillis = timeStampTrigger.timestamp * 1000
                        binding.spinnerTime.setSelection(3)
                    }
                }
            }

        } else {
            // A new reminder starts on mail delivery with a relative value, so the number row and
            // the date and time fields start hidden.
            binding.spinnerReminder.setSelection(1)
            binding.spinnerNumber.visibility = View.GONE
            binding.reminderTitleNumber.visibility = View.GONE
            binding.dividerNumber.visibility = View.GONE

            binding.spinnerTimeValue.visibility = View.VISIBLE

            binding.date.visibility = View.GONE
            binding.time.visibility = View.GONE
        }
    }

    private fun init() {
        minuteAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            (1..59).map { "$it" }.toMutableList())
        hourAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            (1..23).map { "$it" }.toMutableList())
        dayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            (1..31).map { "$it" }.toMutableList())
        minuteAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item_kalendar)
        hourAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item_kalendar)
        dayAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item_kalendar)
        // The order of the entries in this array matters, because the listener below acts on
        // positions 0, 1 and 2 rather than on item text.
        val reminderAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.erinnerung,
            android.R.layout.simple_spinner_item
        )
        reminderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerReminder.adapter = reminderAdapter
        binding.spinnerReminder.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                when (i) {
                    // Choosing position 0 leaves the dialog without setting a result.
                    0 -> findNavController().navigateUp()
                    1 -> {
                        binding.spinnerMail.visibility = View.VISIBLE
                        binding.dividerMail.visibility = View.VISIBLE
                        binding.reminderTitleMail.visibility = View.VISIBLE

                        binding.spinnerNumber.visibility = View.GONE
                        binding.dividerNumber.visibility = View.GONE
                        binding.reminderTitleNumber.visibility = View.GONE
                    }
                    2 -> {
                        binding.spinnerMail.visibility = View.GONE
                        binding.dividerMail.visibility = View.GONE
                        binding.reminderTitleMail.visibility = View.GONE

                        binding.spinnerNumber.visibility = View.VISIBLE
                        binding.dividerNumber.visibility = View.VISIBLE
                        binding.reminderTitleNumber.visibility = View.VISIBLE
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Both address lists come from the selected account and throw if it has no me entry.
        val me = MailApp.getInstance().accountRepository.selectedAccount.me!!
        val addresses: List<String?> = me.addresses
        val mailAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, addresses)
        mailAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerMail.adapter = mailAdapter

        // The number spinner gets an adapter only when the account has at least one valid number.
        if (MailApp.getInstance().accountRepository.selectedAccount.me!!
                .validSmsNumbers!!.isNotEmpty()
        ) {
            val list: MutableList<String> = ArrayList()
            for (smsVOS in MailApp.getInstance().accountRepository.selectedAccount.me!!.validSmsNumbers!!)
                list.add(smsVOS.number)

            val smsAdapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_item, list)
            smsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerNumber.adapter = smsAdapter

        }

        // As with the reminder spinner, the time listener and the alarm getter depend on item
        // positions 0–3 in this array.
        val typeAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.einheit,
            android.R.layout.simple_spinner_item
        )
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerTime.adapter = typeAdapter
        binding.spinnerTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {

                // Position 3 means an absolute date and time, so it hides the value spinner and
                // shows the date and time fields.
                binding.spinnerTimeValue.visibility = if (i == 3) View.GONE else View.VISIBLE

                when (i) {
                    // Swapping the adapter resets the value selection to the first item of the new
                    // range.
                    0 -> binding.spinnerTimeValue.adapter = minuteAdapter
                    1 -> binding.spinnerTimeValue.adapter = hourAdapter
                    2 -> binding.spinnerTimeValue.adapter = dayAdapter

                }

                binding.date.visibility = if (i == 3) View.VISIBLE else View.GONE
                binding.time.visibility = if (i == 3) View.VISIBLE else View.GONE
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        binding.back.setSafeOnClickListener { findNavController().navigateUp() }

        binding.add.setSafeOnClickListener { add() }

        // One listener serves both fields and picks date or time mode from the clicked view's id.
        // Either callback replaces reminderDate and refreshes both labels.
        val pickListener: (View) -> Unit = {
            val fragment = DateTimePickerFragment()
            when (it.id) {
                R.id.date -> fragment.setData(reminderDate, true, { calendar, _ ->
                    reminderDate = calendar!!
                    displayDates()
                }, DateTimePickerFragment.PickAction.DATE, 0)
                R.id.time -> fragment.setData(reminderDate, true, { calendar, _ ->
                    reminderDate = calendar!!
                    displayDates()
                }, DateTimePickerFragment.PickAction.TIME, 0)
            }
            fragment.show(requireActivity().fragmentManager, "datePicker")
        }

        binding.date.setSafeOnClickListener(pickListener)
        binding.time.setSafeOnClickListener(pickListener)

        // Fills the date and time labels from reminderDate. initData may change reminderDate later
        // for a timestamp trigger without refreshing them here.
        displayDates()
    }

    private fun displayDates() {
        // The date uses the default locale's medium date style and the time uses its short time
        // style.
        binding.date.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(reminderDate.time)
        binding.time.text = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(reminderDate.time)
    }

    private fun add() {
        // The result key and the bundle key "reminder" must match what the receiving screen
        // listens for. bundleOf accepts only types a Bundle can hold.
        setFragmentResult("calendar_reminder_result", bundleOf("reminder" to alarm))
        findNavController().navigateUp()
    }

    /**
     * A new EventAlarm is built from the current selections each time this is read.
     */
    private val alarm: EventAlarm
        get() {
            val newReminder = EventAlarm()
            // Reminder positions 1 and 2 both use the EMAIL action and differ only in the address.
            // Any other position leaves the action and addresses at the EventAlarm defaults.
            if (binding.spinnerReminder.selectedItemPosition == 1) {
                newReminder.action = "EMAIL"
                newReminder.mailAddresses = listOf(binding.spinnerMail.selectedItem.toString())
            } else if (binding.spinnerReminder.selectedItemPosition == 2) {
                newReminder.action = "EMAIL"
                // A number is sent as an address made of the chosen number plus a fixed SMS domain
                // suffix.
                newReminder.mailAddresses = listOf(binding.spinnerNumber.selectedItem.toString() + "@sms.postbox.example")
            }

            val trigger: EventAlarmTrigger? =
                when (binding.spinnerTime.selectedItemPosition) {
                    // The chosen value is passed as the item text, so index 14 under minutes gives
                    // "15".
                    0 -> RelatedTrigger.minTrigger(binding.spinnerTimeValue.selectedItem.toString())
                    1 -> RelatedTrigger.hourTrigger(binding.spinnerTimeValue.selectedItem.toString())
                    2 -> RelatedTrigger.dayTrigger(binding.spinnerTimeValue.selectedItem.toString())
                    // Milliseconds are truncated to whole seconds, so 90500 ms becomes 90.
                    3 -> TimeStampTrigger(reminderDate.timeInMillis / 1000)
                    else -> null
                }
            // When there is no time selection (position −1), the default trigger of the new
            // EventAlarm is left as it is.
            if (trigger != null) newReminder.trigger = trigger
            return newReminder
        }
}
