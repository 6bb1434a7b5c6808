/*
 * Checks the info page: its version label, the legal pages opened in the in-app web view, the
 * contract cancellation opened in an external browser, and the hidden debugging mode with its
 * cache export and log page. openWebPage taps a row, waits for InfoWebViewFragment and returns the
 * URL its WebView last loaded according to Robolectric's shadow, so the checks compare addresses
 * rather than page content. Debugging is turned on either by tapping the version seven times or by
 * writing the "debugging" preference directly.
 */
package de.pelraro.android.mailapp.settings

import android.content.Intent
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import de.pelraro.android.mailapp.BuildConfig
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class InfoTest : SettingsTest() {

    /**
     * Goes through the settings tab every time, so it can be called again after another page was
     * opened.
     */
    private fun info(activity: MainActivity) = openPage(activity, R.id.btn_info, InfoFragment::class.java)

    private fun openWebPage(activity: MainActivity, buttonId: Int): String {
        click(info(activity).requireView().findViewById(buttonId))
        waitUntil { shownFragment(activity) is InfoWebViewFragment }
        val web = shownFragment(activity)!!.requireView().findViewById<WebView>(R.id.infoWebview)
        return shadowOf(web).lastLoadedUrl
    }

    /**
     * The base address is built from the app name resource.
     */
    private val site get() = "https://" + MailApp.get(R.string.app_name)

    @Test
    fun showsTheVersion() {
        val page = info(launchLoggedIn().get())
        // Name and code are joined without a space here, unlike in the feedback body.
        assertEquals("${BuildConfig.VERSION_NAME}(${BuildConfig.VERSION_CODE})",
            page.requireView().findViewById<TextView>(R.id.app_info_versionnumber).text.toString())
    }

    @Test
    fun theLegalPagesOpenInTheWebViewWithTheirAddresses() {
        val activity = launchLoggedIn().get()
        // Each call reopens the info page first, so every row is checked from the same starting
        // point; the terms and cancellation rows share one page, the latter with an anchor.
        assertEquals("$site/en/tos/?app=android", openWebPage(activity, R.id.btn_agb))
        assertEquals("$site/en/privacy/?app=android", openWebPage(activity, R.id.btn_data_protection))
        assertEquals("$site/en/tos/?app=android#rescission", openWebPage(activity, R.id.btn_cancellation))
        assertEquals("$site/en/legal-notice/?app=android", openWebPage(activity, R.id.btn_impressum))
        // The product description comes from its own resource rather than from site.
        assertEquals(MailApp.get(R.string.products_url), openWebPage(activity, R.id.btn_product_description))
    }

    @Test
    fun cancellingTheContractOpensTheWebmailerPageInTheBrowser() {
        val activity = launchLoggedIn().get()
        click(info(activity).requireView().findViewById(R.id.btn_cancel_contract))
        // This row leaves the app, so the check reads the next started activity instead of a shown
        // fragment.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(MailApp.get(R.string.webmailer_address) + "/en/cancelation", started.dataString)
    }

    @Test
    fun sevenTapsOnTheVersionTurnOnDebugging() {
        val activity = launchLoggedIn().get()
        // Before any taps the debug row is hidden.
        assertEquals(View.GONE, openSettings(activity).requireView().findViewById<View>(R.id.btn_debug).visibility)
        val version = info(activity).requireView().findViewById<View>(R.id.app_info_versionnumber)
        // Six taps are not enough: the preference is still false after them, and only the seventh
        // stores true.
        repeat(6) { version.performClick() }
        assertFalse(MailApp.instance.prefs.getBoolean("debugging", false))
        version.performClick()
        assertTrue(MailApp.instance.prefs.getBoolean("debugging", false))
        // Reopening the settings tab shows the debug row once the preference is true.
        assertEquals(View.VISIBLE, openSettings(activity).requireView().findViewById<View>(R.id.btn_debug).visibility)
    }

    @Test
    fun theDebuggingPageExportsTheCacheAndOpensTheLog() {
        val activity = launchLoggedIn().get()
        // Writes the preference directly so the debug row is reachable without the tap sequence;
        // commit writes it synchronously before the page opens.
        MailApp.instance.prefs.edit().putBoolean("debugging", true).commit()
        val page = openPage(activity, R.id.btn_debug, DebuggingFragment::class.java)
        // The switch reflects the stored preference.
        assertTrue(page.requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.debuggingSwitch).isChecked)

        click(page.requireView().findViewById(R.id.export_cache))
        // The export lands in the public downloads directory under a name from resources; a
        // nonzero length shows something was written.
        val export = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            MailApp.get(R.string.cache_export_filename))
        assertTrue(export.length() > 0)

        click(page.requireView().findViewById(R.id.show_log))
        waitUntil { shownFragment(activity) is LogFragment }
    }

    @Test
    fun theLogPageShowsFiltersExportsAndClearsTheLog() {
        val activity = launchLoggedIn().get()
        MailApp.instance.prefs.edit().putBoolean("debugging", true).commit()
        click(openPage(activity, R.id.btn_debug, DebuggingFragment::class.java).requireView().findViewById(R.id.show_log))
        waitUntil { shownFragment(activity) is LogFragment && shownFragment(activity)!!.view != null }
        val view = shownFragment(activity)!!.requireView()
        val log = view.findViewById<TextView>(R.id.log)

        // Writes a distinct entry through MyLog, then waits until the log view shows it.
        MyLog.d("marker-line", "InfoTest")
        waitUntil { log.text.contains("marker-line") }
        // The assertion follows with no wait, so the filter is expected to apply as soon as its
        // text changes.
        view.findViewById<TextView>(R.id.filter).text = "no-such-entry"
        assertFalse(log.text.contains("marker-line"))
        view.findViewById<TextView>(R.id.filter).text = "marker"
        assertTrue(log.text.contains("marker-line"))

        click(view.findViewById(R.id.export_log))
        // The log export is written to the downloads directory as log.zip.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "log.zip").length() > 0)

        click(view.findViewById(R.id.clear_log))
        waitUntil { !log.text.contains("marker-line") }
        // Beyond the view, the file log itself must no longer hold the entry.
        assertFalse(MyLog.readFileLog().any { it.contains("marker-line") })
    }
}
