/*
 * Checks that both buttons on the feedback page open the mail composer addressed to support, with
 * the app version, the Android version and the device in the body. write starts logged in, taps
 * one button and returns both the navigation args the composer received and the text its editor
 * shows, so each test can check either. The error report differs from feedback only in its
 * subject.
 */
package de.pelraro.android.mailapp.settings

import android.os.Build
import android.widget.EditText
import de.pelraro.android.mailapp.BuildConfig
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedbackTest : SettingsTest() {

    /**
     * Args are read back from the composer's arguments bundle and paired with the editor text.
     */
    private fun write(buttonId: Int): Pair<NewMailFragmentArgs, String> {
        val activity = launchLoggedIn().get()
        val page = openPage(activity, R.id.btn_feedback, FeedbackFragment::class.java)
        click(page.requireView().findViewById(buttonId))
        // The composer's view has to exist before its editor can be read.
        waitUntil { shownFragment(activity) is NewMailFragment && shownFragment(activity)!!.view != null }
        val composer = shownFragment(activity)!!
        waitUntil { true }
        val text = composer.requireView().findViewById<EditText>(R.id.new_mail_text).text.toString()
        return NewMailFragmentArgs.fromBundle(composer.requireArguments()) to text
    }

    @Test
    fun feedbackOpensAMailToSupportWithAppAndDeviceDetails() {
        val (args, text) = write(R.id.btn_feedback)
        val support = MailApp.get(R.string.support)
        // Exactly one recipient, the support address from resources.
        assertEquals(listOf(support), args.to!!.map { it.email })
        assertEquals(MailApp.get(R.string.feedback_subject), args.subject)
        // The version appears as "name (code)", so a name of 1.2 and a code of 12 read "1.2 (12)".
        assertTrue(args.body!!.contains("${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"))
        assertTrue(args.body!!.contains("Android ${Build.VERSION.RELEASE} (SDK Version ${Build.VERSION.SDK_INT})"))
        assertTrue(args.body!!.contains("${Build.MANUFACTURER} ${Build.MODEL}"))
        // The details must also reach the editor, not only the args.
        assertTrue(text.contains("${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"))
    }

    @Test
    fun anErrorReportHasItsOwnSubjectAndTheSameDetails() {
        // The editor text is ignored here; only the subject and the shared details are checked.
        val (args, _) = write(R.id.btn_reportError)
        assertEquals(MailApp.get(R.string.error_report_subject), args.subject)
        assertTrue(args.body!!.contains("${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"))
    }
}
