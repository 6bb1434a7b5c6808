/*
 * Holds one instant-messenger entry of a contact, read by Gson: provider, number and a private
 * flag; the strings default to empty.
 */
package de.pelraro.android.mailapp.addressbook.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for address book responses.
 *
 */
public final class InstantMessenger implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("isPrivate")
    public boolean mIsPrivate;

    @SerializedName("number")
    public String mNumber = "";

    @SerializedName("provider")
    public String mProvider = "";

}
