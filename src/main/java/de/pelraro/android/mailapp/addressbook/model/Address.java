/*
 * Holds one postal address of a contact, read by Gson through the SerializedName keys. String
 * fields start as empty strings and the flags as false, so keys missing from the JSON keep these
 * values instead of null.
 */
package de.pelraro.android.mailapp.addressbook.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for address book responses.
 *
 */
public final class Address implements Serializable {

    /**
     * Fixed so that serialized instances stay readable when fields are added.
     */
    private static final long serialVersionUID = -1L;

    @SerializedName("city")
    public String mCity = "";

    @SerializedName("companyName")
    public String mCompanyName = "";

    @SerializedName("companyPosition")
    public String mCompanyPosition = "";

    @SerializedName("country")
    public String mCountry = "";

    @SerializedName("isDefault")
    public boolean mIsDefault;

    @SerializedName("isPrivate")
    public boolean mIsPrivate;

    @SerializedName("secondAddress")
    public String mSecondAddress = "";

    @SerializedName("street")
    public String mStreet = "";

    @SerializedName("zipCode")
    public String mZipCode = "";

}
