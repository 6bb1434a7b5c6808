/*
 * Carries the outcome of an OpenPGP decryption request: the request code, a status, the output
 * bytes, and the OpenPGP decryption and signature results. A ByteArray compares by reference, so
 * equals, hashCode and toString are overridden to use the array's contents.
 */
package de.pelraro.android.mailapp.model

import org.openintents.openpgp.OpenPgpDecryptionResult
import org.openintents.openpgp.OpenPgpSignatureResult

data class PGPDecryptionEvent(
    val requestCode: Int,
    val status: DecryptionStatus,
    val bytes: ByteArray?,
    val decryptionResult: OpenPgpDecryptionResult?,
    val signatureResult: OpenPgpSignatureResult?,
    val uid: String?,
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as PGPDecryptionEvent
        if (requestCode != other.requestCode) return false
        if (status != other.status) return false
        // Two null arrays count as equal; a null array and a non-null array never do.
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
     * Combines the fields in the same order as equals, using the multiplier 31 and
     * contentHashCode, so arrays with equal bytes give equal hashes; each null field adds 0.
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

    override fun toString(): String {
        return "PGPDecryptionEvent(requestCode=$requestCode, status=$status, bytes=${bytes?.contentToString()}, decryptionResult=$decryptionResult, signatureResult=$signatureResult, uid=$uid)"
    }
}
