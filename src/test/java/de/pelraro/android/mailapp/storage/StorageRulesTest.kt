/*
 * Covers storage rules that a plain run would not show. Folder editing is refused while the user's
 * profile disables the storage feature. A file deleted for good leaves the app's cached trash list
 * as well as the stub. Cancelling the file picker closes both pickers without attaching anything.
 */
package de.pelraro.android.mailapp.storage

import android.view.View
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.storage.details.OnlineStorageMetaDataFragment
import de.pelraro.android.mailapp.storage.filelist.OnlineStorageListFilesFragment
import de.pelraro.android.mailapp.storage.filelist.OnlineStoragePickFilesFragment
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragment
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The rules the storage jobs rest on. */
class StorageRulesTest : StorageTest() {

    @Test
    fun whileTheFeatureIsDisabledFoldersCannotBeEdited() {
        // The stub user's profile lists OnlineStorage among disabledFeatures, which is what turns
        // the feature off here.
        backend.addUser(USER, PASSWORD).setProfile("disabledFeatures", listOf("OnlineStorage"))
        val activity = launchLoggedIn().get()
        val folders = openStorage(activity)

        shadowOf(activity).clickMenuItem(R.id.menu_btn_edit)
        // The edit menu item answers with the premium-only message instead of turning on edit
        // mode.
        waitUntil { dialogMessage() == activity.getString(R.string.online_storage_only_premium) }
        assertEquals(View.GONE, folders.binding.editLayout.visibility)
    }

    @Test
    fun aFileDeletedForGoodLeavesTheTrash() {
        val u = backend.addUser(USER, PASSWORD)
        // A file with an empty folder name is listed under the row labelled with the file_inbox
        // string.
        u.addStorageFile("", "old.txt", "old".toByteArray())
        val activity = launchLoggedIn().get()
        click(row(openStorage(activity).binding.storageList, activity.getString(R.string.file_inbox)))
        val inbox = shown(activity, OnlineStorageListFilesFragment::class.java)
        click(row(inbox.binding.storageList, "old.txt").findViewById(R.id.delete))
        confirmDialog()
        // single() also proves that the delete moved the file and made no copy.
        waitUntil { u.storageFiles().single().inTrash() }
        // the file went into the cached trash list
        waitUntil { MailApp.instance.storageRepository.readFiles(StorageFolderObject.trash).any { it.filename == "old.txt" } }

        activity.onBackPressedDispatcher.onBackPressed()
        click(row(openStorage(activity).binding.storageList, activity.getString(R.string.trash)))
        click(fileRow(shown(activity, OnlineStorageListFilesFragment::class.java).binding.storageList, "old.txt"))
        // Deleting from the trash's details screen is the delete for good.
        click(shown(activity, OnlineStorageMetaDataFragment::class.java).requireView().findViewById(R.id.delete_file))
        waitUntil { u.storageFiles().isEmpty() }
        // and out of it again, not back in
        waitUntil { MailApp.instance.storageRepository.readFiles(StorageFolderObject.trash).none { it.filename == "old.txt" } }
    }

    @Test
    fun cancellingThePickerAttachesNothing() {
        backend.addUser(USER, PASSWORD).addStorageFile("Docs", "photo.png", png())
        val activity = launchLoggedIn().get()
        activity.subController!!.navigate(R.id.newMailFragment)
        val mail = shown(activity, NewMailFragment::class.java)

        click(mail.binding.btnAttachment)
        waitUntil { latestDialog()?.findViewById<View>(R.id.btn_mail_attachment_online_storage) != null }
        click(latestDialog()!!.findViewById(R.id.btn_mail_attachment_online_storage))
        click(row(shown(activity, OnlineStoragePickFolderFragment::class.java).binding.storageList, "Docs"))
        val files = shown(activity, OnlineStoragePickFilesFragment::class.java)
        // Waiting for the file row makes sure the picker has loaded before it is cancelled.
        row(files.binding.storageList, "photo.png")
        click(files.binding.cancel)

        waitUntil { contentFragments(activity).none { it is OnlineStoragePickFolderFragment || it is OnlineStoragePickFilesFragment } }
        // The check comes after both pickers are gone, so a late result from the picker would
        // already have shown up.
        assertTrue(mail.vm.attachments.isEmpty())
    }
}
