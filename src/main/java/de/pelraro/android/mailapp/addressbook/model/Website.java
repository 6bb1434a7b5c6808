/*
 * Holds one website entry of a contact, read by Gson: kind, link and a private flag; the strings
 * default to empty.
 */
package de.pelraro.android.mailapp.addressbook.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for address book responses.
 *
 */
public final class Website implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("isPrivate")
    public boolean mIsPrivate;

    @SerializedName("kind")
    public String mKind = "";

    @SerializedName("link")
    public String mLink = "";

}
