package de.pelraro.android.mailapp.storage

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.storage.filelist.OnlineStorageListFilesFragment
import org.junit.Test

/** A folder lists its files with previews; the trash lists what was deleted. */
class StorageFilesTest : StorageTest() {

    @Test
    fun aFolderListsItsFilesAndTheTrashWhatWasDeleted() {
        val u = backend.addUser(USER, PASSWORD)
        u.addStorageFile("Docs", "photo.png", png())
        u.addStorageFile("Docs", "notes.txt", "hello".toByteArray())
        val activity = launchLoggedIn().get()

        click(row(openStorage(activity).binding.storageList, "Docs"))
        val files = shown(activity, OnlineStorageListFilesFragment::class.java)
        row(files.binding.storageList, "notes.txt")
        // a picture shows its preview from storage/getpreview instead of the type icon
        waitUntil {
            row(files.binding.storageList, "photo.png")
                .findViewById<ImageView>(R.id.storage_item_icon).drawable is BitmapDrawable
        }

        // the row's delete action moves the file to the trash
        click(row(files.binding.storageList, "notes.txt").findViewById<TextView>(R.id.delete))
        confirmDialog()
        waitUntil { u.storageFiles().single { it.filename() == "notes.txt" }.inTrash() }

        activity.onBackPressedDispatcher.onBackPressed()
        click(row(openStorage(activity).binding.storageList, activity.getString(R.string.trash)))
        val trash = shown(activity, OnlineStorageListFilesFragment::class.java)
        row(trash.binding.storageList, "notes.txt")
    }
}
