package de.pelraro.android.mailapp.mails

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.pelraro.android.mailapp.AppTest
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.mails.folders.MailFolderFragment
import de.pelraro.android.mailapp.mails.list.MailListAdapter
import de.pelraro.android.mailapp.mails.list.MailListFragment
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubUser
import java.time.Duration

/** The mail screens from the app's start: a user with mails, helpers to reach and use the screens. */
abstract class MailAppTest : AppTest() {
    protected lateinit var user: StubUser

    @Before
    fun seedUser() {
        // the file cache and its database are app-wide singletons that outlive a test
        Cache.cacheFolder.deleteRecursively()
        user = backend.addUser(USER, PASSWORD)
    }

    /** Adds a mail received the given number of minutes ago. */
    protected fun mail(folder: String, subject: String, minutesAgo: Long, from: String = "Bob <bob@mail.example>", text: String = "Text of $subject") =
        user.addMail(folder, from, subject, text).date(System.currentTimeMillis() / 1000 - minutesAgo * 60)

    /** Lets the clock run on (clicks within a second of the last one are dropped by the app). */
    protected fun idle(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    protected fun click(view: View) {
        idle()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun mailList(activity: MainActivity) = shownFragment(activity) as? MailListFragment

    protected fun folders(activity: MainActivity) = shownFragment(activity) as? MailFolderFragment

    /** The mails the list shows, top to bottom. */
    protected fun rows(list: MailListFragment): List<MailHeader> = (list.binding.list.adapter as MailListAdapter).mailListData

    protected fun subjects(list: MailListFragment) = rows(list).map { it.subject }

    /** Starts the app logged in and waits until the inbox list shows mails. */
    protected fun openInbox(count: Int): MainActivity {
        val activity = launchLoggedIn().get()
        waitUntil { mailList(activity)?.let { rows(it).size == count } == true }
        return activity
    }

    /** Pulls the list down as a user does. */
    protected fun pullToRefresh(layout: SwipeRefreshLayout) {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        field.isAccessible = true
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The row view of a position, laid out. */
    protected fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    protected fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The dialog destination on top of the main screen's content host (picker, preview, ...). */
    protected fun topDialog(activity: MainActivity): DialogFragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_mainactivity) ?: return null
        val main = host.childFragmentManager.primaryNavigationFragment ?: return null
        val content: Fragment = main.childFragmentManager.findFragmentById(R.id.nav_host_fragment_mainfragment) ?: return null
        return content.childFragmentManager.fragments.lastOrNull() as? DialogFragment
    }
}
