/*
 * Enum of three outcomes of a decryption attempt.
 */
package de.pelraro.android.mailapp.mails.list.model

enum class DecryptionStatus {
    SUCESSFUL,
    CANCELED,
    FAILED,
}
