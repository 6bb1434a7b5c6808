/*
 * Pairs an email address with an optional display name. Gson reads and writes it under the keys
 * mail and name, and it can be passed between Android components as a Parcelable.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmailNamePair(@SerializedName("mail") val email: String, @SerializedName("name") val name: String?) : Serializable, Parcelable {

    /**
     * Reads the strings back in the order writeToParcel wrote them; the cast throws if the email
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(name)
    }


    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EmailNamePair> {

        override fun createFromParcel(source: Parcel): EmailNamePair {
            return EmailNamePair(source)
        }

        override fun newArray(size: Int): Array<EmailNamePair?> {
            return arrayOfNulls(size)
        }
    }
}
