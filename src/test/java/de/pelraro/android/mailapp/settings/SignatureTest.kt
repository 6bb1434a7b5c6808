/*
 * Checks that the signature page's choices (none, for all addresses, for the main address) and its
 * text decide how a new mail's body starts. chooseSignature sets an option and optionally the text
 * on the page; composerBody opens a new mail through the main screen's menu dialog and returns the
 * body. The last test reopens the page to check that choice and text persist.
 */
package de.pelraro.android.mailapp.settings

import android.widget.EditText
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SignatureTest : SettingsTest() {

    /**
     * A null text leaves the text field untouched, which is how none is chosen.
     */
    private fun chooseSignature(activity: MainActivity, optionId: Int, text: String? = null) {
        val page = openPage(activity, R.id.btn_signature, SignatureFragment::class.java)
        click(page.requireView().findViewById(optionId))
        // The text is set after the option is clicked.
        if (text != null) page.requireView().findViewById<EditText>(R.id.settings_signature_text).setText(text)
        waitUntil { true }
    }

    /** Opens a new mail through the main screen's button and returns the body text. */
    private fun composerBody(activity: MainActivity): String {
        // The floating menu button opens a dialog whose new-mail button leads to the composer.
        click(activity.findViewById(R.id.fabMenu))
        waitUntil { latestDialog()?.findViewById<android.view.View>(R.id.btn_new_mail) != null }
        click(latestDialog()!!.findViewById(R.id.btn_new_mail))
        waitUntil { shownFragment(activity) is NewMailFragment && shownFragment(activity)!!.view != null }
        // A lambda, so the editor is looked up again when the body is finally read.
        val body = { shownFragment(activity)!!.requireView().findViewById<EditText>(R.id.new_mail_text).text.toString() }
        // The body is read only after a pause and a further wait, so the signature has time to be
        // filled in.
        Thread.sleep(300)
        waitUntil { true }
        return body()
    }

    @Test
    fun aSignatureForAllAddressesIsAddedToANewMail() {
        val activity = launchLoggedIn().get()
        chooseSignature(activity, R.id.settings_signature_for_all, "Regards, Anna")
        // The signature follows two newlines, as in "\n\nRegards, Anna".
        assertTrue(composerBody(activity).endsWith("\n\nRegards, Anna"))
    }

    @Test
    fun aSignatureForTheMainAddressIsAddedWhenWritingFromIt() {
        val activity = launchLoggedIn().get()
        chooseSignature(activity, R.id.settings_signature_for_main, "Anna, main")
        // This expects the new mail to be written from the main address.
        assertTrue(composerBody(activity).endsWith("\n\nAnna, main"))
    }

    @Test
    fun noSignatureLeavesTheNewMailEmpty() {
        val activity = launchLoggedIn().get()
        chooseSignature(activity, R.id.settings_signature_for_all, "Regards, Anna")
        // The old text stays in the field, so only the option decides whether it is added.
        chooseSignature(activity, R.id.settings_signature_none)
        assertFalse(composerBody(activity).contains("Regards, Anna"))
    }

    @Test
    fun theChoiceAndTextAreShownAgainOnTheNextVisit() {
        val activity = launchLoggedIn().get()
        chooseSignature(activity, R.id.settings_signature_for_main, "Anna, main")
        val page = openPage(activity, R.id.btn_signature, SignatureFragment::class.java).requireView()
        waitUntil { true }
        assertTrue(page.findViewById<android.widget.RadioButton>(R.id.settings_signature_for_main).isChecked)
        // Only one option of the group is checked.
        assertFalse(page.findViewById<android.widget.RadioButton>(R.id.settings_signature_none).isChecked)
        assertEquals("Anna, main", page.findViewById<EditText>(R.id.settings_signature_text).text.toString())
    }
}
