package de.pelraro.android.mailapp.model

/**
 * Selects which PIN action to perform.
 */
enum class PinMode {
    /**
     * Set the Pin
     */
    SET,

    /**
     * Remove the Pin
     */
    UNSET,
    /**
     * Check/Validate the Pin
     */

    CHECK
}
