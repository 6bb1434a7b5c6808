/*
 * A time picker dialog that rejects any time at or before a set minimum by moving the picker back
 * to the last accepted time. The constructor uses reflection to reach the parent dialog's private
 * TimePicker and registers this dialog as its change listener, so onTimeChanged sees each edit.
 * setMin sets the bound, and mCurrentHour and mCurrentMinute hold the last accepted time between
 * calls.
 */
package de.pelraro.android.mailapp.utilities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import java.lang.reflect.Field;

public class CustomTimePicker extends TimePickerDialog {

    /**
     * -1 lies below every hour from 0 to 23, so nothing is rejected until setMin is called.
     */
    private int mMinHour = -1;
    private int mMinMinute = -1;
    private int mCurrentHour;
    private int mCurrentMinute;

    public CustomTimePicker(Context context, OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);

        mCurrentHour = hourOfDay;
        mCurrentMinute = minute;

        // Register this dialog as the time-changed listener of the internal TimePicker.
        try {
            Class<?> superclass = getClass().getSuperclass();
            Field mTimePickerField = superclass.getDeclaredField("mTimePicker");
            mTimePickerField.setAccessible(true);
            TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
            // If the field lookup fails, the exception is ignored, no listener is registered and
            // the minimum is never enforced.
            mTimePicker.setOnTimeChangedListener(this);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            // Nothing to do
        }
    }

    public void setMin(int hour, int minute) {
        mMinHour = hour;
        mMinMinute = minute;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int newHour, int newMinute) {
        super.onTimeChanged(timePicker, newHour, newMinute);
        boolean hourChanged = newHour != mCurrentHour;
        boolean minuteChanged = newMinute != mCurrentMinute;

        // Times at or before the minimum are reset to the last accepted time
        if (newHour <= mMinHour && (newHour != mMinHour || newMinute <= mMinMinute)) {
            // With a minimum of 9:30, the times 9:30 and 8:59 are reset here, while 9:31 is
            // accepted.
            updateTime(mCurrentHour, mCurrentMinute);
        } else if (hourChanged) {
            mCurrentHour = newHour;
            mCurrentMinute = newMinute;
        } else if (minuteChanged) {
            // Only the minute moved, so the stored hour stays as it is.
            mCurrentMinute = newMinute;
        }
    }
}
