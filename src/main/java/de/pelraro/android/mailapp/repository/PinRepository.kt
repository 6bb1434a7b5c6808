/*
 * Keeps the PIN lock state in a single in-memory PinModel. That model is loaded from a serialized
 * file in the app's private storage when the singleton is built. It is written back to the file
 * after each change to the model, and the read methods use only the in-memory copy. Switching
 * protection on or off also refreshes widgets through the update use case. Biometric support is
 * probed from the device, while the flag for whether biometric unlock is enabled lives separately
 * in shared preferences.
 */
package de.pelraro.android.mailapp.repository

import android.app.KeyguardManager
import android.content.Context.KEYGUARD_SERVICE
import android.content.pm.PackageManager
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.model.BiometricType
import de.pelraro.android.mailapp.model.PinModel
import de.pelraro.android.mailapp.usecases.UpdateWidgetUseCase
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PinRepository @Inject constructor(
    private val updateWidgetUseCase: UpdateWidgetUseCase
) {

    /**
     * Replaced in init by getPinSettings, which itself falls back to a fresh PinModel when no file
     * exists or reading fails.
     */
    private var pinModel: PinModel = PinModel()

    init {
        // Reads the file during construction, so the first injection does file I/O on whichever
        // thread creates the singleton.
        pinModel = getPinSettings()
    }

    fun isPinProtectionActive(): Boolean {

        return pinModel.isPinProtectionActive
    }

    fun setPinProtectionActive(active: Boolean) {
        pinModel.isPinProtectionActive = active
        savePinSettings(pinModel)
        // Only this setter refreshes widgets; changes to the PIN or to the attempt counter do not.
        updateWidgetUseCase()
    }

    fun resetPinInputAttempts() {
        pinModel.resetPinInputAttempts()
        savePinSettings(pinModel)
    }

    fun increasePinInputAttempts() {
        pinModel.increasePinInputAttempts()
        savePinSettings(pinModel)
    }

    fun getPinInputAttempts(): Int {
        return pinModel.getPinInputAttempts()
    }

    fun setPin(pin: String?) {
        pinModel.pin = pin
        savePinSettings(pinModel)
    }

    fun checkPin(pin: String): Boolean {
        // Plain string equality with the stored value: when no PIN is stored (null), no input
        // matches.
        return pin == pinModel.pin
    }

    //Check if biometric authentication is possible on device.
    fun checkForBiometrics(): BiometricType {
        val context = MailApp.getInstance().applicationContext
        // Below API 29 the check only looks at fingerprint hardware and a secure keyguard. From
        // API 29 on, BiometricManager decides whether authentication is possible.
        return if (Build.VERSION.SDK_INT < 29) {
            val keyguardManager = context.getSystemService(
                KEYGUARD_SERVICE
            ) as KeyguardManager
            val packageManager = context.packageManager
            val hasFingerPrintOption = packageManager.hasSystemFeature(
                PackageManager.FEATURE_FINGERPRINT
            )
            val textsId: BiometricType = if (!hasFingerPrintOption) {
                BiometricType.NONE
            } else {
                BiometricType.FINGERPRINT
            }
            // Without a secure lock screen the result is NONE, even when fingerprint hardware
            // exists.
            if (!keyguardManager.isKeyguardSecure) {
                BiometricType.NONE
            } else {
                textsId
            }
        } else {
            val hasFaceIDOption = context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_FACE
            )
            val hasFingerPrintOption = context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_FINGERPRINT
            )
            var availableBiometricTypes: BiometricType = BiometricType.BOTH
            if (hasFaceIDOption && hasFingerPrintOption) {
                availableBiometricTypes =
                    BiometricType.BOTH
            } else if (hasFaceIDOption) {
                availableBiometricTypes =
                    BiometricType.FACEID
            } else if (hasFingerPrintOption) {
                availableBiometricTypes =
                    BiometricType.FINGERPRINT
            }
            val biometricManager = BiometricManager.from(context)
            val canAuthenticate = biometricManager.canAuthenticate(BIOMETRIC_WEAK)
            val canAuthenticateStrong =
                biometricManager.canAuthenticate(BIOMETRIC_STRONG)
            // Weak is checked first; success for strong alone also returns the hardware-based
            // type, and NONE is returned only when both checks fail.
            if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
                availableBiometricTypes
            } else if (canAuthenticateStrong == BiometricManager.BIOMETRIC_SUCCESS) {
                availableBiometricTypes
            } else BiometricType.NONE
        }
    }

    private fun savePinSettings(pinModel: PinModel) {
        val context = MailApp.getInstance()
        // The same file name is used in getPinSettings; if the two differ, saved settings are
        // never read back.
        val file = context.getFileStreamPath("AccountPinCache")
        var oos: ObjectOutputStream? = null
        var fos: FileOutputStream? = null
        try {
            // createNewFile is tried only when the file is missing; if it returns false, nothing
            // is written and no error is raised.
            if (file.exists() || file.createNewFile()) {
                fos = FileOutputStream(file)
                oos = ObjectOutputStream(fos)
                oos.writeObject(pinModel)
            }
        } catch (e: Exception) {
            // Failures are only printed. The in-memory model keeps the new value, so memory and
            // file can differ until the next successful save.
            e.printStackTrace()
        } finally {
            oos?.close()
            // fos is closed separately so it is released even when constructing the
            // ObjectOutputStream failed and oos is still null.
            fos?.close()
        }
    }

    private fun getPinSettings(): PinModel {
        var pinModel = PinModel()
        try {
            val context = MailApp.getInstance()
            val file = context.getFileStreamPath("AccountPinCache")
            if (file.exists()) {
                // use closes both streams. A file holding another type makes the cast throw, and
                // the catch then leaves the fresh default model in place.
                FileInputStream(file).use { fis ->
                    ObjectInputStream(fis).use { ois ->
                        pinModel = ois.readObject() as PinModel
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pinModel
    }

    fun setBiometricUnlockActive(enabled: Boolean) {
        // Stored in shared preferences under use_touch_id rather than in the PinModel file, so
        // savePinSettings does not cover it.
        MailApp.getInstance()
            .prefs
            .edit().putBoolean("use_touch_id", enabled).apply()
    }

    fun isBiometricUnlockActive(): Boolean {
        // Returns false when the key has never been written.
        return MailApp.getInstance().prefs.getBoolean("use_touch_id", false)
    }
}
