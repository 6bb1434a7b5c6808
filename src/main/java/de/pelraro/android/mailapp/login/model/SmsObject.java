/*
 * Holds the sms entry of PhoneMsgDetails as five strings read by Gson from avail, price, chars,
 * multi and chain. They are exposed through getters and setm-prefixed setters, and the class is
 * not Serializable.
 */
package de.pelraro.android.mailapp.login.model;

import com.google.gson.annotations.SerializedName;

public class SmsObject {

    @SerializedName("avail")
    private String mAvail;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("chars")
    private String mChars;

    @SerializedName("multi")
    private String mMulti;

    @SerializedName("chain")
    private String mChain;

    /**
     * PhoneMsgDetails creates one with this constructor as its default, so an sms entry missing
     * from the JSON yields an object whose getters all return null.
     */
    public SmsObject() {
    }

    public SmsObject(String mAvail, String mPrice, String mChars, String mMulti, String mChain) {
        this.mAvail = mAvail;
        this.mPrice = mPrice;
        this.mChars = mChars;
        this.mMulti = mMulti;
        this.mChain = mChain;
    }

    public String getAvail() {
        return mAvail;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getChars() {
        return mChars;
    }

    public String getMulti() {
        return mMulti;
    }

    public String getChain() {
        return mChain;
    }

    /**
     * Each setter replaces one field and does no validation or conversion.
     */
    public void setmAvail(String mAvail) {
        this.mAvail = mAvail;
    }

    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public void setmChars(String mChars) {
        this.mChars = mChars;
    }

    public void setmMulti(String mMulti) {
        this.mMulti = mMulti;
    }

    public void setmChain(String mChain) {
        this.mChain = mChain;
    }
}
