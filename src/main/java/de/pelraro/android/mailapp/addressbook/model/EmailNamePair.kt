/*
 * Pairs a mail address with an optional display name, serialized by Gson as "mail" and "name". The
 * pair can be written to a Parcel or handled through Java Serializable.
 */
package de.pelraro.android.mailapp.addressbook.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EmailNamePair(
    @field:SerializedName("mail")
    val email: String,
    @field:SerializedName("name")
    val name: String?
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, email first and then name. The !!
     * throws if the email slot was null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (other is EmailNamePair) {
            if (other.name == name && other.email == email) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Agrees with equals by combining both fields. A null name adds 0, so the hash becomes the
        // email hash times 31.
        return email.hashCode() * 31 + (name?.hashCode() ?: 0)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmailNamePair> {
        override fun createFromParcel(parcel: Parcel): EmailNamePair {
            return EmailNamePair(parcel)
        }

        override fun newArray(size: Int): Array<EmailNamePair?> {
            return arrayOfNulls(size)
        }
    }

}
