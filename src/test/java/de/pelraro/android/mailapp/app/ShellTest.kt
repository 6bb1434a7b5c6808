/*
 * Robolectric tests of the main activity's shell: the tabs and the new-message menu, reopening
 * with a stored account, the dark design and the PIN lock. They also cover the dialogs for server
 * answers reporting maintenance, an outdated app or an ended session. Every test launches logged
 * in first. The three server-answer tests change the stub backend, then open the storage tab so
 * that a fresh server request meets the changed state.
 */
package de.pelraro.android.mailapp.app

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.databinding.FragmentInputPinBinding
import de.pelraro.android.mailapp.mails.list.MailListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ShellTest : AppTest() {

    /**
     * Destination of the content NavHost, or null when the host view or a destination is missing;
     * the tab loop compares it with the tab item ids.
     */
    private fun contentDestination(activity: MainActivity): Int? =
        activity.findViewById<View>(R.id.nav_host_fragment_mainfragment)?.findNavController()?.currentDestination?.id

    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Searches every shown dialog, not only the latest, so the dialog is found even if another
     * opened after it; the message must match exactly.
     */
    private fun shownDialogWith(text: String) = ShadowDialog.getShownDialogs()
        .firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }

    /** Opens the online storage tab, whose folder list is loaded from the server. */
    private fun openStorage(activity: MainActivity) {
        // Setting selectedItemId switches tabs as a tap would; the storage tab is used because
        // loading its folder list asks the server.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_fragment_storage
    }

    @Test
    fun mainScreenShowsTheInboxTheAccountAndEveryTab() {
        val activity = launchLoggedIn().get()
        waitUntil { shownFragment(activity) is MailListFragment }
        // The toolbar subtitle shows the logged-in account.
        assertEquals(USER, activity.findViewById<Toolbar>(R.id.toolbar).subtitle?.toString())

        val navView = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        for (tab in listOf(R.id.nav_fragment_contacts, R.id.nav_fragment_calendar, R.id.nav_fragment_storage,
            R.id.nav_fragment_settings, R.id.nav_fragment_mailfolders)) {
            // Each tab must become the content destination before the next one is chosen.
            navView.selectedItemId = tab
            waitUntil { contentDestination(activity) == tab }
        }

        activity.findViewById<View>(R.id.fabMenu).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        for (entry in listOf(R.id.btn_new_mail, R.id.btn_new_fax, R.id.btn_new_sms, R.id.btn_new_postcard)) {
            // The new-message dialog offers mail, fax, SMS and postcard entries, all visible.
            assertEquals(View.VISIBLE, dialog.findViewById<View>(entry).visibility)
        }
    }

    @Test
    fun aStoredAccountSkipsTheLoginAndRefreshesAnExpiredToken() {
        val first = launchLoggedIn()
        // The token is read before the restart; after expiry the second launch must replace it.
        val oldToken = MailApp.instance.accountRepository.selectedAccount.accessToken
        // The first activity is fully destroyed, so the second launch starts over with only the
        // stored account.
        first.pause().stop().destroy()
        backend.expireAccessTokens()

        val second = launch()
        // No login screen: the second launch goes straight to the main fragment with the mail
        // list.
        waitUntil { currentDestination(second.get()) == R.id.mainFragment && shownFragment(second.get()) is MailListFragment }
        waitUntil { MailApp.instance.accountRepository.selectedAccount.accessToken != oldToken }
        assertNotEquals(oldToken, MailApp.instance.accountRepository.selectedAccount.accessToken)
    }

    @Test
    fun maintenanceAnswerShowsTheMaintenanceDialog() {
        val activity = launchLoggedIn().get()
        backend.setMaintenance(true)
        openStorage(activity)
        // The expected text is the maintenance string formatted with the app name.
        val text = MailApp.get(R.string.maintenance_dialog_text, MailApp.get(R.string.app_name))
        waitUntil { shownDialogWith(text) != null }
        // button1 is the dialog's positive button.
        shownDialogWith(text)!!.findViewById<View>(android.R.id.button1).performClick()
    }

    @Test
    fun outdatedApiAnswerShowsTheUpdateDialog() {
        val activity = launchLoggedIn().get()
        backend.setAppVersionOutdated(true)
        openStorage(activity)
        waitUntil { shownDialogWith(MailApp.get(R.string.update_message)) != null }
    }

    @Test
    fun endedSessionShowsTheInvalidSessionDialogAndGoesToLogin() {
        val controller = launchLoggedIn()
        val activity = controller.get()
        backend.endSessions()
        openStorage(activity)
        // Only a dialog whose message contains the account name counts as the session dialog.
        waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text?.contains(USER) == true } }
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        waitUntil { currentDestination(activity) == R.id.nav_fragment_login }
        // After confirming, the login destination is shown and no account is selected any more.
        assertFalse(MailApp.instance.accountRepository.hasSelectedAccount())
    }

    @Test
    fun darkDesignOfTheAccountAppliesNightMode() {
        launchLoggedIn()
        val md5 = MailApp.instance.accountRepository.selectedAccount.mailMd5
        // The design setting is keyed by the account's mail md5 plus "@design"; writing "dark"
        // there must switch the default night mode while the app runs.
        MailApp.instance.prefs.edit().putString("$md5@design", "dark").commit()
        waitUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertTrue(MailApp.instance.isDarkTheme())
    }

    @Test
    fun pinLocksOnResumeOpensWithTheRightPinAndLogsOutAfterThreeWrongOnes() {
        val controller = launchLoggedIn()
        val activity = controller.get()
        val pins = MailApp.instance.pinRepository
        pins.setPin("1234")
        pins.setPinProtectionActive(true)

        // Logging in paused the lock for one resume (the keyboard); the app has been away since.
        pins.setPinProtectionPaused(false)
        // Pausing and resuming triggers the lock: rootLayout hides while the PIN pad shows, and
        // the right PIN shows it again.
        controller.pause().resume()
        waitUntil { activity.binding.rootLayout.visibility == View.GONE }
        enter(activity.binding.pinLayout, "1234")
        waitUntil { activity.binding.rootLayout.visibility == View.VISIBLE }

        controller.pause().resume()
        waitUntil { activity.binding.rootLayout.visibility == View.GONE }
        // Three wrong PINs bring up the reset dialog; confirming it logs out to the login
        // destination.
        repeat(3) { enter(activity.binding.pinLayout, "9999") }
        waitUntil { shownDialogWith(MailApp.get(R.string.pin_reset_dialog_message)) != null }
        shownDialogWith(MailApp.get(R.string.pin_reset_dialog_message))!!.findViewById<View>(android.R.id.button1).performClick()
        waitUntil { currentDestination(activity) == R.id.nav_fragment_login }
        assertFalse(MailApp.instance.accountRepository.hasSelectedAccount())
    }

    private fun enter(pinPad: FragmentInputPinBinding, pin: String) {
        val digits = listOf(pinPad.pinNumber0, pinPad.pinNumber1, pinPad.pinNumber2, pinPad.pinNumber3, pinPad.pinNumber4,
            pinPad.pinNumber5, pinPad.pinNumber6, pinPad.pinNumber7, pinPad.pinNumber8, pinPad.pinNumber9)
        // Each digit character picks its button by subtracting '0', e.g. '7' gives index 7.
        pin.forEach { digits[it - '0'].performClick() }
        waitUntil { true }
    }
}
