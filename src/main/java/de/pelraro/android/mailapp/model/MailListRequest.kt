/*
 * Gson-serialized request for listing one folder, with JSON keys fixed by @SerializedName and
 * optional flagUniqueIds.
 */
package de.pelraro.android.mailapp.model

import com.google.gson.annotations.SerializedName

data class MailListRequest(
    @SerializedName("folder") val folder: String,
    @SerializedName("withHeaders") val withHeaders: Int,
    @SerializedName("teaserLength") val teaserLength: Int,
    @SerializedName("flagUniqueIds") val flagUniqueIds: CompressableList?
)
