/*
 * Builds a recurrence rule as a JSON object in a dialog with four modes: daily, weekly, monthly
 * and yearly. A companion factory stores the start date and, when editing, an existing rule, and
 * onCreate and onSaveInstanceState carry both across recreation. setDialogView wires the mode
 * spinner and builds the four sections. Each section seeds its selection list from the existing
 * rule or the start date, and only after that are the existing rule's mode, interval and position
 * choices pushed into the widgets. The mode spinner shows one section at a time, and getRepeatRule
 * reads the visible section and its lists back into FREQ, INTERVAL, BYDAY, BYMONTHDAY, BYMONTH and
 * BYSETPOS entries.
 */
package de.pelraro.android.mailapp.calendar

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.JsonHelper
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.CalendarDialogBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Collections
import java.util.Locale

/**
 * An existing rule can match only one frequency, so at least one of the weekly and monthly setup
 * paths always dereferences the start date, and a null date fails as soon as the view is built.
 */
class CalendarReminderDialog : MailDeDialogFragment<CalendarDialogBinding>() {

    /**
     * Start date of the event; its weekday, day of month and month seed the default selections and
     * decide whether a single monthly or yearly choice needs to be written out at all.
     */
    private var mDate: Calendar? = null
    /**
     * Rule being edited, or null for a new rule; it is read through JsonHelper for FREQ, INTERVAL,
     * BYDAY, BYSETPOS, BYMONTHDAY and BYMONTH.
     */
    private var editObject: JsonElement? = null

    /**
     * Weekday codes in Monday-first order; an index here equals a weekly grid position and a
     * single-day position of the day spinners, so the order must match both.
     */
    val apiWeekValues: MutableList<String> = mutableListOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")

    /**
     * Selected grid positions, all zero-based: weekdays run 0 for Monday to 6 for Sunday, month
     * days 0 for the 1st to 30 for the 31st, and months 0 for January to 11 for December. The
     * click handlers keep at least one entry in each list.
     */
    val selectedWeekdays: MutableList<Int> = arrayListOf()
    val selectedMonthly: MutableList<Int> = arrayListOf()
    val selectedYearly: MutableList<Int> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote; the rule is stored as a JSON string and
            // parsed again here, before the view is set up and reads it.
            mDate = savedInstanceState.getSerializable("mDate") as Calendar?
            if (savedInstanceState.containsKey("editObject")) editObject = JsonParser().parse(savedInstanceState.getString("editObject"))
        }
    }

    override fun createBinding(): CalendarDialogBinding = CalendarDialogBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        setDialogView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The factories set these fields directly on the instance, so this bundle is what brings
        // them back after the dialog is recreated.
        outState.putSerializable("mDate", mDate)
        editObject?.let { outState.putString("editObject", it.toString()) }
    }

    private fun setDialogView() {
        // Mode positions 0 to 3 are daily, weekly, monthly and yearly; every reported selection
        // goes to setSelection, which shows the matching section.
        val stepsAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.ownSteps, android.R.layout.simple_spinner_item)
        stepsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnStep.adapter = stepsAdapter
        binding.spinnerOwnStep.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = setSelection(position)
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The sections are built first, so their lists, adapters and check listeners already exist
        // when the existing rule below selects a mode and checks boxes.
        setDailyView()
        setWeeklyView()
        setMonthlyView()
        setYearlyView()

        binding.btnCancel.setSafeOnClickListener { }

        binding.btnSave.setSafeOnClickListener {

        }

        // Only a rule with FREQ is applied; a FREQ value outside the four cases leaves the spinner
        // where it is.
        if (editObject != null && JsonHelper.has(editObject, "FREQ")) {
            val value = JsonHelper.getString(editObject, "INTERVAL")
            val freq = JsonHelper.getString(editObject, "FREQ")
            when (freq) {
                "DAILY" -> {
                    binding.spinnerOwnStep.setSelection(0)
                    binding.edtOwnDailyValue.setText(value)
                }
                "WEEKLY" -> {
                    binding.spinnerOwnStep.setSelection(1)
                    binding.edtOwnWeeklyValue.setText(value)
                }
                "MONTHLY" -> {
                    binding.spinnerOwnStep.setSelection(2)
                    binding.edtOwnMonthlyValue.setText(value)
                    // Checking cbMonthlyAt inside setValues fires the listener set in
                    // setMonthlyView, which unchecks the every box and swaps which controls are
                    // enabled.
                    setValues(binding.cbMonthlyAt, binding.spinnerOwnMonthlySelection, binding.spinnerOwnMonthlyDay)
                }
                "YEARLY" -> {
                    binding.spinnerOwnStep.setSelection(3)
                    binding.edtOwnWeeklyValue.setText(value)
                    setValues(binding.rbYearlyAt, binding.spinnerOwnYearlySelection, binding.spinnerOwnYearlyDay)
                }
            }
        }

    }

    /**
     * Reads BYDAY back into the position and day spinners, mirroring getByDay: an array is a group
     * of days with a separate BYSETPOS, and an object is one weekday with its position under the
     * key 0. Only array sizes 7, 5 and 2 map to spinner positions 7, 8 and 9; any other size
     * leaves the day spinner unchanged.
     */
    private fun setValues(rbAt: CompoundButton, spSelection: Spinner, spDay: Spinner) {
        if (JsonHelper.has(editObject, "BYDAY")) {
            rbAt.isChecked = true
            val byday = editObject!!.asJsonObject["BYDAY"]
            if (byday.isJsonArray) {
                val days = byday.asJsonArray
                val pos = JsonHelper.getString(editObject, "BYSETPOS")
                // BYSETPOS must be present for an array BYDAY, and getByPosIndex throws for any
                // value other than 1 to 4 and -1.
                spSelection.setSelection(getByPosIndex(pos!!))
                if (days.size() == 7) {
                    spDay.setSelection(7)
                } else if (days.size() == 5) {
                    spDay.setSelection(8)
                } else if (days.size() == 2) {
                    spDay.setSelection(9)
                }

            } else if (byday.isJsonObject) {
                val day = byday.asJsonObject
                spSelection.setSelection(getByPosIndex(day["0"].asString))
                spDay.setSelection(apiWeekValues.indexOf(day["DAY"].asString))
            }
        }
    }

    /**
     * Inverse of the position encoding in getByDay and the response builders: 1 to 4 map to
     * spinner positions 0 to 3, and -1 maps to 4.
     */
    private fun getByPosIndex(s: String) = when (s) {
        "1" -> 0
        "2" -> 1
        "3" -> 2
        "4" -> 3
        "-1" -> 4
        else -> throw IllegalArgumentException("invalid index")
    }

    /**
     * Positions 0 to 3 leave exactly one section visible; getRepeatRule relies on this visibility
     * to pick its builder.
     */
    private fun setSelection(selection: Int) {
        binding.layoutOwnDaily.visibility = if (selection == 0) View.VISIBLE else View.GONE
        binding.layoutOwnWeekly.visibility = if (selection == 1) View.VISIBLE else View.GONE
        binding.layoutOwnMonthly.visibility = if (selection == 2) View.VISIBLE else View.GONE
        binding.layoutOwnYearly.visibility = if (selection == 3) View.VISIBLE else View.GONE
    }

    private fun setDailyView() = setIntervalListener(binding.edtOwnDailyValue)

    private fun setWeeklyView() {
        setIntervalListener(binding.edtOwnWeeklyValue)

        // An existing weekly rule supplies its BYDAY codes, turned into grid positions through
        // apiWeekValues; every other case starts from the start date's weekday.
        if (editObject != null) {
            if (JsonHelper.getString(editObject, "FREQ") == "WEEKLY" && JsonHelper.has(editObject, "BYDAY")) {
                val days = JsonHelper.getArray(editObject, "BYDAY")
                for (i in 0 until days.size()) {
                    val s = JsonHelper.getString(days[i], "DAY")
                    // A code missing from apiWeekValues makes indexOf return -1, and that value is
                    // added as it is.
                    selectedWeekdays.add(apiWeekValues.indexOf(s))
                }
            } else {
                // Calendar counts Sunday as 1 through Saturday as 7, while the grid starts on
                // Monday, so Sunday maps to 6 and every other day to DAY_OF_WEEK minus 2; a
                // Wednesday, 4, becomes 2, which is WE.
                selectedWeekdays.add(if (mDate!![Calendar.DAY_OF_WEEK] == 1) 6 else mDate!![Calendar.DAY_OF_WEEK] - 2)
            }
        } else {
            val index = if (mDate!![Calendar.DAY_OF_WEEK] == 1) 6 else mDate!![Calendar.DAY_OF_WEEK] - 2
            selectedWeekdays.add(index)
        }

        // shortWeekdays is indexed by the Calendar constants, with index 0 unused, so the labels
        // are taken as 2 through 7 and then 1 to start on Monday like apiWeekValues.
        val weekDays = DateFormatSymbols(Locale.getDefault()).shortWeekdays
        val gridAdapter = OwnReminderGridAdapter(activity as Context, arrayOf(weekDays[2], weekDays[3], weekDays[4], weekDays[5], weekDays[6], weekDays[7], weekDays[1]), selectedWeekdays)
        binding.gridViewWeekly.adapter = gridAdapter

        // A tap toggles a day and recolours its label directly; a tap on the only selected day is
        // ignored, so at least one weekday always stays selected.
        binding.gridViewWeekly.onItemClickListener = AdapterView.OnItemClickListener { _, v, position, _ ->
            val label: TextView = v.findViewById(R.id.grid_item_label)
            if (!selectedWeekdays.contains(position)) {
                label.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.caldroid_sky_blue))
                selectedWeekdays.add(position)
            } else {
                if (selectedWeekdays.size != 1) {
                    label.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white))
                    selectedWeekdays.remove(position)
                }
            }
        }
    }

    private fun setMonthlyView() {
        setIntervalListener(binding.edtOwnMonthlyValue)

        // An existing monthly rule supplies its 1-based BYMONTHDAY numbers, which become grid
        // positions by subtracting 1; otherwise the start date's day is used, so the 15th selects
        // position 14.
        if (editObject != null) {
            if (JsonHelper.getString(editObject, "FREQ") == "MONTHLY" && JsonHelper.has(editObject, "BYMONTHDAY")) {
                val days = JsonHelper.getArray(editObject, "BYMONTHDAY")
                for (i in 0 until days.size()) {
                    val today = days[i].asInt
                    selectedMonthly.add(today - 1)
                }
            } else {
                val today = mDate!![Calendar.DAY_OF_MONTH] - 1
                selectedMonthly.add(today)
            }
        } else {
            val today = mDate!![Calendar.DAY_OF_MONTH] - 1
            selectedMonthly.add(today)
        }

        val items: Array<String> = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31")

        val gridAdapter = OwnReminderGridAdapter(activity as Context, items, selectedMonthly)
        binding.gridViewMonthly.adapter = gridAdapter
        // Same toggle rule as the weekly grid: at least one month day stays selected.
        binding.gridViewMonthly.onItemClickListener = AdapterView.OnItemClickListener { _, v, position, _ ->
            val label = v.findViewById<TextView>(R.id.grid_item_label)
            if (!selectedMonthly.contains(position)) {
                label.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.caldroid_sky_blue))
                selectedMonthly.add(position)
            } else {
                if (selectedMonthly.size != 1) {
                    label.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white))
                    selectedMonthly.remove(position)
                }
            }
        }

        // setValues and getByDay read the selection spinner as positions 0 to 4 and the day
        // spinner as weekdays 0 to 6 followed by groups 7 to 9, so both string arrays must follow
        // that order.
        val selectionAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.selection, android.R.layout.simple_spinner_item)
        selectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnMonthlySelection.adapter = selectionAdapter

        val dayAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.selectionDay, android.R.layout.simple_spinner_item)
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnMonthlyDay.adapter = dayAdapter

        // The two boxes act as a pair: checking one unchecks the other and enables either the day
        // grid or the two spinners, while unchecking a box does nothing on its own.
        binding.cbMonthlyEvery.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbMonthlyAt.isChecked = false
                binding.spinnerOwnMonthlyDay.isEnabled = false
                binding.spinnerOwnMonthlySelection.isEnabled = false
                binding.gridViewMonthly.isEnabled = true
            }
        }

        binding.cbMonthlyAt.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbMonthlyEvery.isChecked = false
                binding.gridViewMonthly.isEnabled = false
                binding.spinnerOwnMonthlyDay.isEnabled = true
                binding.spinnerOwnMonthlySelection.isEnabled = true
            }
        }

        // This is set last so the listener above applies the matching enabled states; an existing
        // rule with BYDAY later checks cbMonthlyAt instead.
        binding.cbMonthlyEvery.isChecked = true
    }

    private fun setYearlyView() {
        setIntervalListener(binding.edtOwnWeeklyValue)

        // An existing yearly rule supplies its 1-based BYMONTH numbers; otherwise the start month
        // is used, which Calendar.MONTH already counts from 0, so June gives 5.
        if (editObject != null) {
            if (JsonHelper.getString(editObject, "FREQ") == "YEARLY" && JsonHelper.has(editObject, "BYMONTH")) {
                val month = JsonHelper.getArray(editObject, "BYMONTH")
                for (i in 0 until month.size()) {
                    val today = month[i].asInt
                    selectedYearly.add(today - 1)
                }
            } else {
                selectedYearly.add(mDate!!.get(Calendar.MONTH))
            }
        } else {
            selectedYearly.add(mDate!!.get(Calendar.MONTH))
        }

        // shortMonths starts with January at index 0, matching Calendar.MONTH, so the first twelve
        // entries are taken in order.
        val year = DateFormatSymbols(Locale.getDefault()).shortMonths
        val gridAdapter = OwnReminderGridAdapter(activity as Context, arrayOf(year[0], year[1], year[2], year[3], year[4], year[5], year[6], year[7], year[8], year[9], year[10], year[11]), selectedYearly)
        binding.gridViewYearly.adapter = gridAdapter
        // Same toggle rule as the other grids: at least one month stays selected.
        binding.gridViewYearly.onItemClickListener = AdapterView.OnItemClickListener { _, v, position, _ ->
            val label: TextView = v.findViewById(R.id.grid_item_label)
            if (!selectedYearly.contains(position)) {
                label.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.caldroid_sky_blue))
                selectedYearly.add(position)
            } else {
                if (selectedYearly.size != 1) {
                    label.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.white))
                    selectedYearly.remove(position)
                }
            }
        }

        val selectionAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.selection, android.R.layout.simple_spinner_item)
        selectionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnYearlySelection.adapter = selectionAdapter

        val dayAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.selectionDay, android.R.layout.simple_spinner_item)
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnYearlyDay.adapter = dayAdapter


        // Unlike the monthly pair, this button does not disable the month grid; it only enables or
        // disables the two spinners.
        binding.rbYearlyAt.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.spinnerOwnYearlyDay.isEnabled = true
                binding.spinnerOwnYearlySelection.isEnabled = true
            } else {
                binding.spinnerOwnYearlyDay.isEnabled = false
                binding.spinnerOwnYearlySelection.isEnabled = false
            }
        }

        // The listener fires only on a change, so the current state is applied once here; if
        // setValues checks the button later, the listener then enables the spinners.
        if (binding.rbYearlyAt.isChecked) {
            binding.spinnerOwnYearlyDay.isEnabled = true
            binding.spinnerOwnYearlySelection.isEnabled = true
        } else {
            binding.spinnerOwnYearlyDay.isEnabled = false
            binding.spinnerOwnYearlySelection.isEnabled = false
        }
    }

    private fun setIntervalListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // an interval of 0 is not allowed, fall back to 1
                if (s.toString() == "0") {
                    // setText runs this watcher again, but the new text is 1, so the replacement
                    // does not repeat; the cursor is then moved to the end of the text.
                    editText.setText("1")
                    editText.setSelection(editText.text.length)
                }
            }
        })
    }

    /**
     * Called by the owner of the dialog; it picks the builder from the visible section and throws
     * when none of the four sections is visible.
     */
    fun getRepeatRule(): JsonElement {
        return when {
            binding.layoutOwnDaily.visibility == View.VISIBLE -> getDailyResponse()
            binding.layoutOwnWeekly.visibility == View.VISIBLE -> getWeeklyResponse()
            binding.layoutOwnMonthly.visibility == View.VISIBLE -> getMonthlyResponse()
            binding.layoutOwnYearly.visibility == View.VISIBLE -> getYearlyResponse()
            else -> throw IllegalStateException("failed to build rrule")
        }
    }

    private fun getDailyResponse(): JsonObject {
        // INTERVAL is copied as raw text without any conversion, so an empty field gives an empty
        // string.
        val interval = binding.edtOwnDailyValue.text.toString()
        val rrule = JsonObject()
        rrule.addProperty("FREQ", "DAILY")
        rrule.addProperty("INTERVAL", interval)

        return rrule
    }

    private fun getWeeklyResponse(): JsonElement {
        val rrule = JsonObject()
        val byday = JsonArray()
        rrule.addProperty("FREQ", "WEEKLY")
        rrule.addProperty("INTERVAL", binding.edtOwnWeeklyValue.text.toString())
        // Sorting gives Monday-first order, and each index becomes an object with a DAY code, so
        // positions 0 and 4 give MO and FR.
        Collections.sort(selectedWeekdays)
        for (pos in selectedWeekdays) {
            val day = JsonObject()
            day.addProperty("DAY", apiWeekValues[pos])
            byday.add(day)
            rrule.add("BYDAY", byday)
        }
        return rrule
    }

    private fun getMonthlyResponse(): JsonElement {
        val rrule = JsonObject()
        val interval = binding.edtOwnMonthlyValue.text.toString()
        rrule.addProperty("FREQ", "MONTHLY")
        rrule.addProperty("INTERVAL", interval)

        if (binding.cbMonthlyEvery.isChecked) {
            // A single selected day equal to the start date's day is left out. With the 15th as
            // start date, position 14 alone gives no BYMONTHDAY, while position 20 alone gives 21.
            if (selectedMonthly.size == 1) {
                val today = mDate!![Calendar.DAY_OF_MONTH] - 1
                val month = selectedMonthly[0]
                if (month != today) {
                    val byMonthDay = JsonArray()
                    byMonthDay.add("" + (month + 1))
                    rrule.add("BYMONTHDAY", byMonthDay)
                }
            } else if (selectedMonthly.size > 1) {
                // Several days are sorted and written 1-based as strings, so positions 0 and 14
                // give 1 and 15.
                val byMonthDay = JsonArray()
                selectedMonthly.sort()
                for (pos in selectedMonthly) {
                    byMonthDay.add("" + (pos + 1))
                }
                rrule.add("BYMONTHDAY", byMonthDay)
            }

        } else if (binding.cbMonthlyAt.isChecked) {
            val selection = binding.spinnerOwnMonthlySelection.selectedItemPosition
            val selectionDay = binding.spinnerOwnMonthlyDay.selectedItemPosition

            // A single weekday carries its position inside the BYDAY object, so BYSETPOS is added
            // only for the groups at day positions 7 and above; selection 4 gives -1, and
            // selections 0 to 3 give 1 to 4.
            rrule.add("BYDAY", getByDay(selection, selectionDay))
            if (selectionDay >= 7) {
                rrule.addProperty("BYSETPOS", if (selection == 4) "-1" else "" + (selection + 1))
            }
        }

        return rrule
    }

    private fun getYearlyResponse(): JsonElement {
        val rrule = JsonObject()
        val interval = binding.edtOwnWeeklyValue.text.toString()
        rrule.addProperty("FREQ", "YEARLY")
        rrule.addProperty("INTERVAL", interval)

        // Same rule as the monthly grid applied to months: one selected month equal to the start
        // month is left out, any other single month is written 1-based, so position 2 gives 3, and
        // several months are sorted first.
        if (selectedYearly.size == 1) {
            val today = mDate!!.get(Calendar.MONTH)
            val month = selectedYearly[0]
            if (month != today) {
                val byMonthDay = JsonArray()
                byMonthDay.add("" + (month + 1))
                rrule.add("BYMONTH", byMonthDay)
            }
        } else if (selectedYearly.size > 1) {
            selectedYearly.sort()
            val byMonthDay = JsonArray()
            for (pos in selectedYearly) {
                byMonthDay.add("" + (pos + 1))
            }
            rrule.add("BYMONTH", byMonthDay)
        }

        // The position and day encoding follows the monthly branch, but here BYDAY is added
        // alongside any BYMONTH entry rather than instead of it.
        if (binding.rbYearlyAt.isChecked) {
            val selection = binding.spinnerOwnYearlySelection.selectedItemPosition
            val selectionDay = binding.spinnerOwnYearlyDay.selectedItemPosition

            rrule.add("BYDAY", getByDay(selection, selectionDay))
            if (selectionDay >= 7) rrule.addProperty("BYSETPOS", if (selection == 4) "-1" else "" + (selection + 1))
        }

        return rrule
    }

    // Day positions below 7 are single weekdays; 7, 8 and 9 stand for every day, Monday to Friday and the weekend.
    private fun getByDay(selectionPos: Int, selectionDayPos: Int): JsonElement {
        // For example, position 1 with day 2 gives an object with 0 set to 2 and DAY set to WE,
        // and day position 8 gives an array of MO to FR objects. Day positions above 9 give an
        // empty array.
        if (selectionDayPos < 7) {
            val bySetPos = JsonObject()
            bySetPos.addProperty("0", if (selectionPos == 4) "-1" else "" + (selectionPos + 1))
            bySetPos.addProperty("DAY", apiWeekValues[selectionDayPos])
            return bySetPos
        } else {
            val byDay = JsonArray()
            if (selectionDayPos == 7) {
                for (d in 0 until 7) {
                    val day = JsonObject()
                    day.addProperty("DAY", apiWeekValues[d])
                    byDay.add(day)
                }
            } else if (selectionDayPos == 8) {
                for (d in 0 until 5) {
                    val day = JsonObject()
                    day.addProperty("DAY", apiWeekValues[d])
                    byDay.add(day)
                }
            } else if (selectionDayPos == 9) {
                val sa = JsonObject()
                val su = JsonObject()
                sa.addProperty("DAY", apiWeekValues[5])
                su.addProperty("DAY", apiWeekValues[6])
                byDay.add(sa)
                byDay.add(su)
            }
            return byDay
        }
    }

    companion object {
        /**
         * Both factories set the fields on the new instance; a null date is accepted here but
         * fails later, when the view is built.
         */
        fun newRepeatRule(date: Calendar?) = CalendarReminderDialog().apply { mDate = date }

        fun editRepeatRule(date: Calendar?, editObject: JsonElement?) = CalendarReminderDialog().apply {
            mDate = date
            this.editObject = editObject
        }
    }
}
