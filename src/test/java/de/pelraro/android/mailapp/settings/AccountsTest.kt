/*
 * Tests the multi-account screens: adding, switching, logging out, deleting, reordering, and the
 * checks on the add form. Most tests start from twoAccounts, which logs in USER and adds SECOND
 * through the add dialog, leaving SECOND selected. Rows are read from the RecyclerView's view
 * holders, and state is checked on the account repository or the backend. Confirmations go through
 * the base class's confirmDialog after the tap that asks for them.
 */
package de.pelraro.android.mailapp.settings

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.ItemAccountBinding
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccountsTest : SettingsTest() {

    /**
     * Read on every use, so it reflects the repository the app is using at that moment.
     */
    private val repository get() = MailApp.instance.accountRepository

    private fun accounts(activity: MainActivity) = openPage(activity, R.id.btn_account, AccountFragment::class.java)

    private fun rows(fragment: AccountFragment): List<ItemAccountBinding> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_accounts)
        // Only the rows the RecyclerView has laid out as children are seen.
        return (0 until list.childCount).map {
            (list.getChildViewHolder(list.getChildAt(it)) as AccountListAdapter.ItemViewHolder).binding
        }
    }

    private fun row(fragment: AccountFragment, email: String): ItemAccountBinding {
        // Waits until a row with this address is laid out before picking it.
        waitUntil { rows(fragment).any { it.tvAccountName.text.toString() == email } }
        return rows(fragment).first { it.tvAccountName.text.toString() == email }
    }

    /** Adds a second account through the add dialog of the account list. */
    private fun addAccount(activity: MainActivity, email: String, password: String) {
        accounts(activity)
        shadowOf(activity).clickMenuItem(R.id.add_account)
        waitUntil { shownFragment(activity) is AccountAddFragment }
        val form = (shownFragment(activity) as AccountAddFragment).binding.layoutLogin
        form.edtLoginEmail.setText(email)
        form.edtLoginPwd.setText(password)
        click(form.btnLogin)
    }

    /** The stub answers account/me only for a live access token. */
    private fun tokenIsLive(token: String): Boolean {
        // A POST with an empty form body and the bearer token; a 200 means the token still works.
        val request = Request.Builder().url(backend.baseUrl() + "account/me")
            .header("Authorization", "Bearer $token").post(FormBody.Builder().build()).build()
        return OkHttpClient().newCall(request).execute().use { it.code == 200 }
    }

    private fun twoAccounts(): MainActivity {
        backend.addUser(USER, PASSWORD).addMail("INBOX", "Bob <bob@mail.example>", "For Anna", "a")
        backend.addUser(SECOND, PASSWORD).addMail("INBOX", "Bob <bob@mail.example>", "For Bert", "b")
        val activity = launchLoggedIn().get()
        addAccount(activity, SECOND, PASSWORD)
        // Adding an account selects it, so SECOND must be the selected account once login
        // finishes.
        waitUntil { repository.hasSelectedAccount() && repository.selectedAccount.email == SECOND }
        return activity
    }

    @Test
    fun addingAnAccountLogsItInAndShowsItsInbox() {
        val activity = twoAccounts()
        waitUntil { contentDestination(activity) == R.id.nav_fragment_mail_list }
        waitUntil { showsText(shownFragment(activity)!!.view, "For Bert") }
        // Sorted on both sides, so the order of the logged-in list does not matter.
        assertEquals(listOf(USER, SECOND).sorted(), repository.loggedInAccounts.map { it.email }.sorted())
    }

    @Test
    fun tappingAnotherAccountSwitchesTheMailbox() {
        val activity = twoAccounts()
        click(row(accounts(activity), USER).tvAccountName)
        waitUntil { contentDestination(activity) == R.id.nav_fragment_mail_list }
        assertEquals(USER, repository.selectedAccount.email)
        waitUntil { showsText(shownFragment(activity)!!.view, "For Anna") }
    }

    @Test
    fun loggingOutAnAccountRevokesItsTokenAndKeepsTheSelection() {
        val activity = twoAccounts()
        // Taken before the logout, so the same token can be tested after it has been revoked.
        val token = repository.getAccount(USER)!!.accessToken!!
        assertTrue(tokenIsLive(token))
        click(row(accounts(activity), USER).ivAccountLogout)
        confirmDialog()
        waitUntil { !repository.getAccount(USER)!!.loggedIn }
        assertFalse(tokenIsLive(token))
        // Logging out the unselected account leaves SECOND selected.
        assertEquals(SECOND, repository.selectedAccount.email)
    }

    @Test
    fun removingTheSelectedAccountSwitchesToTheOtherOne() {
        val activity = twoAccounts()
        val fragment = accounts(activity)
        // Edit mode shows each row's delete button and move handle.
        shadowOf(activity).clickMenuItem(R.id.edit_accounts)
        click(row(fragment, SECOND).ivAccountDelete)
        confirmDialog()
        waitUntil { repository.getAccount(SECOND) == null }
        // With SECOND gone, the only remaining account, USER, is selected.
        waitUntil { repository.hasSelectedAccount() && repository.selectedAccount.email == USER }
        waitUntil { contentDestination(activity) == R.id.nav_fragment_mail_list }
    }

    @Test
    fun draggingTheMoveHandleReordersTheAccounts() {
        val activity = twoAccounts()
        val fragment = accounts(activity)
        shadowOf(activity).clickMenuItem(R.id.edit_accounts)
        // The account that starts first in the repository's order is the one dragged.
        val first = repository.allAccounts[0].email
        val handle = row(fragment, first).accountItemMove
        waitUntil { handle.isShown && handle.height > 0 }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_accounts)
        val location = IntArray(2).also { handle.getLocationInWindow(it) }
        val listLocation = IntArray(2).also { list.getLocationInWindow(it) }
        // The touch point is the handle's centre, in the list's own coordinates.
        val x = (location[0] - listLocation[0] + handle.width / 2).toFloat()
        var y = (location[1] - listLocation[1] + handle.height / 2).toFloat()
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) {
            // Every event shares the same down time, so together they form one gesture.
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        // no idling while the drag is on: the helper's auto-scroll posts itself again and again
        touch(MotionEvent.ACTION_DOWN)
        // Four moves of half a row height each add up to two rows, enough to pass the second row.
        repeat(4) {
            y += (handle.parent as View).height / 2
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
        waitUntil { repository.allAccounts[1].email == first }
        // The dragged account now sits at index 1, and its stored sortOrder follows.
        assertEquals(1, repository.getAccount(first)!!.sortOrder)
    }

    @Test
    fun loggingOutAllAccountsOpensTheLogin() {
        val activity = twoAccounts()
        val fragment = accounts(activity)
        // With two accounts, the log-out-all entry is offered.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.layout_logout_all).visibility)
        click(fragment.requireView().findViewById(R.id.layout_logout_all))
        confirmDialog()
        waitUntil { currentDestination(activity) == R.id.nav_fragment_login }
        assertTrue(repository.loggedInAccounts.isEmpty())
    }

    @Test
    fun anAccountThatIsAlreadyThereIsNotAddedTwice() {
        val activity = launchLoggedIn().get()
        addAccount(activity, USER, PASSWORD)
        // Adding an address that is already there ends in a message, and the account count stays
        // 1.
        waitUntil { dialogMessage() == MailApp.get(R.string.account_already_added) }
        assertEquals(1, repository.allAccounts.size)
    }

    @Test
    fun aWrongPasswordIsReportedAndAddsNothing() {
        backend.addUser(SECOND, PASSWORD)
        val activity = launchLoggedIn().get()
        addAccount(activity, SECOND, "wrong-password")
        waitUntil { latestDialog() != null }
        // The message is searched in the dialog's whole window view.
        waitUntil { showsText(latestDialog()!!.window!!.decorView, MailApp.get(R.string.login_invalid_username_or_password)) }
        assertNull(repository.getAccount(SECOND))
        // The failed login leaves USER selected.
        assertEquals(USER, repository.selectedAccount.email)
    }

    @Test
    fun aTooShortLoginIsRefusedBeforeAnyCall() {
        val activity = launchLoggedIn().get()
        // "ab" is too short, so the form refuses it before any server call and nothing is added.
        addAccount(activity, "ab", PASSWORD)
        waitUntil { dialogMessage() == MailApp.get(R.string.login_too_short) }
        assertEquals(1, repository.allAccounts.size)
    }

    @Test
    fun logoutAllIsOfferedOnlyWithMoreThanOneAccount() {
        val fragment = accounts(launchLoggedIn().get())
        // With a single account, the log-out-all entry is hidden.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.layout_logout_all).visibility)
    }

    companion object {
        /**
         * The second account's address, used by twoAccounts and the add tests.
         */
        const val SECOND = "bert@mail.example"
    }
}
