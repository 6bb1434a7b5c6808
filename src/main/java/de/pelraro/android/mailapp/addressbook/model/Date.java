/*
 * Holds one dated entry of a contact, a date string and its type, read by Gson; both fields
 * default to empty strings.
 */
package de.pelraro.android.mailapp.addressbook.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for address book responses.
 *
 */
public final class Date implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("date")
    public String mDate = "";

    @SerializedName("type")
    public String mType = "";

}
