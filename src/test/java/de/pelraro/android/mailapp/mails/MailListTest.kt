/*
 * Robolectric tests of the folder tab and the mail list, each starting with a seeded stub user and
 * openInbox. Folder tests go up from the list with backToFolders and read rows through folderRows,
 * which scrolls every adapter position into view to get its label and unread badge. Name dialogs
 * are answered through Robolectric's latest AlertDialog. Each check is made against the stub
 * server's folders, mails and flags as well as against the shown rows, polling with waitUntil
 * because server calls finish asynchronously.
 */
package de.pelraro.android.mailapp.mails

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.cache.Cache
import de.pelraro.android.mailapp.mails.folders.MailFolderFragment
import de.pelraro.android.mailapp.mails.folders.MailSubFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The jobs of the mail folder and mail list screens, each from the app's start. */
class MailListTest : MailAppTest() {

    @Test
    fun folderTabListsStandardAndOwnFoldersWithUnreadCountsAndRefreshes() {
        user.addMailFolder("Bulk")
        user.addMailFolder("Projects")
        mail("INBOX", "New one", 5)
        // One unseen and one seen inbox mail give the Inbox badge a count of 1.
        mail("INBOX", "Old one", 6).flag("\\Seen")
        mail("Projects", "Plan", 7)
        val activity = openInbox(2)
        val folders = backToFolders(activity)

        // The expected order is the standard folders first, then the user's own folder "Projects".
        waitUntil { folderRows(folders).map { it.first } == listOf("Inbox", "Newsletters", "Drafts", "Sent", "Spam", "Trash", "Projects") }
        assertEquals("1", folderRows(folders).first { it.first == "Inbox" }.second)
        assertEquals("1", folderRows(folders).first { it.first == "Projects" }.second)
        // Trash has no unread mails, so its badge is hidden and folderRows reports null.
        assertEquals(null, folderRows(folders).first { it.first == "Trash" }.second)

        user.addMailFolder("Travel")
        // "Travel" was added after the list loaded, so it only appears after a pull to refresh.
        pullToRefresh(folders.binding.swipeListRefresh)
        waitUntil { folderRows(folders).any { it.first == "Travel" } }
    }

    @Test
    fun foldersAndSubfoldersAreCreatedRenamedAndDeleted() {
        mail("INBOX", "Hello", 5)
        val activity = openInbox(1)
        val folders = backToFolders(activity)
        // Edit mode turns on the new-folder button and the delete icons on each row.
        clickMenu(activity, R.id.edit)

        // an empty name is refused without asking the server
        val before = user.mailFolders()
        click(folders.binding.newFolder)
        answerNameDialog("")
        // The idle gives any request a chance to run before the folder list is compared.
        idle()
        assertEquals(before, user.mailFolders())

        click(folders.binding.newFolder)
        answerNameDialog("Work")
        waitUntil { "Work" in user.mailFolders() && folderRows(folders).any { it.first == "Work" } }

        // a user folder opens its subfolder manager in edit mode
        click(folderRow(folders, "Work"))
        waitUntil { shownFragment(activity) is MailSubFolderFragment }
        val sub = shownFragment(activity) as MailSubFolderFragment
        click(sub.requireView().findViewById(R.id.new_sub_folder))
        answerNameDialog("Reports")
        // The subfolder is stored on the server under its full path "Work/Reports", and the
        // empty-list hint hides once it is shown.
        waitUntil { "Work/Reports" in user.mailFolders() && sub.requireView().findViewById<View>(R.id.no_subfolders).visibility == View.GONE }

        // delete the subfolder: delete icon, then the confirmation in the row
        val subList = sub.requireView().findViewById<RecyclerView>(R.id.folder_list)
        val subRow = row(subList, 0)
        // Deleting takes two taps: the icon reveals the row's confirm view, and that view performs
        // the delete.
        click(subRow.findViewById(R.id.iv_folder_item_delete_icon))
        click(subRow.findViewById(R.id.realy_delete))
        waitUntil { "Work/Reports" !in user.mailFolders() }

        // Renaming from the subfolder screen renames its parent folder "Work", so the check needs
        // both "Job" present and "Work" gone.
        click(sub.requireView().findViewById(R.id.rename_folder))
        answerNameDialog("Job")
        waitUntil { "Job" in user.mailFolders() && "Work" !in user.mailFolders() }

        // back in the folder list (still in edit mode) the folder is deleted the same way
        NavHostFragment.findNavController(sub).navigateUp()
        // The folder fragment is fetched again after going up instead of reusing the old
        // reference.
        waitUntil { folders(activity)?.let { f -> folderRows(f).any { it.first == "Job" } } == true }
        val jobRow = folderRow(folders(activity)!!, "Job")
        click(jobRow.findViewById(R.id.iv_folder_item_delete_icon))
        click(jobRow.findViewById(R.id.realy_delete))
        waitUntil { "Job" !in user.mailFolders() && folderRows(folders(activity)!!).none { it.first == "Job" } }
    }

    @Test
    fun subfolderManagerListsOnlyTheSubfoldersOfItsFolder() {
        user.addMailFolder("Work")
        user.addMailFolder("Work/Reports")
        // "Workshop" starts with "Work" but is not its subfolder, so only "Reports" may be listed.
        user.addMailFolder("Workshop")
        user.addMailFolder("Workshop/Plans")
        mail("INBOX", "Hello", 5)
        val activity = openInbox(1)
        val folders = backToFolders(activity)
        clickMenu(activity, R.id.edit)
        waitUntil { folderRows(folders).any { it.first == "Work" } }

        click(folderRow(folders, "Work"))
        waitUntil { shownFragment(activity) is MailSubFolderFragment }
        val sub = shownFragment(activity) as MailSubFolderFragment
        val subList = sub.requireView().findViewById<RecyclerView>(R.id.folder_list)
        // The rows are counted only after the refresh ends, so a list that is still loading is not
        // read as final.
        waitUntil { !sub.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_folder_list_refresh).isRefreshing }
        assertEquals(listOf("Reports"), (0 until subList.adapter!!.itemCount).map {
            row(subList, it).findViewById<TextView>(R.id.tv_folder_item_label).text.toString()
        })
    }

    @Test
    fun inboxShowsMailsNewestFirstLoadsTheNextPageAndRefreshes() {
        // Mail i is i minutes old, so "Mail 1" is the newest and comes first.
        for (i in 1..30) mail("INBOX", "Mail $i", i.toLong())
        // Only the first page of 25 of the 30 mails loads at the start.
        val activity = openInbox(25)
        val list = mailList(activity)!!
        assertEquals((1..25).map { "Mail $it" }, subjects(list))

        // the headers are kept in Room for the next start
        val md5 = MailApp.instance.accountRepository.selectedAccount.mailMd5
        val stored = roomHeaders(md5, "INBOX")
        assertEquals(25, stored.size)

        // scrolling to the end asks the server for the next page
        list.binding.list.scrollToPosition(24)
        waitUntil { rows(list).size == 30 }
        assertEquals((1..30).map { "Mail $it" }, subjects(list))

        // a mail arriving meanwhile shows after pull-to-refresh
        mail("INBOX", "Just arrived", 0)
        pullToRefresh(list.binding.swipeListRefresh)
        waitUntil { subjects(list).firstOrNull() == "Just arrived" }
    }

    @Test
    fun searchFindsMailsInTheFolderAndInAllFolders() {
        mail("INBOX", "Beach holiday", 5)
        mail("INBOX", "Tax return", 6)
        mail("Work", "Beach meeting", 7)
        val activity = openInbox(2)
        val list = mailList(activity)!!

        // The lower-case query matches "Beach" in the subjects. From the inbox only inbox mails
        // count, so "Beach meeting" in Work is left out.
        search(activity, "beach")
        waitUntil { subjects(list) == listOf("Beach holiday") }

        // from the folders tab the search covers every folder
        searchMenuItem(activity).collapseActionView()
        backToFolders(activity)
        search(activity, "beach")
        // The results are compared as a set, because no order across folders is asserted.
        waitUntil { mailList(activity)?.let { subjects(it).toSet() == setOf("Beach holiday", "Beach meeting") } == true }
    }

    @Test
    fun aPhraseInSingleQuotesFindsTheMailsWithThatPhrase() {
        mail("INBOX", "Beach holiday", 5)
        mail("INBOX", "Holiday at the beach", 6)
        val activity = openInbox(2)
        val list = mailList(activity)!!

        search(activity, "'beach holiday'")
        // "Holiday at the beach" holds both words but not the phrase, so it is not found.
        waitUntil { subjects(list) == listOf("Beach holiday") }
    }

    @Test
    fun flagReadMoveAndDeleteOneMailAndASelection() {
        val a = mail("INBOX", "Alpha", 1)
        val b = mail("INBOX", "Beta", 2)
        val c = mail("INBOX", "Gamma", 3)
        user.addMailFolder("Archive")
        val activity = openInbox(3)
        val list = mailList(activity)!!

        // one mail: swipe row "more" -> flag, read
        click(row(list.binding.list, 0).findViewById(R.id.btn_more))
        click(latestDialog().findViewById(R.id.btn_mark))
        waitUntil { "\\Flagged" in user.mails("INBOX").first { it.subject() == "Alpha" }.flags() && rows(list)[0].isFlagged }
        click(row(list.binding.list, 0).findViewById(R.id.btn_more))
        click(latestDialog().findViewById(R.id.btn_read))
        waitUntil { "\\Seen" in user.mails("INBOX").first { it.subject() == "Alpha" }.flags() && rows(list)[0].isSeen }

        // a selection: long press and tap, then mark read through the bottom bar
        longClick(row(list.binding.list, 1).findViewById(R.id.mail_item))
        click(row(list.binding.list, 2).findViewById(R.id.mail_item))
        click(list.binding.mark)
        click(latestDialog().findViewById(R.id.btn_read))
        // Every inbox mail except Alpha must now be seen on the server.
        waitUntil { user.mails("INBOX").filter { it.subject() != "Alpha" }.all { "\\Seen" in it.flags() } }

        // move the selection to another folder through the folder picker
        longClick(row(list.binding.list, 1).findViewById(R.id.mail_item))
        click(row(list.binding.list, 2).findViewById(R.id.mail_item))
        click(list.binding.move)
        waitUntil { topDialog(activity) is MailFolderFragment }
        val picker = topDialog(activity) as MailFolderFragment
        waitUntil { folderRows(picker).any { it.first == "Archive" } }
        click(folderRow(picker, "Archive"))
        // The moved mails leave the inbox list, so only Alpha remains in it.
        waitUntil { user.mails("Archive").map { it.subject() }.toSet() == setOf("Beta", "Gamma") && subjects(list) == listOf("Alpha") }

        // delete moves to Trash; inside Trash it deletes for good after a confirmation
        click(row(list.binding.list, 0).findViewById(R.id.btn_delete))
        waitUntil { user.mails("Trash").map { it.subject() } == listOf("Alpha") && rows(list).isEmpty() }
        // Opens the list for Trash directly, with the folder passed as navigation arguments.
        NavHostFragment.findNavController(list).navigate(R.id.nav_fragment_mail_list,
            de.pelraro.android.mailapp.mails.list.MailListFragmentArgs("Trash", "Trash").toBundle())
        // Waits for a new list fragment, not the old one, showing Alpha in Trash.
        waitUntil { mailList(activity)?.let { it !== list && subjects(it) == listOf("Alpha") } == true }
        val trash = mailList(activity)!!
        click(row(trash.binding.list, 0).findViewById(R.id.btn_delete))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { user.mails("Trash").isEmpty() && rows(trash).isEmpty() }
    }

    // ---------------------------------------------------------------- helpers

    private fun backToFolders(activity: MainActivity): MailFolderFragment {
        // Going up from the mail list shows the folder fragment.
        NavHostFragment.findNavController(mailList(activity)!!).navigateUp()
        waitUntil { folders(activity) != null }
        return folders(activity)!!
    }

    /** (label, unread badge or null) of each folder row, top to bottom. */
    private fun folderRows(fragment: MailFolderFragment): List<Pair<String, String?>> {
        val list = fragment.binding.list
        // Without an adapter the count is 0 and an empty list is returned.
        val count = list.adapter?.itemCount ?: 0
        return (0 until count).map { i ->
            list.scrollToPosition(i)
            idle(10)
            // If a position still has no view holder, the whole function returns an empty list, so
            // a caller inside waitUntil polls again.
            val v = list.findViewHolderForAdapterPosition(i)?.itemView ?: return emptyList()
            val badge = v.findViewById<View>(R.id.unread_wrapper)
            v.findViewById<TextView>(R.id.tv_folder_item_label).text.toString() to
                (if (badge.visibility == View.VISIBLE) v.findViewById<TextView>(R.id.tv_folder_item_message_count).text.toString() else null)
        }
    }

    private fun folderRow(fragment: MailFolderFragment, label: String): View {
        // A missing label gives -1, and then row fails on its !! lookup.
        val i = folderRows(fragment).indexOfFirst { it.first == label }
        return row(fragment.binding.list, i)
    }

    private fun answerNameDialog(name: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(10)
    }

    private fun longClick(view: View) {
        // Idles first, like click, so the app's one-second tap throttle does not drop the press.
        idle()
        view.performLongClick()
        idle(10)
    }

    private fun toolbarMenu(activity: MainActivity) = activity.findViewById<Toolbar>(R.id.toolbar).menu

    private fun clickMenu(activity: MainActivity, id: Int) {
        // Waits only until the item exists, unlike the detail tests' version, which waits for it
        // to be enabled.
        waitUntil { toolbarMenu(activity).findItem(id) != null }
        assertTrue(toolbarMenu(activity).performIdentifierAction(id, 0))
        idle(10)
    }

    private fun searchMenuItem(activity: MainActivity) = toolbarMenu(activity).findItem(R.id.search)

    private fun search(activity: MainActivity, query: String) {
        waitUntil { toolbarMenu(activity).findItem(R.id.search) != null }
        val item = searchMenuItem(activity)
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, true)
        idle(10)
    }

    private fun roomHeaders(md5: String, folder: String) =
        java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<de.pelraro.android.mailapp.mails.list.model.MailHeader>> {
            // The stored headers are looked up by the server mails' global ids for this account's
            // md5.
            val uids = user.mails(folder).map { it.globalId() }
            Cache.db.mailHeaderDao().listMailsForWidget(md5, uids)
        }.get()
}
