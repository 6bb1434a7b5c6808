/*
 * Gson-mapped date entry that pairs a date string with its type label; both default to empty
 * strings rather than null.
 */
package de.pelraro.android.mailapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Date struct
 */
public final class Date implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("date")
    public String mDate = "";
    @SerializedName("type")
    public String mType = "";
}
