package de.pelraro.android.mailapp.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * {@link SmsNumber} is an SMS number of an account and whether it is the default one.
 */
public class SmsNumber {
    @SerializedName("number")
    private final String number;

    /**
     * "default" is a Java keyword, so the field is named isDefault and mapped by annotation. No
     * getter exposes it here.
     */
    @SerializedName("default")
    private final boolean isDefault;

    public String getNumber() {
        return number;
    }

    public SmsNumber(String number, boolean isDefault) {
        this.number = number;
        this.isDefault = isDefault;
    }
}
