/*
 * A SpannableString that keeps a string copy and a caller-set start/end pair, and that logs span
 * failures instead of throwing them.
 */
package de.pelraro.android.mailapp.compose.sendMail;

import android.text.GetChars;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;

public class SignatureSpannable extends SpannableString implements CharSequence, GetChars, Spannable {
    private String storedStr;
    private int start;
    /**
     * Neither bound is set by the constructor, so both read 0 until setBounds runs.
     */
    private int end;

    public SignatureSpannable(String str) {
        super(str);
        storedStr = str;
    }

    /**
     * Errors and exceptions from the superclass, such as an end beyond the text length, are logged
     * under the tag SignatureSpannable and not rethrown, leaving the span unapplied.
     */
    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        try {
            super.setSpan(what, start, end, flags);
        } catch (Exception | Error e) {
            e.getCause();
            Throwable t = new Throwable("MailSpannable Exception: what= " + what + ", start= " + start +
                    ", end= " + end + ", flags=" + flags);
            Log.e("SignatureSpannable", t.getMessage(), e);
        }
    }

    public void setBounds(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public String getStoredStr() {
        return this.storedStr;
    }

    public void setStoredStr(String str) {
        this.storedStr = str;
    }

    /**
     * True if either bound differs, e.g. with 0 and 20 stored, (0, 21) gives true and (0, 20)
     * gives false.
     */
    public boolean changedBounds(int start, int end) {
        return this.start != start || this.end != end;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }
}
