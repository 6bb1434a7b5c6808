/*
 * Shows a picker for how the event being edited repeats, reading and updating the activity-scoped
 * CalendarEventEditViewModel. On open, the event's stored rule is re-serialized and compared
 * against four fixed JSON strings (daily, weekly, monthly, yearly, each with interval "1") to
 * decide which option starts checked. Any other rule, or an event that CalenderEventHelper flags
 * as custom, is treated as custom. Picking "none" or a preset clears that flag, posts the rule (or
 * null) under "selected_recurrence_result" with key "RULE", and closes the dialog. Picking custom
 * navigates to another screen instead of posting a result.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentCalendarRecurrenceBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class CalendarRecurrenceFragment() :
    MailDeDialogFragment<FragmentCalendarRecurrenceBinding>() {

    override fun createBinding() = FragmentCalendarRecurrenceBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        val viewModel =
            ViewModelProvider(requireActivity()).get(CalendarEventEditViewModel::class.java)

        // A null rule means the event does not repeat, so only "none" gets checked and the
        // per-option block below is skipped.
        val currentRRule = viewModel.event.rrul
        var isCustomRecur = true
        binding.none.isChecked = currentRRule == null
        if(currentRRule != null){
            // Parsing and printing again turns the rule into compact JSON, so spacing differences
            // cannot break the string match. Property order and value types still matter. For
            // example, {"INTERVAL":"1","FREQ":"DAILY"} or an unquoted INTERVAL 1 matches no preset
            // and shows as custom.
            var jsonFormatted = JsonParser().parse(currentRRule).asJsonObject.toString()
            // The custom flag wins over the text match, so a rule identical to the daily preset is
            // still shown as custom when the flag is set for this uid.
            val isDaily = !CalenderEventHelper.hasCustomRepeat(viewModel.event.uid) && jsonFormatted.equals("{\"FREQ\":\"DAILY\",\"INTERVAL\":\"1\"}")
            val isWeekly = !CalenderEventHelper.hasCustomRepeat(viewModel.event.uid) && jsonFormatted.equals("{\"FREQ\":\"WEEKLY\",\"INTERVAL\":\"1\"}")
            val isMonthly = !CalenderEventHelper.hasCustomRepeat(viewModel.event.uid) && jsonFormatted.equals("{\"FREQ\":\"MONTHLY\",\"INTERVAL\":\"1\"}")
            val isAnual = !CalenderEventHelper.hasCustomRepeat(viewModel.event.uid) && jsonFormatted.equals("{\"FREQ\":\"YEARLY\",\"INTERVAL\":\"1\"}")
            // Custom is exactly the case where none of the four presets matched, so exactly one
            // option ends up checked.
            isCustomRecur = if (isDaily || isWeekly || isMonthly || isAnual) false else true

            binding.daily.isChecked = isDaily
            binding.weekly.isChecked = isWeekly
            binding.monthly.isChecked = isMonthly
            binding.anual.isChecked = isAnual
            binding.custom.isChecked = isCustomRecur
        }

        // The check mark is only shown for a custom recurrence rule
        binding.checkbutton.visibility = if (currentRRule != null && isCustomRecur) View.VISIBLE else View.GONE
        binding.none.setSafeOnClickListener {
            // A null RULE tells the listener the event no longer repeats. The custom flag is
            // cleared as well, so a later non-custom rule is not misread as custom.
            setFragmentResult("selected_recurrence_result", bundleOf("RULE" to null))
            CalenderEventHelper.setEventHasCustomRepeat(viewModel.event.uid, false)
            findNavController().navigateUp()
        }
        binding.daily.setSafeOnClickListener {
            // The rule is built with the same keys, in the same order and with string values as
            // the comparison strings above, so reopening the dialog checks this option again.
            val day = JsonObject()
            day.addProperty("FREQ", "DAILY")
            day.addProperty("INTERVAL", "1")
            // The custom flag is cleared before the result is posted, so the preset is recognised
            // next time even if the event was custom before.
            CalenderEventHelper.setEventHasCustomRepeat(viewModel.event.uid, false)
            setFragmentResult("selected_recurrence_result", bundleOf("RULE" to Gson().toJson(day)))
            findNavController().navigateUp()
        }
        binding.weekly.setSafeOnClickListener {
            val week = JsonObject()
            week.addProperty("FREQ", "WEEKLY")
            week.addProperty("INTERVAL", "1")
            CalenderEventHelper.setEventHasCustomRepeat(viewModel.event.uid, false)
            setFragmentResult("selected_recurrence_result", bundleOf("RULE" to Gson().toJson(week)))
            findNavController().navigateUp()
        }
        binding.monthly.setSafeOnClickListener {
            val month = JsonObject()
            month.addProperty("FREQ", "MONTHLY")
            month.addProperty("INTERVAL", "1")
            CalenderEventHelper.setEventHasCustomRepeat(viewModel.event.uid, false)
            setFragmentResult("selected_recurrence_result", bundleOf("RULE" to Gson().toJson(month)))
            findNavController().navigateUp()
        }
        binding.anual.setSafeOnClickListener {
            val year = JsonObject()
            year.addProperty("FREQ", "YEARLY")
            year.addProperty("INTERVAL", "1")
            CalenderEventHelper.setEventHasCustomRepeat(viewModel.event.uid, false)
            setFragmentResult("selected_recurrence_result", bundleOf("RULE" to Gson().toJson(year)))
            findNavController().navigateUp()
        }
        // Nothing is posted and the custom flag is left unchanged here.
        binding.custom.setSafeOnClickListener {
            findNavController().navigate(
                R.id.calendarCustomRecurrenceFragment
            )
        }
    }
}
