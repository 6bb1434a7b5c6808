/*
 * Carries the four recipient strings between navigation destinations in a Bundle. toBundle writes
 * them under the keys name, street, city and country. fromBundle reads the same keys back and
 * throws IllegalArgumentException when one is absent or null.
 */
package de.pelraro.android.mailapp.compose.sendPostcard

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the address dialog: the current recipient, each part required and non-null.
 */
data class NewPostcardAddressFragmentArgs(
    val name: String,
    val street: String,
    val city: String,
    val country: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        result.putString("street", this.street)
        result.putString("city", this.city)
        result.putString("country", this.country)

        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPostcardAddressFragmentArgs {
            bundle.classLoader = NewPostcardAddressFragmentArgs::class.java.classLoader
            return NewPostcardAddressFragmentArgs(
                required(bundle, "name"),
                required(bundle, "street"),
                required(bundle, "city"),
                required(bundle, "country")
            )
        }

        /**
         * An absent key and a key that holds null give different messages. For example, a bundle
         * with "city" mapped to null passes containsKey and then fails the null check.
         */
        private fun required(bundle: Bundle, key: String): String {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            return bundle.getString(key)
                ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
        }
    }
}
