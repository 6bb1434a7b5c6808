/*
 * Shows one picker dialog, date or time, for a Calendar handed over through setData, and writes
 * the user's choice back into that same Calendar. The caller must call setData before showing the
 * fragment. onCreateDialog then reads the stored fields to choose the dialog kind and its lower
 * bound. Both listener callbacks edit the stored Calendar in place and pass it, with the
 * start-date flag, to the stored lambda.
 */
package de.pelraro.android.mailapp.utilities

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker
import java.util.Calendar

class DateTimePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    enum class PickAction {
        TIME, DATE
    }

    // state for the date / time picker, set via setData
    private lateinit var mDateChangeListener: (Calendar, Boolean) -> Unit
    /**
     * setData must run before the dialog is created; a picker rebuilt without it closes in onCreate.
     */
    private lateinit var calendar: Calendar
    /**
     * Never read here; it is returned as the second listener argument on each pick.
     */
    private var mIsEventStartdate: Boolean = false
    /**
     * Only DATE gives the date dialog; TIME and null both give the time dialog.
     */
    private var whatToPick: PickAction? = null
    /**
     * Epoch milliseconds; 0 means no lower bound for either dialog.
     */
    private var minimumDate: Long = 0

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android rebuilds a shown picker without setData, after a rotation or a restore. Its
        // caller's listener went with the old screen, so the picker closes.
        if (!::calendar.isInitialized) {
            // With showsDialog false the fragment builds no dialog, so onCreateDialog, which reads
            // the unset calendar, is never reached.
            showsDialog = false
            dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        if (whatToPick == PickAction.DATE) {
            val dlg = DatePickerDialog(
                activity,
                this, year, month, day
            )

            if (minimumDate != 0.toLong()) dlg.datePicker.minDate = minimumDate
            return dlg
        }
        val tp = CustomTimePicker(activity, this, hour, minute, DateFormat.is24HourFormat(activity))
        // For the time dialog only the hour and minute of minimumDate count, read in the default
        // time zone: a minimum at 14:30 on any day gives setMin(14, 30).
        if (minimumDate != 0L) {
            val min = Calendar.getInstance()
            min.timeInMillis = minimumDate
            tp.setMin(min[Calendar.HOUR_OF_DAY], min[Calendar.MINUTE])
        }
        return tp
    }

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // month is zero-based, as Calendar.MONTH expects, so it goes in unchanged; hour, minute
        // and second keep their earlier values.
        calendar[Calendar.DAY_OF_MONTH] = day
        calendar[Calendar.MONTH] = month
        calendar[Calendar.YEAR] = year
        // The listener gets the same Calendar object the caller passed to setData, now edited.
        mDateChangeListener(calendar, mIsEventStartdate)
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        mDateChangeListener(calendar, mIsEventStartdate)
    }

    fun setData(
            calendar: Calendar,
            isEventStartdate: Boolean,
            dateChangeListener: (Calendar, Boolean) -> Unit,
            whatToPick: PickAction?,
            minimumDate: Long
    ) {
        this.calendar = calendar
        this.minimumDate = minimumDate
        mIsEventStartdate = isEventStartdate
        mDateChangeListener = dateChangeListener
        this.whatToPick = whatToPick
    }
}
