/*
 * Three outcomes a decryption attempt can end with.
 */
package de.pelraro.android.mailapp.model

enum class DecryptionStatus {
    SUCESSFUL,
    CANCELED,
    FAILED
}
