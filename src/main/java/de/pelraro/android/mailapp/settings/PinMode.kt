package de.pelraro.android.mailapp.settings

/**
 * Here we model the different modes we can use the PIN screen with.
 * SET: setting a new PIN
 * UNSET: unsetting an existing PIN
 * CHECK: checking a PIN if it is correct
 */
enum class PinMode {
    /**
     * Reordering these constants changes their ordinal values.
     */
    SET, UNSET, CHECK
}
