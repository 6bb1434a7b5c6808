/*
 * Checks sharing by link: two top-level files are checked in the file list's selection mode and
 * sent as links. The new mail's body must then hold one link per file. Each link is fetched over
 * HTTP from the stub server and must give back that file's exact bytes.
 */
package de.pelraro.android.mailapp.storage

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.storage.filelist.OnlineStorageListFilesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The links the server makes for the chosen files go into a new mail. */
class StorageShareLinkTest : StorageTest() {

    @Test
    fun theLinksOfTheCheckedFilesGoIntoANewMail() {
        val u = backend.addUser(USER, PASSWORD)
        u.addStorageFile("", "report.pdf", "%PDF-1.4 report".toByteArray())
        u.addStorageFile("", "notes.txt", "hello".toByteArray())
        val activity = launchLoggedIn().get()

        click(row(openStorage(activity).binding.storageList, activity.getString(R.string.file_inbox)))
        val files = shown(activity, OnlineStorageListFilesFragment::class.java)
        row(files.binding.storageList, "notes.txt")
        // This menu item turns on the file list's selection mode, in which a tap checks a file
        // instead of opening it.
        shadowOf(activity).clickMenuItem(R.id.menu_btn_storage_edit_files)
        click(fileRow(files.binding.storageList, "notes.txt"))
        click(fileRow(files.binding.storageList, "report.pdf"))
        click(files.binding.send)
        waitUntil { latestDialog()?.findViewById<android.view.View>(R.id.btn_send_link) != null }
        // The send dialog offers sending links; this button picks that way.
        click(latestDialog()!!.findViewById(R.id.btn_send_link))

        val mail = shown(activity, NewMailFragment::class.java)
        // The links arrive in the body argument of the new mail, one per line; trim drops a
        // leading or trailing line break.
        val links = NewMailFragmentArgs.fromBundle(mail.requireArguments()).body!!.trim().lines()
        assertEquals(2, links.size)
        // each link downloads its file from the server
        val texts = links.map { URL(it).readBytes().toString(Charsets.UTF_8) }.sorted()
        // Sorted by character, "%PDF-1.4 report" comes before "hello", so the expected list is in
        // that order.
        assertEquals(listOf("%PDF-1.4 report", "hello"), texts)
    }
}
