package de.pelraro.android.mailapp.model

/**
 * Enum representing types of biometrics
 */
enum class BiometricType {
    /**
     * No Biometrics
     */
    NONE,

    /**
     * Fingerprint
     */
    FINGERPRINT,

    /**
     * Face
     */
    FACEID,

    /**
     * Both Fingerprint as well as Face available
     */

    BOTH
}
