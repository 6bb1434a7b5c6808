package de.pelraro.android.mailapp.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The settings tests: the settings tab reached from the main screen, taps and dialogs. */
abstract class SettingsTest : AppTest() {

    /** A tap as a user makes it: later than the app's double-tap guard (1 s) after the last one. */
    protected fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // a check box, radio button or switch toggles without a click listener and returns false
        assertTrue(view.performClick() || view is CompoundButton)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the settings tab of the bottom navigation. */
    protected fun openSettings(activity: MainActivity): SettingsFragment {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_fragment_settings
        waitUntil { shownFragment(activity) is SettingsFragment && shownFragment(activity)!!.view != null }
        return shownFragment(activity) as SettingsFragment
    }

    /** Opens the settings tab, then the page behind the row with the given id. */
    protected fun <F : Fragment> openPage(activity: MainActivity, rowId: Int, page: Class<F>): F {
        click(openSettings(activity).requireView().findViewById(rowId))
        waitUntil { page.isInstance(shownFragment(activity)) && shownFragment(activity)!!.view != null }
        return page.cast(shownFragment(activity))!!
    }

    /** The destination of the main screen's content host. */
    protected fun contentDestination(activity: MainActivity): Int? = activity.subController?.currentDestination?.id

    /** Whether a TextView under view shows exactly text. */
    protected fun showsText(view: View?, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text && view.isShown
        is ViewGroup -> (0 until view.childCount).any { showsText(view.getChildAt(it), text) }
        else -> false
    }

    protected fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    protected fun dialogMessage(): String? =
        latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Presses the positive button of the open (framework) alert dialog. */
    protected fun confirmDialog() {
        waitUntil { latestDialog() is AlertDialog }
        click((latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }
}
