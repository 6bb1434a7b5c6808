/*
 * Holds fax details read from JSON by Gson, mapping the keys avail, price, priceInt and cover onto
 * string fields. Getters read the fields and setm-prefixed setters change them.
 */
package de.pelraro.android.mailapp.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaxObject implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized objects readable after the class
     * changes, as long as this value stays the same.
     */
    private static final long serialVersionUID = -1L;

    @SerializedName("avail")
    private String mAvail;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("priceInt")
    private String mPriceInt;

    @SerializedName("cover")
    private String mCover;

    /**
     * Used by Gson and as the empty default in PhoneMsgDetails; fields with no matching JSON key
     * stay null.
     */
    public FaxObject() {
    }

    public FaxObject(String mAvail, String mPrice, String mPriceInt, String mCover) {
        this.mAvail = mAvail;
        this.mPrice = mPrice;
        this.mPriceInt = mPriceInt;
        this.mCover = mCover;
    }

    public String getAvail() {
        return mAvail;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceInt() {
        return mPriceInt;
    }

    public String getCover() {
        return mCover;
    }

    public void setmAvail(String mAvail) {
        this.mAvail = mAvail;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public void setmPriceInt(String mPriceInt) {
        this.mPriceInt = mPriceInt;
    }

    public void setmCover(String mCover) {
        this.mCover = mCover;
    }
}
