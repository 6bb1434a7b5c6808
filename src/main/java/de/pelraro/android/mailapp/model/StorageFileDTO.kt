/*
 * Carries the same file data as StorageFile but without an id, and can be passed between Android
 * components as a Parcelable; writeToParcel and createFromParcel must keep one shared field order.
 */
package de.pelraro.android.mailapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorageFileDTO(
    @SerializedName("filename") val filename: String,
    @SerializedName("filesizeInKb") val filesizeInKb: Double,
    @SerializedName("icon") val icon: String,
    @SerializedName("filetype") var filetype: String,
    @SerializedName("folder") val folder: String,
    @SerializedName("uploadTimestamp") var uploadTimestamp: Long,
    @SerializedName("mimeType") val mimeType: String,

    ) : Parcelable {

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in exactly this
     * order, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filename)
        dest.writeDouble(filesizeInKb)
        dest.writeString(icon)
        dest.writeString(filetype)
        dest.writeString(folder)
        dest.writeLong(uploadTimestamp)
        dest.writeString(mimeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorageFileDTO> {
        override fun createFromParcel(parcel: Parcel): StorageFileDTO {
            // Each string read is asserted non-null with !!, so a parcel holding a null string
            // throws NullPointerException here.
            return StorageFileDTO(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StorageFileDTO?> {
            return arrayOfNulls(size)
        }
    }
}
