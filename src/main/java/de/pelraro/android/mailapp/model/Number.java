/*
 * Gson-mapped phone number entry with default and private flags. The number starts as an empty
 * string and the flags as false.
 */
package de.pelraro.android.mailapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Number implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("isDefault")
    public boolean mIsDefault;
    @SerializedName("isPrivate")
    public boolean mIsPrivate;
    @SerializedName("number")
    public String mNumber = "";
}
