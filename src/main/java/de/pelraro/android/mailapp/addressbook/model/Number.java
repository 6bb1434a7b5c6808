/*
 * Holds one phone number of a contact, read by Gson, with flags for default and private entries;
 * the number defaults to empty.
 */
package de.pelraro.android.mailapp.addressbook.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for address book responses.
 *
 */
public final class Number implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("isDefault")
    public boolean mIsDefault;

    @SerializedName("isPrivate")
    public boolean mIsPrivate;

    @SerializedName("number")
    public String mNumber = "";

}
