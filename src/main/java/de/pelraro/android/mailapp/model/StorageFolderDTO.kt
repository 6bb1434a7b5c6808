/*
 * Describes a storage folder that Gson reads from JSON by the given names, and passes it between
 * Android components as a Parcelable, writing and reading its four fields in one fixed order.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorageFolderDTO(
    @SerializedName("globalName") var globalName: String,
    @SerializedName("name") var name: String,
    @SerializedName("color") var color: String,
    @SerializedName("hasChildren") var hasChildren: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(globalName)
        dest.writeString(name)
        dest.writeString(color)
        // hasChildren is stored as the int 1 or 0; createFromParcel treats any nonzero int as
        // true.
        dest.writeInt(if (hasChildren) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorageFolderDTO> {
        override fun createFromParcel(parcel: Parcel): StorageFolderDTO {
            // Strings are asserted non-null with !!, so a null in the parcel throws here.
            return StorageFolderDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StorageFolderDTO?> {
            return arrayOfNulls(size)
        }
    }

}
