/*
 * Checks the mail composer's storage attachment path: the attachment dialog leads to the folder
 * picker and then the file picker. The picked file ends up in the composer's view model, and both
 * pickers close again.
 */
package de.pelraro.android.mailapp.storage

import android.view.View
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.storage.filelist.OnlineStoragePickFilesFragment
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** Attaching a storage file in the mail composer returns the picked file. */
class StoragePickFileTest : StorageTest() {

    @Test
    fun aPickedStorageFileIsAttachedToTheNewMail() {
        val u = backend.addUser(USER, PASSWORD)
        val id = u.addStorageFile("Docs", "photo.png", png())
        val activity = launchLoggedIn().get()
        // The composer is opened by navigating the main screen's subController directly, not
        // through a button.
        activity.subController!!.navigate(R.id.newMailFragment)
        val mail = shown(activity, NewMailFragment::class.java)

        click(mail.binding.btnAttachment)
        // The attachment dialog may show after the tap, so the test waits until its storage button
        // can be found.
        waitUntil { latestDialog()?.findViewById<View>(R.id.btn_mail_attachment_online_storage) != null }
        click(latestDialog()!!.findViewById(R.id.btn_mail_attachment_online_storage))
        click(row(shown(activity, OnlineStoragePickFolderFragment::class.java).binding.storageList, "Docs"))
        click(fileRow(shown(activity, OnlineStoragePickFilesFragment::class.java).binding.storageList, "photo.png"))

        waitUntil { mail.vm.attachments.isNotEmpty() }
        // The attachment holds the storage file's record, so its id matches the one the stub
        // returned when adding the file.
        assertEquals(id, mail.vm.attachments.single().storageFile.id)
        // both picker dialogs are gone again
        waitUntil { contentFragments(activity).none { it is OnlineStoragePickFolderFragment || it is OnlineStoragePickFilesFragment } }
    }
}
