/*
 * Exercises the mail rules end to end on top of MailAppTest's helpers: seeded server mails, an
 * opened inbox, and waits on the list or detail views. Each test seeds mails on the server side,
 * drives the UI through navigation, clicks, search or pull-to-refresh, and then checks either the
 * visible rows or the server's and cache's state. The unique-id test calls Compressing directly
 * and needs no UI. Navigation to another folder always goes through the NavHostFragment's
 * controller with MailListFragmentArgs, and the test waits for that folder's subjects before going
 * on.
 */
package de.pelraro.android.mailapp.mails

import android.app.AlertDialog
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonArray
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.mails.list.Compressing
import de.pelraro.android.mailapp.mails.list.MailListFragmentArgs
import de.pelraro.android.mailapp.mails.maildetails.MailDetailFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The rules the mail jobs rest on: id lists, search input, flag sync, per-folder ids, confirmations. */
class MailRulesTest : MailAppTest() {

    @Test
    fun uidListsAreSentAsRangesAndReadBackInFull() {
        // Input order does not matter: 3,1,2,5 is sorted to 1,2,3,5, the run 1..3 becomes "1-3",
        // and the lone 5 stays "5".
        assertEquals("1-3,5", Compressing.compressUniqueIds(mutableListOf("3", "1", "2", "5")))
        assertEquals("4-5", Compressing.compressUniqueIds(mutableListOf("5", "4")))
        // An empty id list compresses to an empty string, not to null.
        assertEquals("", Compressing.compressUniqueIds(mutableListOf()))
        val fromServer = JsonArray().apply { add("7-5"); add("9"); add("11-12") }
        // Ranges are expanded in the order they are written, so "7-5" counts down to 7,6,5; single
        // ids and upward ranges such as "11-12" come out as they are.
        assertEquals(listOf("7", "6", "5", "9", "11", "12"), Compressing.decompressUniqueIds(fromServer))
    }

    @Test
    fun aSearchShorterThanThreeCharactersIsRefusedAndQuotedPhrasesMatchAsAWhole() {
        mail("INBOX", "Tax return 2024", 1, text = "the tax return")
        mail("INBOX", "Return of the tax", 2, text = "return the tax")
        val activity = openInbox(2)
        val list = mailList(activity)!!

        // Two characters are below the minimum, so a toast is shown and the list still holds both
        // mails.
        search(activity, "ta")
        assertEquals(activity.getString(R.string.search_to_short_message), ShadowToast.getTextOfLatestToast())
        assertEquals(2, rows(list).size)

        // The quotes make the search match the adjacent words; mail 2 contains "return" and "tax"
        // but never "tax return", so only mail 1 must remain.
        search(activity, "\"tax return\"")
        waitUntil { subjects(list) == listOf("Tax return 2024") }
    }

    @Test
    fun flagsChangedOnTheServerShowAfterARefresh() {
        val m = mail("INBOX", "Flag me", 1)
        val activity = openInbox(1)
        val list = mailList(activity)!!
        // The mail starts neither flagged nor seen, so the later check can only pass through the
        // refresh.
        assertTrue(!rows(list)[0].isFlagged && !rows(list)[0].isSeen)

        // The flags change only on the server; nothing in the app is told until the
        // pull-to-refresh below.
        m.flag("\\Flagged").flag("\\Seen")
        pullToRefresh(list.binding.swipeListRefresh)
        waitUntil { rows(list)[0].isFlagged && rows(list)[0].isSeen }
    }

    @Test
    fun aMailOpenedFromAnotherFolderIsStoredUnderThatFolder() {
        mail("INBOX", "Inbox one", 1)
        mail("Work", "Work one", 2)
        val activity = openInbox(1)
        // Opens the list for the "Work" folder in place of the inbox.
        NavHostFragment.findNavController(mailList(activity)!!).navigate(R.id.nav_fragment_mail_list,
            MailListFragmentArgs("Work", "Work").toBundle())
        waitUntil { mailList(activity)?.let { subjects(it) == listOf("Work one") } == true }
        click(row(mailList(activity)!!.binding.list, 0).findViewById(R.id.mail_item)!!)
        waitUntil { (shownFragment(activity) as? MailDetailFragment)?.binding?.tvMailSubject?.text?.toString() == "Work one" }

        // both mails have uid 1; each stays under its own folder's global id
        val md5 = MailApp.instance.accountRepository.selectedAccount.mailMd5
        val inbox = user.mails("INBOX")[0].globalId()
        val work = user.mails("Work")[0].globalId()
        // The DAO query runs on a separate single thread, and get() blocks the test until the list
        // comes back.
        val stored = java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<String>> {
            Cache.db.mailHeaderDao().listMailsForWidget(md5, listOf(inbox, work)).map { it.folder + ":" + it.subject }
        }.get()
        // Compared as a set because the order the DAO returns is not part of the rule.
        assertEquals(setOf("INBOX:Inbox one", "Work:Work one"), stored.toSet())
    }

    @Test
    fun deletingInTrashAsksFirstAndNoKeepsTheMail() {
        mail("Trash", "Old", 1)
        mail("INBOX", "Hello", 2)
        val activity = openInbox(1)
        NavHostFragment.findNavController(mailList(activity)!!).navigate(R.id.nav_fragment_mail_list,
            MailListFragmentArgs("Trash", "Trash").toBundle())
        waitUntil { mailList(activity)?.let { subjects(it) == listOf("Old") } == true }
        val trash = mailList(activity)!!
        click(row(trash.binding.list, 0).findViewById(R.id.btn_delete)!!)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        // The mail is still in Trash on the server.
        assertEquals(listOf("Old"), user.mails("Trash").map { it.subject() })
    }

    @Test
    fun folderNamesWithASlashOrALeadingBlankAreRefused() {
        mail("INBOX", "Hello", 1)
        val activity = openInbox(1)
        NavHostFragment.findNavController(mailList(activity)!!).navigateUp()
        waitUntil { folders(activity) != null }
        val folders = folders(activity)!!
        val before = user.mailFolders()
        // Each name goes through the new-folder dialog and is confirmed; a slash, a leading blank
        // and a double quote must each be refused, so the server's folder list stays unchanged.
        for (name in listOf("a/b", " lead", "quo\"te")) {
            click(folders.binding.newFolder)
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            (shadowOf(dialog).view as EditText).setText(name)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        assertEquals(before, user.mailFolders())
    }

    private fun search(activity: MainActivity, query: String) {
        // The lambda reads the toolbar menu again on each call, so the wait below sees a search
        // item added after the first look.
        val menu = { activity.findViewById<Toolbar>(R.id.toolbar)!!.menu }
        waitUntil { menu().findItem(R.id.search) != null }
        val item = menu().findItem(R.id.search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
        idle(10)
    }
}
