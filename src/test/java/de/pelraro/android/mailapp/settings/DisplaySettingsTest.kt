/*
 * Checks that the display settings pages change the app's look and its mail list, and that each
 * choice is stored in the preferences under a key prefixed with the selected account's mail hash.
 * Each test logs in, reaches a page through openPage, changes a control with a click, then checks
 * both the stored value and its visible effect on an inbox row, a mail detail or the recreated
 * activity. The night mode set by the dark design is global to the process, so the @After step
 * returns it to following the system before the next test runs.
 */
package de.pelraro.android.mailapp.settings

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.MailListFragmentArgs
import de.pelraro.android.mailapp.mails.maildetails.MailDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DisplaySettingsTest : SettingsTest() {

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Evaluated again on each access, so it always follows the account selected at that moment; it
     * forms the "<hash>@" prefix of the per-account preference keys used below.
     */
    private val md5 get() = MailApp.instance.accountRepository.selectedAccount.mailMd5

    /**
     * Opens the settings tab again and reads the value text shown beside a row, so a check sees
     * what the hub displays after a page changed the choice.
     */
    private fun hubValue(activity: MainActivity, id: Int) =
        openSettings(activity).requireView().findViewById<TextView>(id).text.toString()

    /** Opens the inbox and waits for its first mail row. */
    private fun inboxRow(activity: MainActivity): View {
        // Navigates the content host directly to the mail list, with the folder given by the args.
        activity.subController!!.navigate(R.id.nav_fragment_mail_list, MailListFragmentArgs("Inbox", "INBOX").toBundle())
        // Rows are filled asynchronously, so this waits until the RecyclerView holds at least one
        // mail_item; the null-tolerant chain allows for the fragment or its view not existing yet.
        waitUntil { shownFragment(activity)?.view?.findViewById<RecyclerView>(R.id.list)?.findViewById<View>(R.id.mail_item) != null }
        // findViewById returns the first matching row, which in a one-mail inbox is that mail.
        return shownFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.list).findViewById(R.id.mail_item)
    }

    @Test
    fun theDarkDesignIsStoredForTheAccountAndApplied() {
        // The controller is kept because night mode replaces the activity, and controller.get()
        // then returns the new instance.
        val controller = launchLoggedIn()
        val activity = controller.get()
        val page = openPage(activity, R.id.btn_appearance, AppearanceFragment::class.java)
        // A fresh account starts on the system design.
        assertTrue(page.requireView().findViewById<RadioButton>(R.id.design_system).isChecked)
        // Robolectric rebuilds the activity on the day activity's Resources, whose configuration
        // changes in place, so androidx's colour cache would hand the new one the day colours.
        ResourcesCompat.clearCachesForTheme(activity.theme)
        page.requireView().findViewById<RadioButton>(R.id.design_dark).performClick()
        // The click has to reach the process-wide night mode before the stored value and the dark
        // check can be relied on.
        waitUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals("dark", MailApp.instance.prefs.getString("$md5@design", null))
        assertTrue(MailApp.instance.isDarkTheme())

        // night mode recreates the activity: the new one draws dark, with a readable bottom navigation
        waitUntil { controller.get() !== activity && controller.get().findViewById<View>(R.id.nav_view) != null }
        val night = controller.get()
        val bar = night.findViewById<BottomNavigationView>(R.id.nav_view)
        // The bottom navigation's background is a MaterialShapeDrawable, and its fill colour is
        // the bar colour the label is compared against.
        val barColor = (bar.background as MaterialShapeDrawable).fillColor!!.defaultColor
        // Luminance runs from 0 for black to 1 for white, so below 0.1 means the window background
        // is close to black.
        assertTrue(ColorUtils.calculateLuminance((night.window.decorView.background as ColorDrawable).color) < 0.1)
        assertTrue(ColorUtils.calculateLuminance(barColor) < 0.1)
        // The colour of an enabled label that is not selected; 0 is the fallback when no state
        // matches.
        val unselected = bar.itemTextColor!!.getColorForState(intArrayOf(android.R.attr.state_enabled), 0)
        // Contrast ratios run from 1 to 21, so a ratio above 3 keeps the unselected labels
        // distinct from a dark bar.
        assertTrue(ColorUtils.calculateContrast(unselected, barColor) > 3)
    }

    @Test
    fun compactListAndThreePreviewLinesChangeTheMailList() {
        // The body has four lines, so a limit of three lines is visible on the row.
        backend.addUser(USER, PASSWORD).addMail("INBOX", "Bob <bob@mail.example>", "Hello", "one\ntwo\nthree\nfour")
        val activity = launchLoggedIn().get()
        // Each page is opened from the settings tab afresh, so the two choices are made one after
        // the other before the hub is read.
        click(openPage(activity, R.id.btn_list_appearance, ListSettingsFragment::class.java).requireView().findViewById(R.id.compact))
        click(openPage(activity, R.id.btn_mail_preview, EmailPreviewFragment::class.java).requireView().findViewById(R.id.three_lines))
        assertEquals(MailApp.get(R.string.compact), hubValue(activity, R.id.tv_list_appearance_value))
        assertEquals(MailApp.get(R.string.three_lines), hubValue(activity, R.id.tv_email_max_lines_value))

        val row = inboxRow(activity)
        // The three-line preview choice becomes the preview view's maxLines.
        assertEquals(3, row.findViewById<TextView>(R.id.tv_mail_preview).maxLines)
        // The compact list hides the sender icon card.
        assertEquals(View.GONE, row.findViewById<View>(R.id.icon_card).visibility)
        // stored under this account's key only
        assertEquals(3, MailApp.instance.prefs.getInt("$md5@email_preview_max_lines", 1))
        // Another address hashes to a different key, and reading it returns the default 1 because
        // nothing was written there.
        assertEquals(1, MailApp.instance.prefs.getInt(MailApp.md5("bert@mail.example") + "@email_preview_max_lines", 1))
    }

    @Test
    fun externalImagesLoadWithoutAskingOnceSwitchedOn() {
        // The HTML body holds one remote image, which is what the show-external-images button is
        // about.
        backend.addUser(USER, PASSWORD).addMail("INBOX", "Bob <bob@mail.example>", "Pictures", "text")
            .html("<p>Hi</p><img src=\"https://images.example.org/a.png\">")
        val activity = launchLoggedIn().get()
        val page = openPage(activity, R.id.btn_mail_display, EmailDisplayFragment::class.java)
        val external = page.requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.sw_autoload_external_images)
        // A fresh account has external images off and embedded images on.
        assertFalse(external.isChecked)
        assertTrue(page.requireView().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.sw_autoload_embedded_images).isChecked)
        click(external)
        assertTrue(MailApp.instance.prefs.getBoolean("$md5@EmailSettingsFragment_Autoload_external_images", false))

        click(inboxRow(activity))
        waitUntil { shownFragment(activity) is MailDetailFragment }
        // A lambda, so each call looks the button up in the currently shown fragment's view.
        val button = { shownFragment(activity)!!.view?.findViewById<View>(R.id.tv_show_external_images) }
        waitUntil { button() != null }
        // The mail's HTML loads in the background; the pause and the extra wait give it time
        // before the button's visibility is checked.
        Thread.sleep(500)
        waitUntil { true }
        assertEquals(View.GONE, button()!!.visibility)
    }
}
