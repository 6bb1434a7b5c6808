/*
 * Binds to an OpenPGP provider service and decrypts mail text or attachment bytes through it.
 * bindToPGPservice must run first, because decrypt dereferences api, and api is only set once the
 * connection's onBound callback fires. decryptAndVerify and decryptFile differ only in how they
 * supply bytes and which request code they use. Both go through decrypt, which tags the caller's
 * intent and runs the call asynchronously. Success and error results reach the callback as a
 * PGPDecryptionEvent, while a needed user interaction goes to the PGPListener instead. isEncrypted
 * and isSigned detect ASCII-armored blocks by regex.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import de.pelraro.android.mailapp.mails.list.model.DecryptionStatus
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.regex.Pattern
import org.openintents.openpgp.OpenPgpError
import org.openintents.openpgp.IOpenPgpService2
import org.openintents.openpgp.util.OpenPgpApi
import org.openintents.openpgp.util.OpenPgpServiceConnection

object PGP {
    /**
     * The lazy prefix, the trailing .* and DOTALL let matches() accept a whole message that
     * contains an armored block anywhere, including across line breaks.
     */
    private val PGP_ENCRYPTED = Pattern.compile(
        ".*?(-----BEGIN PGP MESSAGE-----.*?-----END PGP MESSAGE-----).*",
        Pattern.DOTALL
    )
    /**
     * Matches only when the signed-message header, the signature start and the signature end
     * appear in that order.
     */
    private val PGP_SIGNED = Pattern.compile(
        ".*?(-----BEGIN PGP SIGNED MESSAGE-----" +
                ".*?-----BEGIN PGP SIGNATURE-----" +
                ".*?-----END PGP SIGNATURE-----).*",
        Pattern.DOTALL
    )

    const val ENCRYPTION_BEGIN = "-----BEGIN PGP MESSAGE-----"
    const val ENCRYPTION_END = "-----END PGP MESSAGE-----"
    const val SIGNATURE_BEGIN = "-----BEGIN PGP SIGNED MESSAGE-----"
    const val SIGNATURE_END = "-----END PGP SIGNATURE-----"

    /**
     * These codes are carried in each PGPDecryptionEvent and passed to userInterAction, so the
     * caller can tell which operation a result belongs to.
     */
    const val REQUEST_CODE_ENCRYPT_ATTACHMENT = 8811
    const val REQUEST_CODE_DECRYPT_ATTACHMENT = 7713
    const val REQUEST_CODE_DECRYPT_AND_VERIFY = 9913
    const val REQUEST_CODE_DETACHED_SIGN = 9916

    /**
     * Extra key under which decrypt stores the uid in the request intent.
     */
    const val PGP_UID = "pgp_uid"

    /**
     * This is a lateinit property, so calling unbind or getmServiceConnection before
     * bindToPGPservice throws UninitializedPropertyAccessException.
     */
    private lateinit var mServiceConnection: OpenPgpServiceConnection

    /**
     * Stays null until onBound runs asynchronously after binding.
     */
    private var api: OpenPgpApi? = null

    fun bindToPGPservice(
        activity: Context,
    ) {
        // The connection and the API both use the application context.
        val appContext = activity.applicationContext
        // Binds to a fixed provider package.
        mServiceConnection = OpenPgpServiceConnection(
            appContext,
            "org.sufficientlysecure.keychain",
            object : OpenPgpServiceConnection.OnBound {
                override fun onBound(service: IOpenPgpService2) {
                    // Takes the service from the connection rather than from the callback
                    // parameter.
                    api = OpenPgpApi(appContext, mServiceConnection.service)
                }

                // Binding errors are ignored, so api keeps its previous value, null if never
                // bound.
                override fun onError(e: Exception) {
                }
            })

        // Catches Error as well as Exception, so a binding failure only logs a stack trace.
        try {
            mServiceConnection.bindToService()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    fun unbindFromPGPservice() {
        try {
            mServiceConnection.unbindFromService()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getmServiceConnection(): OpenPgpServiceConnection = mServiceConnection

    fun decryptAndVerify(
        data: Intent,
        text: String,
        uid: String,
        keyListener: PGPListener,
        callback: ((PGPDecryptionEvent) -> Unit)
    ) {
        // Kotlin's toByteArray encodes the text as UTF-8.
        decrypt(data, text.toByteArray(), REQUEST_CODE_DECRYPT_AND_VERIFY, uid, keyListener , callback)
    }

    fun decryptFile(
        data: Intent,
        bytes: ByteArray,
        uid: String,
        keyListener: PGPListener,
        callback: ((PGPDecryptionEvent) -> Unit)
    ) {
        decrypt(data, bytes, REQUEST_CODE_DECRYPT_ATTACHMENT, uid, keyListener, callback)
    }

    private fun decrypt(data: Intent, bytes: ByteArray, requestCode: Int, uid: String, keyListener: PGPListener, callback: ((PGPDecryptionEvent) -> Unit)) {
        // Overwrites the action on the caller's intent. The same intent can therefore be passed
        // again after user interaction, with the uid re-added.
        data.action = OpenPgpApi.ACTION_DECRYPT_VERIFY
        data.putExtra(PGP_UID, uid)
        val encryptedInputStream: InputStream = ByteArrayInputStream(bytes)
        // The service fills this buffer, and it is read only on success.
        val decryptedOutputStream = ByteArrayOutputStream()
        // Throws a NullPointerException if the service has not bound yet.
        api!!.executeApiAsync(
            data,
            encryptedInputStream,
            decryptedOutputStream
        ) { result ->
            when (result.getIntExtra(
                OpenPgpApi.RESULT_CODE,
                OpenPgpApi.RESULT_CODE_ERROR
            )) {
                OpenPgpApi.RESULT_CODE_SUCCESS -> {
                    val ostream = decryptedOutputStream.toByteArray()
                    callback(
                        PGPDecryptionEvent(
                            requestCode = requestCode,
                            status = DecryptionStatus.SUCESSFUL,
                            bytes = ostream,
                            decryptionResult = result.getParcelableExtra(OpenPgpApi.RESULT_DECRYPTION),
                            signatureResult = result.getParcelableExtra(OpenPgpApi.RESULT_SIGNATURE),
                            uid = uid
                        )
                    )
                }
                // The callback is not invoked here. The listener receives the PendingIntent
                // together with the request code.
                OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED -> {
                    val pi = result.getParcelableExtra<PendingIntent>(OpenPgpApi.RESULT_INTENT)
                    keyListener.userInterAction(requestCode, pi)

                }
                // A failure event has null bytes but still carries whatever decryption and
                // signature results the service returned.
                OpenPgpApi.RESULT_CODE_ERROR -> {
                    callback(
                        PGPDecryptionEvent(
                            requestCode = requestCode,
                            status = DecryptionStatus.FAILED,
                            bytes = null,
                            decryptionResult = result.getParcelableExtra(OpenPgpApi.RESULT_DECRYPTION),
                            signatureResult = result.getParcelableExtra(OpenPgpApi.RESULT_SIGNATURE),
                            uid = uid
                        )
                    )

                    val error: OpenPgpError? = result.getParcelableExtra(OpenPgpApi.RESULT_ERROR)
                }
            }
        }
    }

    /**
     * A null message returns false.
     */
    fun isEncrypted(message: String?) = message != null && PGP_ENCRYPTED.matcher(message).matches()
    fun isSigned(message: String?) = message != null && PGP_SIGNED.matcher(message).matches()
}
