/*
 * Holds one email address of a contact, read by Gson, with flags marking the default and private
 * entries; the address defaults to empty.
 */
package de.pelraro.android.mailapp.addressbook.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for address book responses.
 *
 */
public final class MailAddress implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("isDefault")
    public boolean mIsDefault;

    @SerializedName("isPrivate")
    public boolean mIsPrivate;

    @SerializedName("mailAddress")
    public String mMailAddress = "";

}
