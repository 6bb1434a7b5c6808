/*
 * Gson-mapped social network entry holding a provider name and a link, both defaulting to empty
 * strings.
 */
package de.pelraro.android.mailapp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SocialNetwork implements Serializable {
    private static final long serialVersionUID = -1L;

    @SerializedName("provider")
    public String mProvider = "";
    @SerializedName("link")
    public String mLink = "";
}
