package de.pelraro.android.mailapp.storage

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.storage.folderlist.OnlineStorageListFolderFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubUser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

/** The online-storage tests: the storage tab reached from the main screen, taps and dialogs. */
abstract class StorageTest : AppTest() {

    protected fun user(): StubUser = backend.user(USER)

    /** A tap as a user makes it: later than the app's double-tap guard (1 s) after the last one. */
    protected fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(view.performClick())
    }

    /** Opens the storage tab of the bottom navigation. */
    protected fun openStorage(activity: MainActivity): OnlineStorageListFolderFragment {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_fragment_storage
        return shown(activity, OnlineStorageListFolderFragment::class.java)
    }

    /** Lets the clock pass the app's double-tap guard before the first tap (the login button). */
    @Before
    fun passTheTapGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Waits until the main screen's content host shows (or has as dialog) a fragment of type F. */
    protected fun <F : Fragment> shown(activity: MainActivity, type: Class<F>): F {
        var found: Fragment? = null
        waitUntil {
            found = contentFragments(activity).lastOrNull { type.isInstance(it) && it.view != null }
            found != null
        }
        return type.cast(found)!!
    }

    /** The row of list that shows text, once it is laid out. */
    protected fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        waitUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { showsText(it, text) }
            found != null
        }
        return found!!
    }

    /** The tappable part of the file row that shows filename. */
    protected fun fileRow(list: RecyclerView, filename: String): View =
        row(list, filename).findViewById(R.id.storage_item)

    /** Whether a TextView under view shows exactly text. */
    protected fun showsText(view: View?, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text && view.visibility == View.VISIBLE
        is ViewGroup -> (0 until view.childCount).any { showsText(view.getChildAt(it), text) }
        else -> false
    }

    protected fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    protected fun dialogMessage(): String? =
        latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Types text into the open input dialog and presses its positive button. */
    protected fun enterInDialog(text: String) {
        waitUntil { latestDialog() is AlertDialog && editText(latestDialog()!!.window!!.decorView) != null }
        val dialog = latestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(text)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Presses the positive button of the open alert dialog. */
    protected fun confirmDialog() {
        waitUntil { latestDialog() is AlertDialog }
        click((latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /** A small PNG picture, so that the server can make previews of it. */
    protected fun png(): ByteArray {
        val image = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }
}
