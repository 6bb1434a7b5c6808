/*
 * Turns a token JSON object into a TokenBundleDto and replaces the relative expires_in lifetime
 * with an absolute expiresAt time in epoch milliseconds.
 */
package de.pelraro.android.mailapp.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import de.pelraro.android.mailapp.model.TokenBundleDto

import java.lang.reflect.Type
import java.util.Calendar

class TokenBundleDeserializer : JsonDeserializer<TokenBundleDto> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TokenBundleDto {

        // A plain Gson without this adapter fills the fields by reflection; going through the
        // context for the same type could re-enter this deserializer if it is registered for it.
        val gson = GsonBuilder().create()
        val result = gson.fromJson(json, TokenBundleDto::class.java)

        // Expiry counts from the start of the current minute: at 12:34:56.789 with expires_in 3600
        // it is 12:34:00 plus 3,600,000 ms, so 13:34:00. Without expires_in, expiresAt stays as
        // Gson mapped it.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        if (json.asJsonObject.has("expires_in")) {
            val expiresIn = json.asJsonObject.get("expires_in").asLong
            result.expiresAt = calendar.timeInMillis + 1000 * expiresIn
        }
        return result!!
    }
}
