/*
 * Gson-mapped mail address entry with default and private flags. The address starts as an empty
 * string and both flags as false.
 */
package de.pelraro.android.mailapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MailAddress implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("isDefault")
    public boolean mIsDefault;
    @SerializedName("isPrivate")
    public boolean mIsPrivate;
    @SerializedName("mailAddress")
    public String mMailAddress = "";
}
