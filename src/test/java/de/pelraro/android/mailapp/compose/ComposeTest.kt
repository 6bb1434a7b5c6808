package de.pelraro.android.mailapp.compose

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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

    /** The app started and logged in as WRITER; as launchLoggedIn, with room for a slow machine. */
    protected fun start(): MainActivity {
        val activity = launch().get()
        skipOnboarding(activity)
        settle { loginScreen(activity)?.binding?.layoutLogin?.btnLogin?.isShown == true }
        val form = loginScreen(activity)!!.binding.layoutLogin
        form.edtLoginEmail.setText(WRITER)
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

    /** A dialog destination opened on top of the main screen's content. */
    protected inline fun <reified T : Fragment> settleOnDialog(activity: MainActivity): T {
        settle { contentFragments(activity).any { it is T && it.view != null } }
        return contentFragments(activity).last { it is T } as T
    }

    /** The row of a list that shows text; the list is laid out as on a phone screen first. */
    protected fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        settle {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
            found != null
        }
        return found!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * The account the composer tests write from. Its own address keeps the app's caches, which
         * outlive one test, apart from other tests' mailboxes.
         */
        const val WRITER = "writer@mail.example"
    }
}
