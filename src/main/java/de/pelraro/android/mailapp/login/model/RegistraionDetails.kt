/*
 * Reads the integer registrationOpen flag of an API response, where only the value 1 counts as
 * open.
 */
package de.pelraro.android.mailapp.login.model

import com.google.gson.annotations.SerializedName
import de.pelraro.android.mailapp.api.ApiResponse

data class RegistraionDetails(
    @SerializedName("registrationOpen")
    private val registrationOpen: Int
) : ApiResponse() {
    /**
     * A property named isRegistrationOpen would get a JVM getter with the same name as the
     * function below, so the getter is renamed registrationOpen.
     */
    val isRegistrationOpen: Boolean @JvmName("registrationOpen") get() = isRegistrationOpen()

    fun isRegistrationOpen() = registrationOpen == 1
}
