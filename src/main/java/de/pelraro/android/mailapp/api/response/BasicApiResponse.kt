/*
 * Open base response whose result field is bound to the JSON key result by Gson.
 */
package de.pelraro.android.mailapp.api.response

import com.google.gson.annotations.SerializedName

open class BasicApiResponse(
    @SerializedName("result")
    var result: String? = null
) : ApiResponse()
