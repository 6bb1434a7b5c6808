/*
 * Lists the biometric kinds: none, fingerprint, face, or both.
 */
package de.pelraro.android.mailapp.settings

enum class BiometricType {
    NONE,
    FINGERPRINT,
    FACEID,
    BOTH
}
