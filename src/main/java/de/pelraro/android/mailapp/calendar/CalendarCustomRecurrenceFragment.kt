/*
 * Lets the user build a custom recurrence rule for the calendar event being edited, as a JSON
 * object with keys FREQ, INTERVAL, BYDAY, BYSETPOS, BYMONTHDAY and BYMONTH. The event comes from
 * an activity-scoped view model. init wires the widgets and fills three selection lists from the
 * stored rule or from the event start, then initData sets the spinner, interval and "at" controls
 * from the same rule. On save, repeatRule reads whichever layout is visible, and the JSON string
 * is posted as a fragment result. The selection lists hold zero-based grid positions and are
 * shared by the grids, the restore step and the output builders.
 */
package de.pelraro.android.mailapp.calendar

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
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.JsonHelper
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentCalendarCustomRecurrenceBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Dialog screen with four layouts, daily, weekly, monthly and yearly. Spinner position 0 to 3
 * picks the layout, and the visible layout decides which rule is built.
 */
class CalendarCustomRecurrenceFragment :
    MailDeDialogFragment<FragmentCalendarCustomRecurrenceBinding>() {

    /**
     * Weekday codes with Monday at index 0. Weekday grid positions and selectionDay spinner
     * positions 0 to 6 index this list, so the three must keep the same order.
     */
    private val apiWeekValues = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")
    /**
     * Selected weekday grid positions, 0 for Monday to 6 for Sunday.
     */
    private val selectedWeekdays = ArrayList<Int>()
    /**
     * Selected day-of-month grid positions, each the day minus one (0 to 30).
     */
    private val selectedMonthly = ArrayList<Int>()
    /**
     * Selected months as zero-based values (0 to 11), the same scale as Calendar.MONTH.
     */
    private val selectedYearly = ArrayList<Int>()

    /**
     * The event's start, set in init. It supplies default selections and the values compared
     * against when BYMONTHDAY or BYMONTH is left out.
     */
    private val mDate: Calendar = Calendar.getInstance()

    private lateinit var editVm: CalendarEventEditViewModel
    /**
     * The stored rule, or an empty object when the event has none. With no FREQ key, initData
     * restores nothing and every default comes from mDate.
     */
    private lateinit var editObject: JsonObject

    override fun createBinding(): FragmentCalendarCustomRecurrenceBinding =
        FragmentCalendarCustomRecurrenceBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // init must run first: it seeds the selection lists and spinner adapters and checks
        // cbMonthlyEvery, which initData then overrides for a stored "at" rule.
        init()
        initData()
    }

    private fun init() {
        editVm = ViewModelProvider(requireActivity())[CalendarEventEditViewModel::class.java]
        editObject = if (editVm.event.rrul == null) JsonObject() else
            JsonParser.parseString(editVm.event.rrul).asJsonObject
        // The event start is stored in seconds and Calendar takes milliseconds.
        mDate.timeInMillis = editVm.event.startTimeStampSeconds * 1000

        // The lists belong to the fragment instance while init runs on each view creation.
        // Clearing them keeps the seeding below from adding duplicates.
        selectedWeekdays.clear()
        selectedMonthly.clear()
        selectedYearly.clear()

        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        // Builds the rule from the visible layout, converts it to a JSON string, flags the event's
        // uid as having a custom repeat and hands the string back under key "RULE".
        binding.btnSave.setSafeOnClickListener {
            val gson = Gson()
            val data = gson.toJson(repeatRule)

            CalenderEventHelper.setEventHasCustomRepeat(editVm.event.uid, true)
            setFragmentResult(
                "selected_recurrence_result",
                bundleOf("RULE" to data)
            )

            // navigateUp is called twice, so saving leaves both this screen and the destination
            // below it, while cancel leaves only this one.
            findNavController().navigateUp()
            findNavController().navigateUp()
        }

        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.ownSteps, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerRepeat.adapter = adapter

        // Each spinner selection, including the one set by initData, switches the visible layout
        // through setSelection.
        binding.spinnerRepeat.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setSelection(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // shortWeekdays is indexed by Calendar constants (1 is Sunday, 2 is Monday). The array
        // below reorders it to start on Monday so labels line up with apiWeekValues.
        val weekdays =
            DateFormatSymbols(Locale.getDefault()).shortWeekdays

        val weekdaysString = arrayOf(
            weekdays[2],
            weekdays[3],
            weekdays[4],
            weekdays[5],
            weekdays[6],
            weekdays[7],
            weekdays[1]
        )

        val ownReminderGridAdapter = OwnReminderGridAdapter(activity, weekdaysString, selectedWeekdays)
        binding.gridViewWeekly.adapter = ownReminderGridAdapter

        // Tapping an unselected cell highlights it and adds it. Tapping a selected cell clears and
        // removes it only when other cells stay selected, so at least one weekday is always
        // selected.
        binding.gridViewWeekly.setOnItemClickListener { _, view, position, _ ->
            val textView = view.findViewById<TextView>(R.id.grid_item_label)
            if (!selectedWeekdays.contains(position)) {
                textView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.caldroid_sky_blue
                    )
                )
                selectedWeekdays.add(position)
            } else {
                if (selectedWeekdays.size != 1) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.white
                        )
                    )
                    // With a List<Int>, Kotlin's remove takes the element value, not an index (the
                    // index form is removeAt), so this removes the tapped position itself.
                    selectedWeekdays.remove(position)
                }
            }
        }

        // These calls seed the selection lists from the rule or the event start and give the
        // spinners their adapters before initData sets positions on them.
        setDailyView()
        setWeeklyView()
        setMonthlyView()
        setYearlyView()
    }

    private fun initData() {
        // FREQ picks the spinner position (DAILY 0, WEEKLY 1, MONTHLY 2, YEARLY 3), and INTERVAL
        // is put into that layout's field as text. An unknown FREQ leaves the defaults in place.
        if (JsonHelper.has(editObject, "FREQ")) {
            val interval = JsonHelper.getString(editObject, "INTERVAL")
            when (JsonHelper.getString(editObject, "FREQ")) {
                "DAILY" -> {
                    binding.spinnerRepeat.setSelection(0)
                    binding.edtOwnDailyValue.setText(interval)
                }
                "WEEKLY" -> {
                    binding.spinnerRepeat.setSelection(1)
                    binding.edtOwnWeeklyValue.setText(interval)
                }
                "MONTHLY" -> {
                    binding.spinnerRepeat.setSelection(2)
                    binding.edtOwnMonthlyValue.setText(interval)
                    setValues(binding.cbMonthlyAt, binding.spinnerOwnMonthlySelection, binding.spinnerOwnMonthlyDay)
                }
                "YEARLY" -> {
                    binding.spinnerRepeat.setSelection(3)
                    binding.edtOwnYearlyValue.setText(interval)
                    setValues(binding.rbYearlyAt, binding.spinnerOwnYearlySelection, binding.spinnerOwnYearlyDay)
                }
            }
        }
    }

    /**
     * Restores the "at" controls from BYDAY. Checking monthlyAt fires its listener, which enables
     * the two spinners and, for the monthly case, unchecks cbMonthlyEvery. With no BYDAY the
     * controls keep their defaults.
     */
    private fun setValues(
        monthlyAt: CompoundButton,
        selection: Spinner,
        selectionDay: Spinner
    ) {
        if (JsonHelper.has(editObject, "BYDAY")) {
            monthlyAt.isChecked = true
            val byDayResponse = editObject.asJsonObject["BYDAY"]

            // The array form is what getByDay writes for spinner positions 7 to 9, and it carries
            // its ordinal in BYSETPOS, so that key must be present here.
            if (byDayResponse.isJsonArray) {
                val newWeekValue = byDayResponse.asJsonArray
                selection.setSelection(getByPosIndex(JsonHelper.getString(editObject, "BYSETPOS")!!))
                // The array length tells the grouping apart: 7 entries is every day (position 7),
                // 5 is Monday to Friday (position 8), 2 is Saturday and Sunday (position 9).
                if (newWeekValue.size() == 7) {
                    selectionDay.setSelection(7)
                } else if (newWeekValue.size() == 5) {
                    selectionDay.setSelection(8)
                } else if (newWeekValue.size() == 2) {
                    selectionDay.setSelection(9)
                }
            } else if (byDayResponse.isJsonObject) {
                val monthlyDate = byDayResponse.asJsonObject
                val byPosResponse = monthlyDate["0"].asString
                selection.setSelection(getByPosIndex(byPosResponse))

                val monthlyDay = monthlyDate["DAY"].asString
                val index = apiWeekValues.indexOf(monthlyDay)
                selectionDay.setSelection(index)
            }
        }
    }

    /**
     * Inverse of the ordinal written by getByDay and the BYSETPOS step. "1" to "4" map to
     * positions 0 to 3 and "-1" (last) maps to 4. Any other string throws.
     */
    private fun getByPosIndex(bySetPos: String): Int {
        return when (bySetPos) {
            "1" -> 0
            "2" -> 1
            "3" -> 2
            "4" -> 3
            "-1" -> 4
            else -> throw IllegalArgumentException("invalid index")
        }
    }

    /**
     * Shows only the layout for the chosen position. repeatRule later relies on exactly one layout
     * being visible.
     */
    private fun setSelection(position: Int) {
        binding.layoutOwnDaily.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.layoutOwnWeekly.visibility = if (position == 1) View.VISIBLE else View.GONE
        binding.layoutOwnMonthly.visibility = if (position == 2) View.VISIBLE else View.GONE
        binding.layoutOwnYearly.visibility = if (position == 3) View.VISIBLE else View.GONE
    }

    private fun setDailyView() {
        val edtOwnDailyValue = binding.edtOwnDailyValue
        setIntervalListener(edtOwnDailyValue)
    }

    private fun setWeeklyView() {
        val edtOwnWeeklyValue = binding.edtOwnWeeklyValue
        setIntervalListener(edtOwnWeeklyValue)
        // A stored weekly rule restores each BYDAY entry's DAY code as its index in apiWeekValues.
        // Any other frequency selects the start's weekday.
        if (JsonHelper.getString(editObject, "FREQ") == "WEEKLY") {
            if (JsonHelper.has(editObject, "BYDAY")) {
                val byDay = JsonHelper.getArray(editObject, "BYDAY")
                for (i in 0 until byDay.size()) {
                    val day = JsonHelper.getString(byDay[i], "DAY")
                    val index = apiWeekValues.indexOf(day)
                    selectedWeekdays.add(index)
                }
            } else {
                // Monday-based index of the start's weekday (Monday = 0 ... Sunday = 6)
                selectedWeekdays.add((mDate[Calendar.DAY_OF_WEEK] + 5) % 7)
            }
        } else {
            // Same Monday-based conversion as above. Example: Sunday is 1, and (1 + 5) % 7 = 6.
            selectedWeekdays.add((mDate[Calendar.DAY_OF_WEEK] + 5) % 7)
        }

        val weekdays =
            DateFormatSymbols(Locale.getDefault()).shortWeekdays
        val weekdaysString = arrayOf(
            weekdays[2],
            weekdays[3],
            weekdays[4],
            weekdays[5],
            weekdays[6],
            weekdays[7],
            weekdays[1]
        )
        // Replaces the adapter and click listener set in init with ones built after
        // selectedWeekdays is seeded. The toggle rules are the same.
        val ownReminderGridAdapter = OwnReminderGridAdapter(activity, weekdaysString, selectedWeekdays)
        binding.gridViewWeekly.adapter = ownReminderGridAdapter

        binding.gridViewWeekly.setOnItemClickListener { _, view, position, _ ->
            val textView = view.findViewById<TextView>(R.id.grid_item_label)
            if (!selectedWeekdays.contains(position)) {
                textView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.caldroid_sky_blue
                    )
                )
                selectedWeekdays.add(position)
            } else {
                if (selectedWeekdays.size != 1) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.white
                        )
                    )
                    selectedWeekdays.remove(position)
                }
            }
        }
    }

    private fun setMonthlyView() {
        val edtOwnMonthlyValue = binding.edtOwnMonthlyValue
        setIntervalListener(edtOwnMonthlyValue)
        if (JsonHelper.getString(editObject, "FREQ") == "MONTHLY") {
            // BYMONTHDAY values 1 to 31 become grid positions 0 to 30. Example: [1, 15] gives
            // positions 0 and 14.
            if (JsonHelper.has(editObject, "BYMONTHDAY")) {
                val byDay = JsonHelper.getArray(editObject, "BYMONTHDAY")
                for (i in 0 until byDay.size()) {
                    val day = byDay[i].asInt
                    selectedMonthly.add(day - 1)
                }
            } else {
                selectedMonthly.add(mDate[Calendar.DAY_OF_MONTH] - 1)
            }
        } else {
            selectedMonthly.add(mDate[Calendar.DAY_OF_MONTH] - 1)
        }

        // Labels "1" to "31", so grid position p stands for day p + 1.
        val weekdaysString = arrayOf(
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
            "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25",
            "26", "27", "28", "29", "30", "31"
        )

        val ownReminderGridAdapter = OwnReminderGridAdapter(activity, weekdaysString, selectedMonthly)
        binding.gridViewMonthly.adapter = ownReminderGridAdapter

        binding.gridViewMonthly.setOnItemClickListener { _, view, position, _ ->
            val textView = view.findViewById<TextView>(R.id.grid_item_label)
            if (!selectedMonthly.contains(position)) {
                textView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.caldroid_sky_blue
                    )
                )
                selectedMonthly.add(position)
            } else {
                if (selectedMonthly.size != 1) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.white
                        )
                    )
                    selectedMonthly.remove(position)
                }
            }
        }

        // Spinner position 4 of the selection array is read as "last" by getByDay and
        // getByPosIndex, and positions 0 to 3 as first to fourth.
        val adapterSelection = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.selection, android.R.layout.simple_spinner_item
        )
        adapterSelection.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnMonthlySelection.adapter = adapterSelection

        // selectionDay positions 0 to 6 are the weekdays in apiWeekValues order. Positions 7, 8
        // and 9 are the groupings getByDay expands.
        val adapterSelectionDay = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.selectionDay, android.R.layout.simple_spinner_item
        )
        adapterSelectionDay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnMonthlyDay.adapter = adapterSelectionDay

        // The two monthly options exclude each other. Checking one unchecks the other, and only
        // the checked side's controls stay enabled. The unchecked callbacks do nothing.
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

        // The day-grid mode is the default, and setValues switches to "at" mode later if the
        // stored rule has BYDAY.
        binding.cbMonthlyEvery.isChecked = true
    }

    private fun setYearlyView() {
        val edtOwnYearlyValue = binding.edtOwnYearlyValue
        setIntervalListener(edtOwnYearlyValue)
        if (JsonHelper.getString(editObject, "FREQ") == "YEARLY") {
            // BYMONTH values 1 to 12 become zero-based months 0 to 11, matching Calendar.MONTH.
            if (JsonHelper.has(editObject, "BYMONTH")) {
                val byDay = JsonHelper.getArray(editObject, "BYMONTH")
                for (i in 0 until byDay.size()) {
                    val day = byDay[i].asInt
                    selectedYearly.add(day - 1)
                }
            } else {
                selectedYearly.add(mDate[Calendar.MONTH])
            }
        } else {
            selectedYearly.add(mDate[Calendar.MONTH])
        }

        // Only the first 12 entries of shortMonths are taken, one per grid cell, in
        // January-to-December order.
        val dateFormatSymbols = DateFormatSymbols(Locale.getDefault()).shortMonths
        val weekdaysString =
            arrayOf(
                dateFormatSymbols[0],
                dateFormatSymbols[1],
                dateFormatSymbols[2],
                dateFormatSymbols[3],
                dateFormatSymbols[4],
                dateFormatSymbols[5],
                dateFormatSymbols[6],
                dateFormatSymbols[7],
                dateFormatSymbols[8],
                dateFormatSymbols[9],
                dateFormatSymbols[10],
                dateFormatSymbols[11]
            )
        val ownReminderGridAdapter =
            OwnReminderGridAdapter(activity, weekdaysString, selectedYearly)
        binding.gridViewYearly.adapter = ownReminderGridAdapter

        binding.gridViewYearly.setOnItemClickListener { _, view, position, _ ->
            val textView = view.findViewById<TextView>(R.id.grid_item_label)
            if (!selectedYearly.contains(position)) {
                textView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.caldroid_sky_blue
                    )
                )
                selectedYearly.add(position)
            } else {
                if (selectedYearly.size != 1) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.white
                        )
                    )
                    selectedYearly.remove(position)
                }
            }
        }

        val adapterSelection = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.selection, android.R.layout.simple_spinner_item
        )
        adapterSelection.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnYearlySelection.adapter = adapterSelection

        val adapterSelectionDay = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.selectionDay, android.R.layout.simple_spinner_item
        )
        adapterSelectionDay.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOwnYearlyDay.adapter = adapterSelectionDay

        // The yearly "at" spinners are usable only while rbYearlyAt is checked. The block below
        // applies the same state once for the initial check state, since the listener only fires
        // on later changes.
        binding.rbYearlyAt.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.spinnerOwnYearlyDay.isEnabled = true
                binding.spinnerOwnYearlySelection.isEnabled = true
            } else {
                binding.spinnerOwnYearlyDay.isEnabled = false
                binding.spinnerOwnYearlySelection.isEnabled = false
            }
        }
        if (binding.rbYearlyAt.isChecked) {
            binding.spinnerOwnYearlyDay.isEnabled = true
            binding.spinnerOwnYearlySelection.isEnabled = true
        } else {
            binding.spinnerOwnYearlyDay.isEnabled = false
            binding.spinnerOwnYearlySelection.isEnabled = false
        }
    }

    /**
     * Keeps an interval from being exactly "0" by replacing it with "1". Other text, such as an
     * empty field or "00", is left as is.
     */
    private fun setIntervalListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString() == "0") {
                    // setText fires this watcher again, but the text is then "1", so it does not
                    // repeat. The cursor is moved to the end after the replacement.
                    editText.setText("1")
                    editText.setSelection(editText.text.length)
                }
            }
        })
    }

    /**
     * Rule for the visible layout. It throws IllegalStateException if no layout is visible.
     */
    val repeatRule: JsonElement
        get() {
            return if (binding.layoutOwnDaily.visibility == View.VISIBLE) {
                getDailyResponse()
            } else if (binding.layoutOwnWeekly.visibility == View.VISIBLE) {
                getWeeklyResponse()
            } else if (binding.layoutOwnMonthly.visibility == View.VISIBLE) {
                getMonthlyResponse()
            } else if (binding.layoutOwnYearly.visibility == View.VISIBLE) {
                getYearlyResponse()
            } else throw IllegalStateException("failed to build rrule")
        }

    /**
     * INTERVAL is written as the raw field text, a string, not a number.
     */
    private fun getDailyResponse(): JsonObject {
        val interval = binding.edtOwnDailyValue.text.toString()
        val response = JsonObject()
        response.addProperty("FREQ", "DAILY")
        response.addProperty("INTERVAL", interval)
        return response
    }

    private fun getWeeklyResponse(): JsonElement {
        val response = JsonObject()
        val responseBYDAY = JsonArray()
        response.addProperty("FREQ", "WEEKLY")
        response.addProperty("INTERVAL", binding.edtOwnWeeklyValue.text.toString())

        // Sorting changes selectedWeekdays itself, so BYDAY comes out in Monday-to-Sunday order.
        selectedWeekdays.sort()
        for (i in selectedWeekdays) {
            val responseArray = JsonObject()
            responseArray.addProperty("DAY", apiWeekValues[i])
            responseBYDAY.add(responseArray)
            // Each pass stores the same array under BYDAY, so the result holds all selected days.
            // With an empty list, BYDAY is left out.
            response.add("BYDAY", responseBYDAY)
        }
        return response
    }

    private fun getMonthlyResponse(): JsonElement {
        val response = JsonObject()
        val interval = binding.edtOwnMonthlyValue.text.toString()

        response.addProperty("FREQ", "MONTHLY")
        response.addProperty("INTERVAL", interval)

        // A single selected day equal to the start's day of month writes no BYMONTHDAY. Example:
        // the event starts on the 14th and only position 13 is selected, so only FREQ and INTERVAL
        // are sent. Days are written as strings "1"–"31".
        if (binding.cbMonthlyEvery.isChecked) {
            if (selectedMonthly.size == 1) {
                val day = mDate[Calendar.DAY_OF_MONTH] - 1
                if (selectedMonthly[0] != day) {
                    val responseByMonthDay = JsonArray()
                    responseByMonthDay.add("" + (selectedMonthly[0] + 1))
                    response.add("BYMONTHDAY", responseByMonthDay)
                }
            } else if (selectedMonthly.size > 1) {
                val responseByMonthDay = JsonArray()
                selectedMonthly.sort()
                selectedMonthly.forEach {
                    responseByMonthDay.add("" + (it + 1))
                }
                response.add("BYMONTHDAY", responseByMonthDay)
            }
        } else if (binding.cbMonthlyAt.isChecked) {
            val selectionPos = binding.spinnerOwnMonthlySelection.selectedItemPosition
            val selectionDayPos = binding.spinnerOwnMonthlyDay.selectedItemPosition
            val byDay = getByDay(selectionPos, selectionDayPos)
            response.add("BYDAY", byDay)
            // The grouped choices (7 to 9) have no ordinal inside BYDAY, so it goes in BYSETPOS
            // instead. Example: position 0 with position 8 gives BYDAY Monday to Friday and
            // BYSETPOS "1".
            if (selectionDayPos >= 7) {
                val interval1 = if (selectionPos == 4) {
                    "-1"
                } else {
                    "" + (selectionPos + 1)
                }
                response.addProperty("BYSETPOS", interval1)
            }
        }
        return response
    }

    private fun getYearlyResponse(): JsonElement {
        val response = JsonObject()
        val interval = binding.edtOwnYearlyValue.text.toString()

        response.addProperty("FREQ", "YEARLY")
        response.addProperty("INTERVAL", interval)
        if (selectedYearly.size == 1) {
            // Months are compared as zero-based Calendar.MONTH values, so a single selection equal
            // to the start's month writes no BYMONTH.
            if (selectedYearly[0] != mDate[Calendar.MONTH]) {
                val responseByMonthDay = JsonArray()
                responseByMonthDay.add("" + (selectedYearly[0] + 1))
                response.add("BYMONTH", responseByMonthDay)
            }
        } else if (selectedYearly.size > 1) {
            selectedYearly.sort()
            val responseByMonthDay = JsonArray()
            selectedYearly.forEach {
                responseByMonthDay.add("" + (it + 1))
            }
            response.add("BYMONTH", responseByMonthDay)
        }

        // BYDAY and BYSETPOS are added on top of any BYMONTH, following the same rules as the
        // monthly "at" branch.
        if (binding.rbYearlyAt.isChecked) {
            val selectionPos = binding.spinnerOwnYearlySelection.selectedItemPosition
            val selectionDayPos = binding.spinnerOwnYearlyDay.selectedItemPosition
            val byDay = getByDay(selectionPos, selectionDayPos)
            response.add("BYDAY", byDay)
            if (selectionDayPos >= 7) {
                val interval1 = if (selectionPos == 4) {
                    "-1"
                } else {
                    "" + (selectionPos + 1)
                }
                response.addProperty("BYSETPOS", interval1)
            }
        }
        return response
    }

    /**
     * Day positions 0 to 6 give one object holding the ordinal under "0" ("1" to "4", or "-1" for
     * position 4) and the weekday code. Positions 7 to 9 give an array of DAY objects with no
     * ordinal.
     */
    private fun getByDay(selectionPos: Int, selectionDayPos: Int): JsonElement {
        return if (selectionDayPos < 7) {
            val responseArray = JsonObject()
            val selectionPost = if (selectionPos == 4) {
                "-1"
            } else {
                "" + (selectionPos + 1)
            }
            responseArray.addProperty("0", selectionPost)
            responseArray.addProperty("DAY", apiWeekValues[selectionDayPos])
            responseArray
        } else {
            val jsonArray = JsonArray()
            when (selectionDayPos) {
                // Every weekday, MO through SU.
                7 -> for (i in 0..6) {
                    val prefix = JsonObject().apply {
                        addProperty("DAY", apiWeekValues[i])
                    }
                    jsonArray.add(prefix)
                }

                // Monday to Friday, indices 0 to 4.
                8 -> for (i in 0..4) {
                    val prefix = JsonObject().apply {
                        addProperty("DAY", apiWeekValues[i])
                    }
                    jsonArray.add(prefix)
                }
                // Weekend: SA then SU, indices 5 and 6.
                9 -> {
                    val prefix = JsonObject().apply {
                        addProperty("DAY", apiWeekValues[5])
                    }
                    jsonArray.add(prefix)

                    val postfix = JsonObject().apply {
                        addProperty("DAY", apiWeekValues[6])
                    }
                    jsonArray.add(postfix)
                }
            }
            jsonArray
        }
    }
}
