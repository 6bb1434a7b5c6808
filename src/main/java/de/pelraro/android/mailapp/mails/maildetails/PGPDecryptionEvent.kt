/*
 * Immutable result of one PGP decrypt call, built by PGP.decrypt and handed to its callback. It
 * overrides equals and hashCode so that two events with equal byte contents compare equal.
 */
package de.pelraro.android.mailapp.mails.maildetails

import de.pelraro.android.mailapp.mails.list.model.DecryptionStatus
import org.openintents.openpgp.OpenPgpDecryptionResult
import org.openintents.openpgp.OpenPgpSignatureResult

data class PGPDecryptionEvent(val requestCode: Int, val status: DecryptionStatus, val bytes: ByteArray?, val decryptionResult: OpenPgpDecryptionResult?, val signatureResult: OpenPgpSignatureResult?, val uid: String?) {

    // Compares the byte content rather than the array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PGPDecryptionEvent

        if (requestCode != other.requestCode) return false
        if (status != other.status) return false
        // Two null byte arrays are equal. One null and one non-null are not.
        if (bytes != null) {
            if (other.bytes == null) return false
            if (!bytes.contentEquals(other.bytes)) return false
        } else if (other.bytes != null) return false
        if (decryptionResult != other.decryptionResult) return false
        if (signatureResult != other.signatureResult) return false
        if (uid != other.uid) return false

        return true
    }

    /**
     * Uses contentHashCode so that events that equals treats as equal also hash the same.
     */
    override fun hashCode(): Int {
        var result = requestCode
        result = 31 * result + status.hashCode()
        result = 31 * result + (bytes?.contentHashCode() ?: 0)
        result = 31 * result + (decryptionResult?.hashCode() ?: 0)
        result = 31 * result + (signatureResult?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        return result
    }
}
