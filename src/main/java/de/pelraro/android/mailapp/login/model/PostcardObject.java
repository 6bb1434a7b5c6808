/*
 * Holds postcard availability and price for national and international sending. Gson reads them
 * from the keys availNat, availInt, priceNat and priceInt, and they are kept as strings.
 */
package de.pelraro.android.mailapp.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostcardObject implements Serializable {

    /**
     * Fixed serialVersionUID, so Java-serialized instances stay readable while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -1L;

    @SerializedName("availNat")
    private String mAvailNat;

    @SerializedName("availInt")
    private String mAvailInt;

    @SerializedName("priceNat")
    private String priceNat;

    @SerializedName("priceInt")
    private String priceInt;

    /**
     * Used by Gson and as the empty default in PhoneMsgDetails; all four fields start null.
     */
    public PostcardObject() {
    }

    public PostcardObject(String mAvailNat, String mAvailInt, String priceNat, String priceInt) {
        this.mAvailNat = mAvailNat;
        this.mAvailInt = mAvailInt;
        this.priceNat = priceNat;
        this.priceInt = priceInt;
    }


    public String getAvailNat() {
        return mAvailNat;
    }

    public String getAvailInt() {
        return mAvailInt;
    }

    public String getPriceNat() {
        return priceNat;
    }

    public String getPriceInt() {
        return priceInt;
    }

    /**
     * The availability setters keep the setm prefix and the price setters do not, each following
     * the name of the field it writes.
     */
    public void setmAvailNat(String mAvailNat) {
        this.mAvailNat = mAvailNat;
    }

    public void setmAvailInt(String mAvailInt) {
        this.mAvailInt = mAvailInt;
    }

    public void setPriceNat(String priceNat) {
        this.priceNat = priceNat;
    }

    public void setPriceInt(String priceInt) {
        this.priceInt = priceInt;
    }
}
