/*
 * Drives a four-digit PIN pad in three modes: checking the stored PIN, setting a new one with a
 * repeat entry, and removing protection by entering the current one. Digit actions append to one
 * of two in-memory buffers, update bound observables for the dot images and back button, and push
 * PinNotifications to the screen; on the fourth digit the mode decides the outcome through
 * PinRepository. onEnterSetOrUnset or onEnterCheck must run first to pick the mode. Too many wrong
 * PINs clear account data and force a logout, while biometric settings and a pause flag decide
 * whether the check screen and prompt appear.
 */
package de.pelraro.android.mailapp.viewmodel

import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.BiometricType
import de.pelraro.android.mailapp.model.PinMode
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.repository.PinRepository
import de.pelraro.android.mailapp.settings.PinNotifications
import de.pelraro.android.mailapp.utilities.MyLog
import de.pelraro.android.mailapp.viewstate.InputPinViewState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class InputPinViewModel @Inject constructor(
    private val pinRepository: PinRepository,
    private val accountRepository: AccountRepository,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<InputPinViewState, PinNotifications>(useCaseExecutorProvider) {
    override fun initialState(): InputPinViewState = InputPinViewState()
    private var authorizationListener: AuthorizationListener? = null

    /**
     * Chosen by onEnterSetOrUnset or onEnterCheck; if a fourth digit arrives before either has
     * run, reading this lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var mMode: PinMode
    /**
     * Changed only through setPinProtectionPaused, and only while protection is active; while
     * true, onEnterCheck skips the PIN layout and onStartBiometricPromptAction sends no prompt.
     */
    private var pinProtectionPaused = false
    var startupPinProtectionShown = false
    /**
     * True during the second, confirming entry in SET mode; it routes digits and back presses to
     * validatePin instead of pin.
     */
    private var validating = false

    /**
     * This flag and faceUnlockAvailable are recomputed in onEnterCheck from the stored biometric
     * setting and the device's BiometricType.
     */
    val fingerPrintUnlockAvailable = ObservableBoolean(false)

    val faceUnlockAvailable = ObservableBoolean(false)

    /**
     * One drawable per dot, switched between clear and filled by setPinDigits.
     */
    val pinDigit1ImageResource = ObservableInt(R.drawable.ic_pin_clear)
    val pinDigit2ImageResource = ObservableInt(R.drawable.ic_pin_clear)
    val pinDigit3ImageResource = ObservableInt(R.drawable.ic_pin_clear)
    val pinDigit4ImageResource = ObservableInt(R.drawable.ic_pin_clear)
    /**
     * Holds a string resource id: pin_choose when setting a new PIN, otherwise pin_enter.
     */
    val pinInfoText: ObservableField<Int> = ObservableField(R.string.pin_enter)
    val pinBackActionVisible = ObservableBoolean(false)

    /**
     * pin holds the first or only entry, and validatePin holds the repeat entry while validating
     * is true.
     */
    private var pin = ""
    private var validatePin = ""

    fun setAuthorizationListener(listener: AuthorizationListener) {
        authorizationListener = listener
    }

    fun isPinProtectionActive(): Boolean =
        pinRepository.isPinProtectionActive()

    /**
     * Ignored while protection is inactive, so a pause then has no effect; an accepted change is
     * logged with its reason as a PinProtection event.
     */
    fun setPinProtectionPaused(paused: Boolean, reason: String) {
        if (isPinProtectionActive()) {
            pinProtectionPaused = paused
            MyLog.logEvent(
                "PinProtection",
                bundleOf(
                    "state" to "PinRepository::pinProtectionPaused",
                    "value" to paused,
                    "reason" to reason
                )
            )
        }
    }

    /**
     * Each digit key passes its character to onNumberClicked; digits are kept as a string, so a
     * leading 0 is preserved.
     */
    fun onPinNumber0Action() =
        onNumberClicked("0")

    fun onPinNumber1Action() =
        onNumberClicked("1")

    fun onPinNumber2Action() =
        onNumberClicked("2")

    fun onPinNumber3Action() =
        onNumberClicked("3")

    fun onPinNumber4Action() =
        onNumberClicked("4")

    fun onPinNumber5Action() =
        onNumberClicked("5")

    fun onPinNumber6Action() =
        onNumberClicked("6")

    fun onPinNumber7Action() =
        onNumberClicked("7")

    fun onPinNumber8Action() =
        onNumberClicked("8")

    fun onPinNumber9Action() =
        onNumberClicked("9")

    /**
     * Drops the last digit of whichever buffer is active. Example: pin "123" has length 3 and
     * becomes "12", the count becomes 2, two dots stay filled and the back button stays visible.
     */
    fun onPinBackAction() {
        var currentInputLength = if (validating) {
            val length = validatePin.length
            if (length > 0) {
                validatePin = validatePin.substring(startIndex = 0, endIndex = length - 1)
            }
            length
        } else {
            val length = pin.length
            if (length > 0) {
                pin = pin.substring(startIndex = 0, endIndex = length - 1)
            }
            length
        }
        // Length before removal, minus the removed digit
        currentInputLength--

        pinBackActionVisible.set(currentInputLength > 0)

        // On an empty buffer nothing is removed and the count drops to -1: the back button hides,
        // setPinDigits clears every dot, and the notification carries -1.
        setPinDigits(currentInputLength)
        notify(PinNotifications.PinDigitEnteredNotification(currentInputLength, validating))
    }

    /**
     * Appends one digit and, when the active buffer reaches four, settles the entry according to
     * mMode; the back button and reset are enabled on every press.
     */
    private fun onNumberClicked(digit: String) {
        pinBackActionVisible.set(true)
        notify(PinNotifications.PinResetEnabledNotification(true, validating))

        val currentInputLength = if (validating) {
            validatePin += digit
            validatePin.length
        } else {
            pin += digit
            pin.length
        }
        setPinDigits(currentInputLength)
        notify(PinNotifications.PinDigitEnteredNotification(currentInputLength, validating))

        // Only an exact length of 4 triggers evaluation; every branch below empties or switches
        // the active buffer, so the next press starts a fresh count at 1.
        if (currentInputLength == 4) {
            // The check always uses pin, the first entry; in SET mode its result is not consulted.
            val isPinCorrect = pinRepository.checkPin(pin)
            setPinDigits(0)
            pinBackActionVisible.set(false)

            when (mMode) {
                PinMode.CHECK -> {
                    pin = ""
                    validatePin = ""
                    validating = false

                    if (isPinCorrect) {
                        pinRepository.resetPinInputAttempts()
                        notify(PinNotifications.PinCorrectNotification)
                    } else {
                        // The counter is tested before it is raised: starting from 0, three wrong
                        // PINs raise it to 3 with a wrong-PIN notice, and the fourth wrong PIN
                        // forces a logout instead.
                        if (pinRepository.getPinInputAttempts() >= 3) {
                            forceLogout()
                        } else {
                            pinRepository.increasePinInputAttempts()
                            notify(PinNotifications.PinCheckWrongNotification)
                        }
                    }
                }
                PinMode.UNSET -> {
                    pin = ""
                    validating = false

                    if (isPinCorrect) {
                        // A correct PIN removes the stored PIN, the attempt count and biometric
                        // unlock together.
                        disablePinProtection()
                        notify(PinNotifications.PinUnSetNotification)
                    } else {
                        // Same limit as CHECK, so failing to remove the PIN too often also ends in
                        // forceLogout.
                        if (pinRepository.getPinInputAttempts() >= 3) {
                            forceLogout()
                        } else {
                            pinRepository.increasePinInputAttempts()
                            notify(PinNotifications.PinCheckWrongNotification)
                        }
                    }
                }
                PinMode.SET -> {
                    // First pass: the four digits stay in pin, and the next four go to validatePin
                    // for comparison.
                    if (!validating) {
                        validating = true
                        validatePin = ""
                        notify(PinNotifications.ShowRepeatPinNotification)
                    } else if (validatePin == pin) {
                        pinRepository.setPin(pin)
                        pinRepository.setPinProtectionActive(true)
                        pin = ""
                        validatePin = ""
                        validating = false
                        notify(PinNotifications.PinSetNotification)
                    } else {
                        // On a mismatch both entries are dropped and validating ends, so the user
                        // starts again from choosing the PIN rather than only repeating it.
                        pin = ""
                        validatePin = ""
                        notify(PinNotifications.PinResetEnabledNotification(false, true))
                        notify(PinNotifications.PinNotMatchingNotification)
                        validating = false
                    }
                }
            }
        }
    }

    /**
     * Protection is disabled before user data is cleared and the screen notified, so the stored
     * PIN and attempt count are gone by the time ForceLogoutNotification is handled.
     */
    private fun forceLogout() {
        disablePinProtection()
        accountRepository.clearUserData()
        notify(PinNotifications.ForceLogoutNotification)
    }

    /**
     * Fills dot k when the count is at least k: 2 fills dots 1 and 2 and clears 3 and 4; 0 or a
     * negative count clears all, and anything above 4 fills all.
     */
    private fun setPinDigits(inputPinDigits: Int) {
        pinDigit1ImageResource.set(if (inputPinDigits >= 1) R.drawable.ic_pin_filled else R.drawable.ic_pin_clear)
        pinDigit2ImageResource.set(if (inputPinDigits >= 2) R.drawable.ic_pin_filled else R.drawable.ic_pin_clear)
        pinDigit3ImageResource.set(if (inputPinDigits >= 3) R.drawable.ic_pin_filled else R.drawable.ic_pin_clear)
        pinDigit4ImageResource.set(if (inputPinDigits >= 4) R.drawable.ic_pin_filled else R.drawable.ic_pin_clear)
    }

    /**
     * Active protection means the user is removing it, so the current PIN is asked for; otherwise
     * a new PIN is chosen.
     */
    fun onEnterSetOrUnset() {
        pin = ""
        validatePin = ""
        mMode = if (pinRepository.isPinProtectionActive()) PinMode.UNSET else PinMode.SET
        pinInfoText.set(if (mMode == PinMode.SET) R.string.pin_choose else R.string.pin_enter)
    }

    /**
     * Prepares CHECK mode and decides whether the PIN screen is needed: showPinLayout runs only
     * when protection is active, not paused and an account is selected, and the biometric prompt
     * is then requested at once.
     */
    fun onEnterCheck(showPinLayout: () -> Unit) {
        val biometrics = pinRepository.checkForBiometrics()
        pin = ""
        mMode = PinMode.CHECK
        pinInfoText.set(R.string.pin_enter)

        val biometricUnlockEnabled = pinRepository.isBiometricUnlockActive()
        // A method is offered only when biometric unlock is switched on and the device reports
        // that type or BOTH.
        fingerPrintUnlockAvailable.set(
            biometricUnlockEnabled &&
                    (biometrics == BiometricType.FINGERPRINT || biometrics == BiometricType.BOTH)
        )
        faceUnlockAvailable.set(
            biometricUnlockEnabled &&
                    (biometrics == BiometricType.FACEID || biometrics == BiometricType.BOTH)
        )

        if (isPinProtectionActive() && !pinProtectionPaused && accountRepository.hasSelectedAccount()) {
            showPinLayout()
            onStartBiometricPromptAction()
        } else if (pinProtectionPaused) {
            setPinProtectionPaused(false, "Pin protection paused, but PIN check requested")
        }
    }

    /**
     * Biometric unlock is switched off along with the PIN, so it does not outlive it.
     */
    fun disablePinProtection() {
        pinRepository.setPin("")
        pinRepository.resetPinInputAttempts()
        pinRepository.setPinProtectionActive(false)
        pinRepository.setBiometricUnlockActive(false)
    }

    /**
     * Clears both buffers and leaves the repeat stage, so in SET mode the next digits start a new
     * first entry; the mode and the attempt counter are kept.
     */
    fun onResetAction() {
        pin = ""
        validatePin = ""
        validating = false
        setPinDigits(0)
        pinBackActionVisible.set(false)
        notify(PinNotifications.PinResetEnabledNotification(false, false))
        notify(PinNotifications.PinDigitEnteredNotification(0, false))
    }

    /**
     * Sends the prompt request only when biometric unlock is on and no pause is in effect;
     * otherwise nothing happens.
     */
    fun onStartBiometricPromptAction() {
        if (pinRepository.isBiometricUnlockActive() && !pinProtectionPaused) {
            notify(PinNotifications.PinStartBiometricPromptNotification)
        }
    }

    fun isBiometricUnlockActive(): Boolean =
        pinRepository.isBiometricUnlockActive()

    interface AuthorizationListener {
        fun onAuthorized()
    }
}
