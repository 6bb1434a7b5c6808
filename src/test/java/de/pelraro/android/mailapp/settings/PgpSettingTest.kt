/*
 * Checks the PGP switch on the crypto page against whether a PGP provider app is installed.
 * Without one, switching on is undone, the "pgp" preference stays false and a dialog offers the
 * app's store page; with one, the choice is stored and shown again on the next visit. A stored
 * true is dropped when the page opens without the provider.
 */
package de.pelraro.android.mailapp.settings

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.appcompat.widget.SwitchCompat
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PgpSettingTest : SettingsTest() {

    private fun pgpSwitch(page: PGPFragment) = page.requireView().findViewById<SwitchCompat>(R.id.sw_settings_pgp)

    @Test
    fun withoutAProviderSwitchingOnIsRefusedWithTheStoreOffer() {
        val activity = launchLoggedIn().get()
        val page = openPage(activity, R.id.btn_crypto, PGPFragment::class.java)
        click(pgpSwitch(page))
        assertFalse(pgpSwitch(page).isChecked)
        // Reading with a default of true proves a false was written, not just that the key is
        // missing.
        assertFalse(MailApp.instance.prefs.getBoolean("pgp", true))
        assertEquals(MailApp.get(R.string.pgp_missing_openkeychain_dialog_message), dialogMessage())

        click((latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // generateSequence stops at the first null, so this collects every activity started so far
        // and the check does not depend on their order.
        val intents = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        val started = intents.map { it.dataString }
        // The list of intents serves as the failure message.
        assertTrue(intents.toString(), "market://details?id=org.sufficientlysecure.keychain" in started)
    }

    @Test
    fun withAProviderTheSettingIsKept() {
        // The provider has to be installed before launch for the switch to be accepted.
        installOpenKeychain()
        val activity = launchLoggedIn().get()
        val page = openPage(activity, R.id.btn_crypto, PGPFragment::class.java)
        click(pgpSwitch(page))
        assertTrue(pgpSwitch(page).isChecked)
        assertTrue(MailApp.instance.prefs.getBoolean("pgp", false))
        // With the provider present, no dialog is shown.
        assertTrue(latestDialog() == null)

        val again = openPage(activity, R.id.btn_crypto, PGPFragment::class.java)
        waitUntil { true }
        assertTrue(pgpSwitch(again).isChecked)
    }

    @Test
    fun aStoredSettingIsDroppedWhenTheProviderIsGone() {
        val activity = launchLoggedIn().get()
        // Stores true before the page opens, with no provider installed.
        MailApp.instance.prefs.edit().putBoolean("pgp", true).commit()
        val page = openPage(activity, R.id.btn_crypto, PGPFragment::class.java)
        assertFalse(pgpSwitch(page).isChecked)
        // A default of true again shows false was written back.
        assertFalse(MailApp.instance.prefs.getBoolean("pgp", true))
    }
}
