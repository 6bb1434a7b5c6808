/*
 * Holds one social-network entry of a contact, read by Gson: provider and link, both defaulting to
 * empty strings.
 */
package de.pelraro.android.mailapp.addressbook.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for address book responses.
 *
 */
public final class SocialNetwork implements Serializable {

    private static final long serialVersionUID = -1L;

    @SerializedName("link")
    public String mLink = "";

    @SerializedName("provider")
    public String mProvider = "";

}
