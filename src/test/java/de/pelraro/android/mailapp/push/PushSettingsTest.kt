/*
 * Tests the push settings page, which is reached through settings, and its effect on device
 * registration at the backend. A device token is handed to the messaging service before launch,
 * and each radio choice is then checked against the folder the backend records for that token.
 * Registration is removed on "none" and on logout, and a new token replaces the old one at the
 * next activation. Without a token the choice is still stored locally. With notifications switched
 * off the page shows only a link to the system settings.
 */
package de.pelraro.android.mailapp.push

import android.app.NotificationManager
import android.view.View
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.settings.MyFirebaseMessagingService
import de.pelraro.android.mailapp.settings.PushFragment
import de.pelraro.android.mailapp.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushSettingsTest : AppTest() {

    @Before
    fun grantNotifications() {
        // Runs before each test, so the page's choices are not hidden by a missing permission.
        shadowOf(MailApp.instance).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Firebase hands the app its device token. */
    private fun receiveToken(token: String) =
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken(token)

    private fun openPushSettings(activity: MainActivity): PushFragment {
        activity.subController!!.navigate(R.id.nav_fragment_settings)
        waitUntil { shownFragment(activity) is SettingsFragment }
        click(shownFragment(activity)!!.requireView().findViewById(R.id.btn_push))
        waitUntil { shownFragment(activity) is PushFragment }
        return shownFragment(activity) as PushFragment
    }

    /**
     * Goes through the click helper, so the app's double-tap guard does not swallow consecutive
     * choices.
     */
    private fun PushFragment.choose(id: Int) = click(requireView().findViewById(id))

    @Test
    fun switchingPushOnAndOffRegistersAndUnregistersTheDevice() {
        receiveToken("device-1")
        val activity = launchLoggedIn().get()
        val user = backend.user(USER)
        val push = openPushSettings(activity)
        // "None" is the default for an account that has never chosen.
        assertTrue(push.requireView().findViewById<android.widget.RadioButton>(R.id.settings_push_none).isChecked)

        push.choose(R.id.settings_push_inbox)
        // The backend records "INBOX" for the inbox choice and "*" for all folders, keyed by the
        // device token.
        waitUntil { user.pushFolder("device-1") == "INBOX" }
        push.choose(R.id.settings_push_all)
        waitUntil { user.pushFolder("device-1") == "*" }
        push.choose(R.id.settings_push_none)
        waitUntil { user.pushDeviceIds().isEmpty() }
        // After "none", the account is no longer marked for push locally either.
        assertFalse(MailApp.isPushEnabled(MailApp.instance.accountRepository.selectedAccount))
    }

    @Test
    fun loggingOutUnregistersTheDevice() {
        receiveToken("device-1")
        val activity = launchLoggedIn().get()
        val user = backend.user(USER)
        openPushSettings(activity).choose(R.id.settings_push_inbox)
        waitUntil { user.pushDeviceIds() == setOf("device-1") }

        activity.logoutAll()
        waitUntil { currentDestination(activity) == R.id.nav_fragment_login }
        // The device was unregistered by the time the login screen showed.
        assertTrue(user.pushDeviceIds().isEmpty())
    }

    @Test
    fun aNewTokenReplacesTheOldOneAtTheNextRegistration() {
        receiveToken("device-1")
        val activity = launchLoggedIn().get()
        val user = backend.user(USER)
        openPushSettings(activity).choose(R.id.settings_push_inbox)
        waitUntil { user.pushDeviceIds() == setOf("device-1") }

        receiveToken("device-2")
        // Activating again sends the new token; the old one is held until the server has it.
        activity.activatePush(MailApp.instance.accountRepository.selectedAccount)
        // the old token is forgotten once the server has the new one
        waitUntil { user.pushDeviceIds() == setOf("device-2") && MailApp.oldDeviceToken == null }
    }

    @Test
    fun withoutADeviceTokenTheChoiceIsKeptButNothingIsRegistered() {
        val activity = launchLoggedIn().get()
        val push = openPushSettings(activity)
        push.choose(R.id.settings_push_inbox)
        // The choice is stored even though no token exists, so the backend gets no device.
        waitUntil { MailApp.getFolder(MailApp.instance.accountRepository.selectedAccount) == "INBOX" }
        assertTrue(backend.user(USER).pushDeviceIds().isEmpty())

        // the stored choice is shown the next time
        activity.subController!!.navigateUp()
        val again = openPushSettings(activity)
        assertTrue(again.requireView().findViewById<android.widget.RadioButton>(R.id.settings_push_inbox).isChecked)
    }

    @Test
    fun withNotificationsOffTheChoicesGiveWayToTheSystemSettingsLink() {
        val notificationManager = MailApp.instance.getSystemService(NotificationManager::class.java)
        // With notifications off at system level, the page hides its choices and offers the link
        // instead.
        shadowOf(notificationManager).setNotificationsEnabled(false)
        val activity = launchLoggedIn().get()
        val view = openPushSettings(activity).requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_push_settings).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.notification_options).visibility)

        click(view.findViewById(R.id.open_notification_options))
        val started = shadowOf(activity).nextStartedActivity
        // The link opens the system's per-app notification settings.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
    }
}
