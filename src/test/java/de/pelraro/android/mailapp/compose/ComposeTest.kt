package de.pelraro.android.mailapp.compose

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * What the composer tests share: waiting, tapping, opening a composer from the "new" button of
 * the main screen and picking a file from the device.
 */
abstract class ComposeTest : AppTest() {

    protected fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    protected fun settle(timeoutMs: Long = 60000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /** The app started and logged in as the test user; as launchLoggedIn, with room for a slow machine. */
    protected fun start(): MainActivity {
        val controller = launch()
        val activity = controller.get()
        skipOnboarding(activity)
        settle { loginScreen(activity)?.binding?.layoutLogin?.btnLogin?.isShown == true }
        val form = loginScreen(activity)!!.binding.layoutLogin
        form.edtLoginEmail.setText(USER)
        form.edtLoginPwd.setText(PASSWORD)
        form.btnLogin.performClick()
        settle { MailApp.instance.accountRepository.hasSelectedAccount() && currentDestination(activity) == R.id.mainFragment }
        return activity
    }

    /** Taps a view. The app drops a second tap on a view within a second, so time moves on first. */
    protected fun tap(view: View) {
        idle(1100)
        assertTrue(view.isShown)
        view.performClick()
        idle()
    }

    protected inline fun <reified T : Fragment> settleOn(activity: MainActivity): T {
        settle { shownFragment(activity) is T }
        return shownFragment(activity) as T
    }

    protected fun latestDialog(): Dialog {
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    protected fun tapInDialog(id: Int) = tap(latestDialog().findViewById(id))

    /** Taps the main screen's "new" button, then the entry with the given id. */
    protected inline fun <reified T : Fragment> openFromFab(activity: MainActivity, entry: Int): T {
        tap(activity.findViewById(R.id.fabMenu))
        tapInDialog(entry)
        return settleOn(activity)
    }

    /** Answers the system file picker the composer started with the given file. */
    protected fun pickFromDevice(activity: MainActivity, file: File) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    protected fun deviceFile(name: String, content: ByteArray): File {
        val dir = File(System.getProperty("java.io.tmpdir"), "picked-" + System.nanoTime()).apply { mkdirs() }
        return File(dir, name).apply { writeBytes(content) }
    }

    protected fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
