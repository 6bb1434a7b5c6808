/*
 * Shows a date picker for an address-book field and returns the chosen date as a "dd.MM.yyyy"
 * string. Callers pass a starting date to setData as day, month and year strings and register a
 * DateSetListener. onCreateDialog opens on that date, or on today when no usable array is set.
 * When the user picks a date, onDateSet formats it, stores both the string and its split parts,
 * and then notifies the listener, which reads the result through getFormattedDate.
 */
package de.pelraro.android.mailapp.addressbook;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * DatePickerFragment class.
 *
 */
public class AddressbookDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Null until the user has picked a date in this fragment.
     */
    private String formattedDate;

    /**
     * Day, month and year strings in that order; onDateSet replaces them with the parts of the new
     * pick.
     */
    private String[] mDateValues;

    private DateSetListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year;
        int month;
        int day;

        // Arrays shorter than three entries fall back to today instead of failing on a missing
        // index.
        if (mDateValues != null && mDateValues.length >= 3) {
            if (mDateValues[0].length() >= 1) {
                if (mDateValues[0].charAt(0) == '0') {
                    mDateValues[0].replace("0", "");
                }
            } else {
                // An empty day string becomes day 1, so parseInt below does not fail on "".
                mDateValues[0] = "1";
            }

            if (mDateValues[1].length() >= 1) {
                if (mDateValues[1].charAt(0) == '0') {
                    mDateValues[1].replace("0", "");
                }
            } else {
                mDateValues[1] = "1";
            }

            // parseInt accepts leading zeros, so "05" gives 5; non-numeric text throws
            // NumberFormatException.
            day = Integer.parseInt(mDateValues[0]);
            // The stored month is 1-based and Calendar months are 0-based, so "05" becomes index
            // 4.
            month = (Integer.parseInt(mDateValues[1]) - 1);
            year = Integer.parseInt(mDateValues[2]);
        } else {
            // No preset date: use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }


        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);

        // For example, day 5 with month index 0 gives "05.01." followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);

        formattedDate = sdf.format(c.getTime());
        // Splitting on the literal dot gives day, month and year strings in the order
        // onCreateDialog reads them, so reopening starts on the last pick.
        mDateValues = formattedDate.split("\\.");

        // The listener is called only after formattedDate is set, so getFormattedDate already
        // returns the new value.
        if (listener != null) {
            listener.onDateSet();
        }
    }

    public void setDateSetListener(DateSetListener listener) {
        this.listener = listener;
    }

    public void setData(final String[] data) {
        this.mDateValues = data;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    /**
     * Uses the same pattern as onDateSet, so today's date matches the picked-date format.
     */
    public static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
        return sdf.format(Calendar.getInstance().getTime());
    }

    public interface DateSetListener {
        void onDateSet();
    }
}
