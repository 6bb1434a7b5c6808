/*
 * Tests the storage tab's folder list against a stub user: creating, renaming and deleting a
 * folder, and refusing a taken name or a name with a slash. They also cover a subfolder made after
 * a rename and leaving edit mode with a delete warning open. Creating and deleting need edit mode,
 * turned on through the menu_btn_edit item, and each input dialog is filled by enterInDialog. The
 * checks read user().storageFolders() from the stub. Where they compare whole lists, they rely on
 * the stub's order, here Docs before the new name.
 */
package de.pelraro.android.mailapp.storage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.storage.folderlist.OnlineStorageAddFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The storage tab lists the folders; create, rename and delete one. */
class StorageFoldersTest : StorageTest() {

    @Test
    fun foldersAreListedCreatedRenamedAndDeleted() {
        backend.addUser(USER, PASSWORD).addStorageFolder("Docs")
        val activity = launchLoggedIn().get()
        val folders = openStorage(activity)
        // Waiting for the Docs row makes sure the list has loaded before edit mode is turned on.
        row(folders.binding.storageList, "Docs")

        // create a folder at the top level
        shadowOf(activity).clickMenuItem(R.id.menu_btn_edit)
        click(folders.binding.newFolder)
        // enterInDialog waits for an AlertDialog holding an EditText, types the name and taps the
        // positive button.
        enterInDialog("Projects")
        waitUntil { user().storageFolders().contains("Projects") }
        // The row check comes after the stub check, so the list has to show the folder that the
        // server now holds.
        row(folders.binding.storageList, "Projects")

        // rename it on the edit screen
        click(row(folders.binding.storageList, "Projects"))
        // In edit mode a tap on a folder row opens this edit screen instead of the folder's files.
        val edit = shown(activity, OnlineStorageAddFolderFragment::class.java)
        click(edit.binding.renameFolder)
        enterInDialog("Plans")
        // Comparing the whole list also proves that Projects is gone and no copy was left behind.
        waitUntil { user().storageFolders() == listOf("Docs", "Plans") }

        // delete it: the delete icon, then the "really delete" button
        activity.onBackPressedDispatcher.onBackPressed()
        // After going back, the list fragment is looked up again by its class, since the screen
        // shown may be a new instance with a new binding.
        val list = shown(activity, folders.javaClass).binding.storageList
        val plans = row(list, "Plans")
        // The delete icon only reveals the realy_delete button in the row; the second tap is what
        // deletes.
        click(plans.findViewById<ImageView>(R.id.iv_storage_folder_delete))
        click(plans.findViewById<TextView>(R.id.realy_delete))
        waitUntil { user().storageFolders() == listOf("Docs") }
    }

    @Test
    fun anExistingNameIsRefused() {
        backend.addUser(USER, PASSWORD).addStorageFolder("Docs")
        val activity = launchLoggedIn().get()
        val folders = openStorage(activity)
        row(folders.binding.storageList, "Docs")

        shadowOf(activity).clickMenuItem(R.id.menu_btn_edit)
        click(folders.binding.newFolder)
        enterInDialog("Docs")
        // The refusal shows as the message text of the latest dialog, read from
        // android.R.id.message.
        waitUntil { dialogMessage() == activity.getString(R.string.folder_already_exists) }
        // The stub still holds the single Docs folder, so no request created a duplicate.
        assertEquals(listOf("Docs"), user().storageFolders())
    }

    @Test
    fun namesWithSlashesAreNotSent() {
        backend.addUser(USER, PASSWORD)
        val activity = launchLoggedIn().get()
        val folders = openStorage(activity)

        shadowOf(activity).clickMenuItem(R.id.menu_btn_edit)
        click(folders.binding.newFolder)
        enterInDialog("a/b")
        // Nothing is expected to change, so the looper is simply run empty instead of waiting for
        // a state.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Checking for any name containing a catches both the whole "a/b" and a folder "a" made
        // from its first part.
        assertFalse(user().storageFolders().any { it.contains("a") })
    }

    @Test
    fun aRenamedFolderTakesItsSubfolderUnderTheNewName() {
        backend.addUser(USER, PASSWORD).addStorageFolder("Docs")
        val activity = launchLoggedIn().get()
        val folders = openStorage(activity)

        shadowOf(activity).clickMenuItem(R.id.menu_btn_edit)
        click(row(folders.binding.storageList, "Docs"))
        val edit = shown(activity, OnlineStorageAddFolderFragment::class.java)
        click(edit.binding.renameFolder)
        enterInDialog("Plans")
        // Waiting for the success toast makes sure the rename is done before the subfolder is
        // added under it.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.rename_success) }

        click(edit.binding.newSubFolder)
        enterInDialog("Sub")
        // The subfolder is stored as a path below the new name, with a slash between the parts.
        waitUntil { user().storageFolders() == listOf("Plans", "Plans/Sub") }
    }

    @Test
    fun leavingEditModeHidesTheDeleteWarning() {
        backend.addUser(USER, PASSWORD).addStorageFolder("Docs")
        val activity = launchLoggedIn().get()
        val folders = openStorage(activity)

        shadowOf(activity).clickMenuItem(R.id.menu_btn_edit)
        // In edit mode the delete icon opens the row's delete warning without deleting yet.
        click(row(folders.binding.storageList, "Docs").findViewById<ImageView>(R.id.iv_storage_folder_delete))
        // The second tap on the same menu item leaves edit mode.
        shadowOf(activity).clickMenuItem(R.id.menu_btn_edit)
        waitUntil { row(folders.binding.storageList, "Docs").findViewById<TextView>(R.id.realy_delete).visibility == View.GONE }
        // Leaving edit mode must not have sent the delete.
        assertEquals(listOf("Docs"), user().storageFolders())
    }
}
