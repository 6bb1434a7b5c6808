/*
 * Response type that Gson fills from the "linkInfo" key, keeping it as a raw, nullable JsonObject.
 */
package de.pelraro.android.mailapp.storage.filelist

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class ExternalStorateLinkResponse(@SerializedName("linkInfo") var linkInfo: JsonObject?) : ApiResponse()
