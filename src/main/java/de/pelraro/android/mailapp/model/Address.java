/*
 * Gson-mapped postal address record. The SerializedName keys set the JSON field names, so a Java
 * field can be renamed freely, but changing a key stops it from matching. String fields start as
 * empty strings rather than null, and both flags default to false.
 */
package de.pelraro.android.mailapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Address implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("isDefault")
    public boolean mIsDefault;
    @SerializedName("isPrivate")
    public boolean mIsPrivate;
    @SerializedName("companyPosition")
    public String mCompanyPosition = "";
    @SerializedName("zipCode")
    public String mZipCode = "";
    @SerializedName("street")
    public String mStreet = "";
    @SerializedName("secondAddress")
    public String mSecondAddress = "";
    @SerializedName("companyName")
    public String mCompanyName = "";
    @SerializedName("country")
    public String mCountry = "";
    @SerializedName("city")
    public String mCity = "";
}
