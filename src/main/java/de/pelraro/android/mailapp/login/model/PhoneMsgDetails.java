/*
 * Groups the per-channel details for sms, pro, mms, fax and postcard as read from JSON by Gson.
 */
package de.pelraro.android.mailapp.login.model;

import com.google.gson.annotations.SerializedName;

public class PhoneMsgDetails {

    @SerializedName("sms")
    private final
    SmsObject mSMS;

    @SerializedName("pro")
    private final
    ProObject mPro;

    @SerializedName("mms")
    private final
    MmsObject mMms;

    @SerializedName("fax")
    private final
    FaxObject mFax;

    @SerializedName("postcard")
    private final
    PostcardObject mPostcard;

    /**
     * Each field starts as an empty object, so a key absent from the JSON leaves a non-null empty
     * object behind its getter. Gson sets the final fields reflectively when a key is present.
     */
    public PhoneMsgDetails() {
        mSMS = new SmsObject();
        mPro = new ProObject();
        mMms = new MmsObject();
        mFax = new FaxObject();
        mPostcard = new PostcardObject();
    }

    public SmsObject getSMS() {
        return mSMS;
    }

    public ProObject getPro() {
        return mPro;
    }

    public MmsObject getMms() {
        return mMms;
    }

    public FaxObject getFax() {
        return mFax;
    }

    public PostcardObject getPostcard() {
        return mPostcard;
    }
}
