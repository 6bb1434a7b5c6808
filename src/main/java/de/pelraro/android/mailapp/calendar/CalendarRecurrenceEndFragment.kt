/*
 * Lets the user choose how a recurring event ends: never, after a number of occurrences, or on a
 * date. The rule is read as a Gson JsonObject from the event held by the activity-scoped
 * CalendarEventEditViewModel. The three options act as mutually exclusive checkboxes, and each
 * change rewrites the COUNT or UNTIL entry in that object. The rule goes back as a JSON string
 * through the fragment result "recurrence_end" when the back button or system back is used.
 */
package de.pelraro.android.mailapp.calendar

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.DialogNumberPickerBinding
import de.pelraro.android.mailapp.databinding.FragmentCalendarRecurrenceEndBinding
import de.pelraro.android.mailapp.utilities.DateTimePickerFragment
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

class CalendarRecurrenceEndFragment : MailDeDialogFragment<FragmentCalendarRecurrenceEndBinding>() {

    /**
     * Scoped to the activity, so it holds the same event as the screen that opened this one.
     */
    private lateinit var editVm: CalendarEventEditViewModel

    lateinit var rrule: JsonObject
    var after: Int = 1
    /**
     * Starts at the event end (set in onViewCreated) and is replaced by a stored UNTIL date if
     * there is one.
     */
    var lastRepeatDate: Calendar = Calendar.getInstance()

    override fun createBinding(): FragmentCalendarRecurrenceEndBinding =
        FragmentCalendarRecurrenceEndBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.back.setSafeOnClickListener {
            setFragmentResult("recurrence_end", bundleOf("rule" to Gson().toJson(rrule)))
            findNavController().navigateUp()
        }
        // System back publishes the same result as the back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setFragmentResult("recurrence_end", bundleOf("rule" to Gson().toJson(rrule)))
            }

        })
        editVm = ViewModelProvider(requireActivity()).get(CalendarEventEditViewModel::class.java)
        // The event end is in seconds, so it is scaled to milliseconds, e.g. 1_700_000_000 s
        // becomes 1_700_000_000_000 ms.
        lastRepeatDate.timeInMillis = editVm.event.endTimeStampSeconds * 1000
        // With no stored rule, an empty object makes initData select "never".
        rrule = if (editVm.event.rrul == null) {
            JsonObject()
        } else {
            JsonParser.parseString(editVm.event.rrul).asJsonObject
        }
        // Runs after rrule is set and before the checked-change listeners are attached, so
        // restoring the saved choice does not rewrite the rule.
        initData()
        setText()
        binding.after.setSafeOnClickListener {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            val binding = DialogNumberPickerBinding.inflate(layoutInflater, null, false)
            // The picker opens at the stored count, or 1 if none, within the range 1 to 999.
            val count = if (rrule.has("COUNT")) {
                rrule.get("COUNT").asInt
            } else {
                1
            }
            binding.numberPicker1.wrapSelectorWheel = false
            binding.numberPicker1.minValue = 1
            binding.numberPicker1.maxValue = 999
            binding.numberPicker1.value = count
            dialogBuilder.setView(binding.root)
            dialogBuilder.setNegativeButton(android.R.string.cancel, null)
            dialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
                after = binding.numberPicker1.value
                setText()
                updateRrulArray()
            }

            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        }
        // Unchecking the other boxes fires their listeners with false, which do nothing, so the
        // rule is rewritten once per selection.
        binding.never.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.after.isChecked = false
                binding.date.isChecked = false
                updateRrulArray()
            }
        }
        binding.after.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.never.isChecked = false
                binding.date.isChecked = false
                updateRrulArray()
            }
        }
        binding.date.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.after.isChecked = false
                binding.never.isChecked = false
                updateRrulArray()
            }
        }
        binding.tv.setSafeOnClickListener {
            // Checking "date" first stores UNTIL with the current date; the picker callback then
            // overwrites it.
            binding.date.isChecked = true
            val fragment = DateTimePickerFragment()
            fragment.setData(
                lastRepeatDate,
                true,
                { date, noTime ->
                    if (date.timeInMillis < editVm.event.endTimeStampSeconds * 1000) {
                        date.timeInMillis = editVm.event.endTimeStampSeconds * 1000
                    }
                    lastRepeatDate = date
                    setText()
                    updateRrulArray()
                },
                DateTimePickerFragment.PickAction.DATE,
                editVm.event.endTimeStampSeconds * 1000
            )
            fragment.show(requireActivity().fragmentManager, "datePicker")
        }

    }

    private fun initData() {
        // COUNT wins over UNTIL if a rule somehow holds both.
        if (rrule.has("COUNT")) {
            binding.after.isChecked = true
            after = rrule.get("COUNT").asInt
        } else if (rrule.has("UNTIL")) {
            binding.date.isChecked = true
            // UNTIL holds day, month and year as strings with a 1-based month, so "3" becomes
            // Calendar.MONTH 2 (March); hour, minute and second are set to midnight.
            val date = rrule.get("UNTIL").asJsonObject
            val day = Integer.parseInt(date.get("day").asString)
            val month = Integer.parseInt(date.get("month").asString)
            val year = Integer.parseInt(date.get("year").asString)
            lastRepeatDate.set(Calendar.YEAR, year)
            lastRepeatDate.set(Calendar.MONTH, month - 1)
            lastRepeatDate.set(Calendar.DAY_OF_MONTH, day)
            lastRepeatDate.set(Calendar.HOUR_OF_DAY, 0)
            lastRepeatDate.set(Calendar.MINUTE, 0)
            lastRepeatDate.set(Calendar.SECOND, 0)
        } else {
            binding.never.isChecked = true
        }
    }

    private fun setText() {
        binding.after.text = getString(R.string.end_after, after)
        // Medium date style in the device locale, whichever option is checked.
        binding.tv.text = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(lastRepeatDate.time)
    }

    private fun updateRrulArray() {
        // Both keys are cleared first so at most one stays; "never" or no checked box leaves
        // neither, and other rule keys are kept.
        rrule.remove("COUNT")
        rrule.remove("UNTIL")
        if (binding.never.isChecked) {
            return
        } else if (binding.after.isChecked) {
            rrule.addProperty("COUNT", after)
        } else if (binding.date.isChecked) {
            val date = JsonObject().apply {
                // All fields are strings, the month is converted back to 1-based, and the time is
                // fixed at 00:00:00 with tz "Z".
                addProperty("day", "" + lastRepeatDate.get(Calendar.DAY_OF_MONTH))
                addProperty("month", "" + (lastRepeatDate.get(Calendar.MONTH) + 1))
                addProperty("year", "" + lastRepeatDate.get(Calendar.YEAR))
                addProperty("min", "0")
                addProperty("tz", "Z")
                addProperty("hour", "0")
                addProperty("sec", "0")
            }
            rrule.add("UNTIL", date)
        }
    }

}
