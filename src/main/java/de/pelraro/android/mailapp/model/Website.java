/*
 * Gson-mapped website entry with a kind label, a link and a private flag. The strings default to
 * empty and the flag to false.
 */
package de.pelraro.android.mailapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Website implements Serializable {
    private static final long serialVersionUID = -1L;

    @SerializedName("kind")
    public String mKind = "";
    @SerializedName("link")
    public String mLink = "";
    @SerializedName("isPrivate")
    public boolean mIsPrivate;
}
