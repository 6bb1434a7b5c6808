/*
 * Gson-mapped messenger entry with a number, a provider name and a private flag. The strings
 * default to empty and the flag to false.
 */
package de.pelraro.android.mailapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InstantMessenger implements Serializable {
    private static final long serialVersionUID = -1L;

    @SerializedName("number")
    public String mNumber = "";
    @SerializedName("provider")
    public String mProvider = "";
    @SerializedName("isPrivate")
    public boolean mIsPrivate;
}
