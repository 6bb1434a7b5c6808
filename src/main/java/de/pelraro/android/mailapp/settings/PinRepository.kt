/*
 * Keeps a four-digit PIN lock for the app and runs the PIN entry screen. A PinModel is read from
 * the "AccountPinCache" file when the class is built, and the whole file is rewritten after every
 * change to the PIN, the protection flag or the attempt counter. onResume wires the keypad, resets
 * the entry state and may start a biometric prompt. Each digit tap goes to onNumberClicked, which
 * in SET mode collects the PIN twice and otherwise compares it with the stored PIN. A correct PIN
 * or a biometric match goes through authorized, which clears the input, resets the attempt counter
 * and notifies each registered AuthorizationListener once.
 */
package de.pelraro.android.mailapp.settings

import android.app.KeyguardManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.FragmentInputPinBinding
import de.pelraro.android.mailapp.login.AccountRepository
import de.pelraro.android.mailapp.mails.ogury.AdManager
import de.pelraro.android.mailapp.widget.WidgetProvider
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * One instance holds both the saved PIN settings and the entry state. The entry state belongs to
 * whichever binding was last passed to onResume.
 */
class PinRepository @Inject constructor(
    private val accountRepository: AccountRepository) {
    /**
     * Replaced only in init. The setters below change it and then save it to disk at once.
     */
    private var pinModel: PinModel
    /**
     * Set by setupLayout and read by onNumberClicked to choose between setting a new PIN and
     * checking the stored one. Reading it before the first onResume throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMode: PinMode
    /**
     * While true, pinActive returns false and no lock is shown. onResume clears it at the first
     * resume that skips the lock. The accessors below all read or write this one field.
     */
    @set:JvmName("pinProtectionPaused")
    var pinProtectionPaused: Boolean = false
    /**
     * Enabled as soon as a digit is typed and disabled again by resetAnimated.
     */
    @set:JvmName("resetButton")
    var resetButton: MenuItem? = null

    fun setPinProtectionPaused(paused: Boolean) {
        pinProtectionPaused = paused
    }
    var isPinProtectionPaused: Boolean get() = pinProtectionPaused
        @JvmName("isPinProtectionPaused") set(paused) { pinProtectionPaused = paused }

    fun setResetButton(button: MenuItem?) {
        resetButton = button
    }

    /**
     * The digits typed in the first row of dots, or the only row when checking a PIN.
     */
    private var pin = ""
    /**
     * The second entry in SET mode, which must equal pin.
     */
    private var pinRepeat = ""
    /**
     * Number of digits in the row being filled, from 0 to 4. It drops back to 0 when entry moves
     * from the first row to the second.
     */
    private var digitsSet = 0
    /**
     * True while the second row is being filled in SET mode.
     */
    private var repeat = false
    /**
     * True while the flipper shows an error page. The next digit switches back to page 0.
     */
    private var error = false
    /**
     * Each listener is called once on the next unlock and then removed by the lambda built in
     * onResume.
     */
    private val authorizationListeners = ArrayList<AuthorizationListener>()
    /**
     * Both prompt fields are filled only when biometric unlock is enabled in the preferences and
     * the device reports it as available.
     */
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    /**
     * A missing file gives a fresh PinModel. Any read or cast failure also falls back to a fresh
     * model, and the next save overwrites the file with that model.
     */
    init {
        pinModel = try {
            val pinDataFile = MailApp.getInstance().getFileStreamPath("AccountPinCache")
            if (pinDataFile.exists()) ObjectInputStream(
                FileInputStream(pinDataFile)
            ).use { objectInputStream ->
                objectInputStream.readObject() as PinModel
            }
            else PinModel()
        } catch (e: Exception) {
            e.printStackTrace()
            PinModel()
        }
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays while protection is
     * on. This must be called again after the protection flag changes, because the window keeps
     * its flags.
     */
    fun setupWindow(window: Window) {
        if (isPinProtectionActive()) window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Prepares the binding for a new entry. It sets slide-left animations for moving forward and
     * shows the enter-PIN prompt, then binds the keypad and the back key to the shared state.
     */
    private fun setupLayout(
        activity: MainActivity,
        contentView: FragmentInputPinBinding,
        mode: PinMode,
        callback: (() -> Unit)?,
        setOnAuthorized: () -> Unit
    ) {
        mMode = mode
        activity.hideKeyboard()
        contentView.flipper.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_left_in)
        contentView.flipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_left_out)
        contentView.pinText.text = MailApp.get(R.string.pin_enter)

        // Each key's tag holds its digit, and toString turns that tag into the text appended to
        // the PIN.
        val numberListener: (View) -> Unit = {
            onNumberClicked(activity, contentView, it.tag.toString(), callback, setOnAuthorized)
        }

        contentView.pinNumber0.setOnClickListener(numberListener)
        contentView.pinNumber1.setOnClickListener(numberListener)
        contentView.pinNumber2.setOnClickListener(numberListener)
        contentView.pinNumber3.setOnClickListener(numberListener)
        contentView.pinNumber4.setOnClickListener(numberListener)
        contentView.pinNumber5.setOnClickListener(numberListener)
        contentView.pinNumber6.setOnClickListener(numberListener)
        contentView.pinNumber7.setOnClickListener(numberListener)
        contentView.pinNumber8.setOnClickListener(numberListener)
        contentView.pinNumber9.setOnClickListener(numberListener)

        // Removes the last digit from the row being filled. For example, with pin "123" and
        // digitsSet 3, one tap leaves "12" and fills two dots.
        contentView.pinBack.setOnClickListener {
            digitsSet--
            if (repeat) {
                pinRepeat = pinRepeat.substring(0, digitsSet)
                setRepeatDigits(contentView, digitsSet)
            } else {
                // Only the first row clamps at zero. With digitsSet already 0, it stays 0 and pin
                // stays empty.
                if (digitsSet < 0) digitsSet = 0
                pin = pin.substring(0, digitsSet)
                setPinDigits(contentView, digitsSet)
            }
            // Hides the back key once its row is empty.
            if (digitsSet == 0) {
                contentView.pinBack.visibility = View.GONE
            }
        }

        // The entry state is reset after the listeners are bound. A fresh screen therefore always
        // starts at the first row with no error showing.
        pin = ""
        repeat = false
        pinRepeat = ""
        digitsSet = 0
        error = false
        contentView.pinBack.visibility = View.GONE

        // Clears any message left by an earlier biometric error before a new prompt may start.
        contentView.fingerprint.text = ""
        setupBiometricUnlock(activity, contentView, setOnAuthorized)
    }
    /**
     * Decides which biometric options to offer and, when a binding is given, shows or hides the
     * face and fingerprint icons. The result starts as BOTH, and if the device has neither feature
     * it stays BOTH until the canAuthenticate check below.
     */
    internal fun checkForBiometrics(activity: MainActivity, inputPinBinding: FragmentInputPinBinding? = null): BiometricType {
        var result = BiometricType.BOTH

        // Below Android 10 only the fingerprint sensor and a secure keyguard are checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            inputPinBinding?.faceIcon?.visibility = View.GONE
            val keyguardManager =
                MailApp.getInstance().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val packageManager =
                MailApp.getInstance().packageManager
            // On these versions a device with a fingerprint sensor but no secure lock screen still
            // returns NONE, while its fingerprint icon stays visible.
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                result = BiometricType.NONE
                inputPinBinding?.fingerprintIcon?.visibility = View.GONE
            } else {
                result = BiometricType.FINGERPRINT
                inputPinBinding?.fingerprintIcon?.visibility = View.VISIBLE
            }
            if (!keyguardManager.isKeyguardSecure) {
                result = BiometricType.NONE
            }
        } else {
            // The face and fingerprint checks only ask whether the hardware feature exists, not
            // whether anything is enrolled.
            val hasFacePermission =
                MailApp.getInstance().packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
            val hasFingerprintPermission = MailApp.getInstance().packageManager.hasSystemFeature(
                PackageManager.FEATURE_FINGERPRINT
            )
            if (hasFacePermission && hasFingerprintPermission) {
                result = BiometricType.BOTH
                inputPinBinding?.fingerprintIcon?.visibility = View.VISIBLE
                inputPinBinding?.faceIcon?.visibility = View.VISIBLE
            } else if (hasFacePermission) {
                result = BiometricType.FACEID
                inputPinBinding?.fingerprintIcon?.visibility = View.GONE
                inputPinBinding?.faceIcon?.visibility = View.VISIBLE
            } else if (hasFingerprintPermission) {
                result = BiometricType.FINGERPRINT
                inputPinBinding?.fingerprintIcon?.visibility = View.VISIBLE
                inputPinBinding?.faceIcon?.visibility = View.GONE
            }
            val biometricMgr = BiometricManager.from(activity)
            val isWeakAvailable = biometricMgr.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK
            )
            val isStrongAvailable = biometricMgr.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            // The final word goes to BiometricManager. For example, a fingerprint-only device with
            // no enrolled finger fails both checks, so the result is NONE even though its icon was
            // just made visible.
            if (isWeakAvailable != BiometricManager.BIOMETRIC_SUCCESS &&
                isStrongAvailable != BiometricManager.BIOMETRIC_SUCCESS
            ) {
                result = BiometricType.NONE
            }
        }
        return result
    }

    /**
     * Handles one key press and acts when a row reaches four digits. Digits typed after an error
     * start a new row from the first position.
     */
    private fun onNumberClicked(
        activity: MainActivity,
        contentView: FragmentInputPinBinding,
        digit: String,
        callback: (() -> Unit)?,
        setOnAuthorized: () -> Unit
    ) {
        // The back key appears and the reset menu item is enabled from the first digit on.
        digitsSet++
        contentView.pinBack.visibility = View.VISIBLE
        resetButton?.isEnabled = true

        if (error) {
            contentView.flipper.displayedChild = 0
            contentView.flipper.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_left_in)
            contentView.flipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_left_out)
            error = false
        }
        if (repeat) {
            pinRepeat = pinRepeat + digit
            setRepeatDigits(contentView, digitsSet)
        } else {
            pin = pin + digit
            setPinDigits(contentView, digitsSet)
        }

        // In SET mode, typing 1234 moves to the second row with digitsSet back at 0. Typing 1234
        // again saves the PIN, turns protection on and calls callback. Typing 1243 instead shows
        // error page 2 and starts over from the first row.
        if (digitsSet == 4) {
            if (repeat) {
                if (pinRepeat == pin) {
                    setPin(pin)
                    setPinProtectionActive(true)
                    callback?.invoke()
                } else {
                    setError(contentView, 2)
                }
            } else if (mMode == PinMode.SET) {
                contentView.pinBack.visibility = View.GONE
                repeat = true
                digitsSet = 0
                contentView.flipper.showNext()
            } else {
                // The attempt counter is raised and saved before the comparison, so it survives a
                // restart. After two earlier misses a third miss makes it 3 and logs out. A
                // correct PIN resets it to 0 through authorized.
                increasePinInputAttempts()
                val correctPin = checkPin(pin)
                if (this.pinModel.getPinInputAttempts() == 3 && !correctPin) {
                    forceLogout(activity)
                } else if (correctPin) {
                    authorized(contentView, setOnAuthorized)
                } else {
                    setError(contentView, 3)
                }
            }
        }
    }

    /**
     * Runs in the activity's lifecycleScope, so the work stops if the activity is destroyed. The
     * attempt counter is reset after logout so the next entry starts from zero.
     */
    private fun forceLogout(activity: MainActivity) {
        activity.lifecycleScope.launch {
            accountRepository.logoutAll()
            resetPinInputAttempts()
            // The dialog cannot be cancelled. The OK button shows the root layout again and opens
            // the login screen.
            AlertDialog.Builder(activity)
                .setTitle(MailApp.get(R.string.pin_reset_dialog_title))
                .setMessage(MailApp.get(R.string.pin_reset_dialog_message))
                .setCancelable(false)
                .setPositiveButton(
                    MailApp.get(R.string.ok)
                ) { _: DialogInterface, _: Int ->
                    activity.binding.rootLayout.visibility = View.VISIBLE
                    activity.gotoLogin(true)
                }
                .create()
                .show()
        }
    }

    /**
     * Jumps straight to the given flipper page, because null animations make the switch instant.
     * It then clears both rows and returns to the first entry, so in SET mode both entries must be
     * typed again.
     */
    private fun setError(contentView: FragmentInputPinBinding, index: Int) {
        contentView.pinBack.visibility = View.GONE
        contentView.flipper.inAnimation = null
        contentView.flipper.outAnimation = null
        contentView.flipper.displayedChild = index
        digitsSet = 0
        setPinDigits(contentView, digitsSet)
        setRepeatDigits(contentView, digitsSet)
        error = true
        repeat = false
        pin = ""
        pinRepeat = ""
    }

    /**
     * If the second row is showing, it slides back right to page 0. It then restores the
     * slide-left animations for the next forward move and clears all entry state.
     */
    fun resetAnimated(activity: MainActivity, inputPinBinding: FragmentInputPinBinding) {
        inputPinBinding.pinBack.visibility = View.GONE
        setPinDigits(inputPinBinding, 0)
        setRepeatDigits(inputPinBinding, 0)

        if (repeat) {
            inputPinBinding.flipper.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_right_in)
            inputPinBinding.flipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_right_out)
            inputPinBinding.flipper.displayedChild = 0
        }
        inputPinBinding.flipper.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_left_in)
        inputPinBinding.flipper.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.push_left_out)

        error = false
        digitsSet = 0
        repeat = false
        pin = ""
        pinRepeat = ""

        resetButton?.isEnabled = false
    }

    /**
     * Fills the first digits dots of the first row and clears the rest. Values outside 0 to 4
     * leave the dots unchanged.
     */
    private fun setPinDigits(contentView: FragmentInputPinBinding, digits: Int) {
        when(digits) {
            0 ->
            {
                contentView.pinLayout.pin1.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinLayout.pin2.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinLayout.pin3.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            1 -> {
                contentView.pinLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin2.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinLayout.pin3.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            2 -> {
                contentView.pinLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin2.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin3.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            3 -> {
                contentView.pinLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin2.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin3.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            4 -> {
                contentView.pinLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin2.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin3.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinLayout.pin4.setImageResource(R.drawable.ic_pin_filled)
            }
        }
    }

    /**
     * The same dot display as setPinDigits, but for the second row used when repeating a new PIN.
     */
    private fun setRepeatDigits(contentView: FragmentInputPinBinding, digits: Int) {
        when(digits) {
            0 ->
            {
                contentView.pinRepeatLayout.pin1.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinRepeatLayout.pin2.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinRepeatLayout.pin3.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinRepeatLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            1 -> {
                contentView.pinRepeatLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin2.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinRepeatLayout.pin3.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinRepeatLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            2 -> {
                contentView.pinRepeatLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin2.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin3.setImageResource(R.drawable.ic_pin_clear)
                contentView.pinRepeatLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            3 -> {
                contentView.pinRepeatLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin2.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin3.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin4.setImageResource(R.drawable.ic_pin_clear)
            }
            4 -> {
                contentView.pinRepeatLayout.pin1.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin2.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin3.setImageResource(R.drawable.ic_pin_filled)
                contentView.pinRepeatLayout.pin4.setImageResource(R.drawable.ic_pin_filled)
            }
        }
    }

    /**
     * A plain string comparison with the PIN held in the loaded model.
     */
    private fun checkPin(enteredPin: String): Boolean {
        return enteredPin == pinModel.getPin()
    }

    /**
     * Shared by the PIN path and the biometric success callback. Both therefore reset the saved
     * attempt counter before onAuthorized runs.
     */
    internal fun authorized(inputPinBinding: FragmentInputPinBinding, onAuthorized: () -> Unit) {
        pin = ""
        repeat = false
        pinRepeat = ""
        inputPinBinding.fingerprint.text = ""
        digitsSet = 0
        setPinDigits(inputPinBinding, digitsSet)
        resetPinInputAttempts()
        onAuthorized()
    }

    /**
     * Runs only when the "use_touch_id" preference is true, and it defaults to false. When
     * checkForBiometrics also finds an option, the prompt opens at once on every setup, and
     * tapping the fingerprint icon opens it again.
     */
    private fun setupBiometricUnlock(
        activity: MainActivity,
        contentView: FragmentInputPinBinding,
        setOnAuthorized: () -> Unit
    ) {
        val useFingerprint = MailApp.getInstance().prefs.getBoolean("use_touch_id", false)
        contentView.fingerprintIcon.visibility = if (useFingerprint) View.VISIBLE else View.INVISIBLE
        if (useFingerprint &&
            checkForBiometrics(activity, contentView) != BiometricType.NONE
        ) {

            val executor = ContextCompat.getMainExecutor(activity)
            this.biometricPrompt = BiometricPrompt(
                activity, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // Errors arrive here, and with BiometricPrompt that includes closing the
                    // prompt with the use-PIN button. The message is shown in the fingerprint
                    // label while the keypad stays usable.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        contentView.fingerprint.text = errString
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        authorized(contentView, setOnAuthorized)
                    }
                })

            this.promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(MailApp.get(R.string.unlock_bio_title))
                .setConfirmationRequired(false)
                .setNegativeButtonText(MailApp.get(R.string.use_pin))
                .build()

            contentView.fingerprintIcon.setOnClickListener {
                biometricPrompt!!.authenticate(promptInfo!!)
            }

            biometricPrompt!!.authenticate(promptInfo!!)
        } else {
            contentView.fingerprintIcon.visibility = View.GONE
        }
    }

    /**
     * A lock is needed only when protection is on, not paused, and AdManager reports no
     * interstitial as visible.
     */
    fun pinActive(): Boolean {
        val ogurySdkFullscreenVisible = AdManager.getInterstitialVisible()
        return isPinProtectionActive() && !pinProtectionPaused && !ogurySdkFullscreenVisible
    }

    fun onResume(
        activity: MainActivity,
        mode: PinMode,
        inputPinBinding: FragmentInputPinBinding,
        onShow: () -> Unit,
        onPinSet: (() -> Unit)? = null
    ) {
        // Calls each waiting listener once and removes it through the iterator, so a listener must
        // register again to hear about a later unlock.
        val setOnAuthorized = {
            val iterator: MutableIterator<AuthorizationListener> =
                authorizationListeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                listener.onAuthorized()
                iterator.remove()
            }
        }
        // The layout is reset on every resume, even when no lock will be shown.
        setupLayout(activity, inputPinBinding, mode, onPinSet, setOnAuthorized)

        // The lock is shown only when at least one account is logged in. Otherwise a pause is
        // cleared, so a pause skips the lock for just one such resume.
        if (pinActive() && !accountRepository.getLoggedInAccounts().isEmpty()) {
            onShow()
        } else if (pinProtectionPaused) pinProtectionPaused = false
    }

    fun addAuthorizationListener(listener: AuthorizationListener) {
        authorizationListeners.add(listener)
    }

    fun removeAuthorizationListener(listener: AuthorizationListener) {
        authorizationListeners.remove(listener)
    }

    /**
     * After saving the flag, sends APPWIDGET_UPDATE with every WidgetProvider widget id, so the
     * widgets redraw for the new state.
     */
    fun setPinProtectionActive(active: Boolean) {
        pinModel.setPinProtectionActive(active)
        savePinSettings()

        val context = MailApp.getInstance().applicationContext
        val intent = Intent(context, WidgetProvider::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetComponent = ComponentName(context, WidgetProvider::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        context.sendBroadcast(intent)
    }

    /**
     * Each of these setters changes the model and then saves the whole file right away.
     */
    fun resetPinInputAttempts() {
        pinModel.resetPinInputAttempts()
        savePinSettings()
    }

    private fun increasePinInputAttempts() {
        pinModel.increasePinInputAttempts()
        savePinSettings()
    }

    fun setPin(pin: String) {
        pinModel.setPin(pin)
        savePinSettings()
    }

    /**
     * If the file cannot be created, the method returns without saving. Write errors are only
     * printed, so the file can fall behind the in-memory model.
     */
    private fun savePinSettings() {
        try {
            val file = MailApp.getInstance().getFileStreamPath("AccountPinCache")
            if (!file.exists()) {
                val success = file.createNewFile()
                if (!success) return
            }

            ObjectOutputStream(FileOutputStream(file)).use { objectOutputStream ->
                objectOutputStream.writeObject(this.pinModel)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Java callers see this property's getter as pinProtectionActive(). It reads the same model
     * flag as the function below.
     */
    val isPinProtectionActive: Boolean @JvmName("pinProtectionActive") get() = isPinProtectionActive()

    fun isPinProtectionActive(): Boolean {
        return pinModel.isPinProtectionActive()
    }

    /**
     * Implemented by callers that wait for the next unlock, whether by PIN or biometrics.
     */
    interface AuthorizationListener {
        fun onAuthorized()
    }
}
