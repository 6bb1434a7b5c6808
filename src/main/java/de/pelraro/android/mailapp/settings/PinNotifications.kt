/*
 * Lists the events a PIN flow can emit: check results, mismatches, set and unset outcomes, a
 * repeat-PIN prompt, a biometric prompt, digit and reset-toggle updates, and a forced logout.
 */
package de.pelraro.android.mailapp.settings

sealed class PinNotifications {
    object PinCheckWrongNotification : PinNotifications()
    object PinCorrectNotification : PinNotifications()
    object PinNotMatchingNotification : PinNotifications()
    object PinSetNotification : PinNotifications()
    object PinUnSetNotification : PinNotifications()
    object ShowRepeatPinNotification : PinNotifications()
    object PinStartBiometricPromptNotification : PinNotifications()

    /**
     * Only these two events carry data, so they are classes while the others are singleton
     * objects.
     */
    class PinDigitEnteredNotification(val digit: Int, val validate: Boolean) : PinNotifications()
    class PinResetEnabledNotification(val enabled: Boolean, val validate: Boolean) : PinNotifications()

    // Requests a forced logout
    object ForceLogoutNotification : PinNotifications()
}
