/*
 * Models a storage file as the server's JSON describes it, mapped by Gson field names and
 * Serializable so it can be passed in bundles. Files sort by filename. Two files are equal when
 * id, filename, filetype and upload timestamp match, regardless of size, folder, icon or MIME
 * type, and hashCode uses the same four fields to stay consistent.
 */
package de.pelraro.android.mailapp.storage.filelist

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One file whose data is stored within the file storage
 */
data class StorageFile(
  @SerializedName("id") val id: String,
  @SerializedName("filename") val filename: String,
  @SerializedName("filesizeInKb") val filesizeInKb: Double,
  @get:JvmName("icon") @SerializedName("icon") val icon: String,
  @SerializedName("filetype") var filetype: String,
  @SerializedName("folder") val folder: String,
  @SerializedName("uploadTimestamp") var uploadTimeStamp: Long,
  @SerializedName("mimeType") val mimeType: String,
) : Serializable , Comparable<StorageFile>{
  /**
   * This is a case-sensitive String comparison, so "Zeta.txt" sorts before "alpha.txt".
   */
  override fun compareTo(other:StorageFile):Int{
    return this.filename.compareTo(other.filename)
  }

  override fun equals(other:Any?):Boolean{
    if(other  is StorageFile){
      return other.id == this.id
          && other.filename == this.filename
          && other.filetype == this.filetype
          && other.uploadTimeStamp == this.uploadTimeStamp
    }
    return false
  }

  /**
   * This follows the usual pattern of multiplying by 31 and adding each field, over the same four
   * fields equals compares, so equal files always have equal hashes in sets and maps.
   */
  override fun hashCode():Int{
    var result = id.hashCode()
    result = 31 * result + filename.hashCode()
    result = 31 * result + filetype.hashCode()
    result = 31 * result + uploadTimeStamp.hashCode()
    return result
  }

  fun getIcon(): String = icon

  /**
   * The MIME type is lowercased before comparing, so "IMAGE/PNG" qualifies; only JPEG, GIF and PNG
   * return true.
   */
  fun previewPossible() = "${mimeType.lowercase()}" == "image/jpeg" || "${mimeType.lowercase()}" == "image/gif" || "${mimeType.lowercase()}" == "image/png"
}
