package de.pelraro.android.mailapp.addressbook

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubUser
import java.time.Duration

/**
 * Address book tests: the app's user with contacts on the stub backend, the device's contacts in
 * a test provider, and the contacts tab reached through the bottom navigation.
 */
abstract class AddressbookTest : AppTest() {
    protected lateinit var activity: MainActivity
    protected val phoneContacts: PhoneContactsProvider by lazy { PhoneContactsProvider.install() }

    protected val server: StubUser
        get() = runCatching { backend.user(USER) }.getOrNull() ?: backend.addUser(USER, PASSWORD)

    /** A contact on the server, from the fields the app sends to addressbook/addcontact. */
    protected fun serverContact(vararg fields: Pair<String, String>): String = server.addContact(mapOf(*fields))

    protected fun grantContactsPermission() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)

    protected fun start() {
        server
        // The clock starts near zero, and safe click listeners drop taps within its first second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity = launchLoggedIn().get()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps a view; the clock moves on first, as safe click listeners drop a second tap within a second. */
    protected fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** The navigation of the main screen's content host. */
    protected fun contentNav(): NavController {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity)!!
        val main = host.childFragmentManager.primaryNavigationFragment!!
        return (main.childFragmentManager.findFragmentById(R.id.nav_host_fragment_mainfragment) as NavHostFragment).navController
    }

    /** The newest fragment of type T shown in the content host (screens and dialogs), once its view exists. */
    protected inline fun <reified T : Fragment> shown(): T {
        var found: T? = null
        waitUntil {
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity)
            val main = host?.childFragmentManager?.primaryNavigationFragment
            val content = main?.childFragmentManager?.findFragmentById(R.id.nav_host_fragment_mainfragment)
            found = content?.childFragmentManager?.fragments?.lastOrNull { it is T && it.view != null && it.isResumed } as T?
            found != null
        }
        return found!!
    }

    protected fun openContacts(): AdressbookFragment {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.nav_fragment_contacts
        return shown()
    }

    /** What the contact list shows: section headers as "[A]", contacts by name. */
    protected fun rows(list: AdressbookFragment): List<String> {
        idle()
        val rv = list.binding.rvContacts
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tv_addressbook_section)?.let { "[${it.text}]" }
                ?: row.findViewById<TextView>(R.id.itemName).text.toString()
        }
    }

    protected fun row(list: AdressbookFragment, name: String): View {
        val rv = list.binding.rvContacts
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.itemName)?.text?.toString() == name }
    }

    /** All texts below a view, depth first. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the details screen that shows text. */
    protected fun detailRow(details: ContactDetailsFragment, text: String): View {
        val rows = details.binding.lvContactDetails
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in texts(it) }
    }
}
