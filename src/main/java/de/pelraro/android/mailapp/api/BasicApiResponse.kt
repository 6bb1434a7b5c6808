/*
 * Gson-mapped response whose "result" field ok() checks; only the exact string "ok" passes.
 */
package de.pelraro.android.mailapp.api

import com.google.gson.annotations.SerializedName

open class BasicApiResponse(
    @SerializedName("result")
    var result: String? = null
) : ApiResponse() {

    fun ok() : Boolean{
        return result == "ok"
    }
}
