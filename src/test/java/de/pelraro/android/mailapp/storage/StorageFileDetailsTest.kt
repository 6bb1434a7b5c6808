/*
 * Drives one PNG file through its details screen: the file is opened from folder Docs and
 * downloaded for the preview. It is then saved to Downloads, moved to folder Other, deleted into
 * the trash, and deleted for good from the trash. Each step acts through the app's screens and
 * then checks the stub user's file record u, which only the stub backend changes. Every tap goes
 * through click, which first lets two seconds of main-looper time pass, so taps in a row are never
 * refused as double taps.
 */
package de.pelraro.android.mailapp.storage

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.storage.details.OnlineStorageMetaDataFragment
import de.pelraro.android.mailapp.storage.filelist.OnlineStorageListFilesFragment
import de.pelraro.android.mailapp.storage.folderlist.OnlineStorageListFolderFragment
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Download a file and show it, save it, move it, delete it (to trash, then for good). */
class StorageFileDetailsTest : StorageTest() {

    @Test
    fun aFileIsShownMovedAndDeleted() {
        // Other exists only as a target for the move, so that it differs from the file's own
        // folder Docs.
        val u = backend.addUser(USER, PASSWORD).addStorageFolder("Other")
        // The id is kept so that the last check can look the file up by it.
        val id = u.addStorageFile("Docs", "photo.png", png())
        val activity = launchLoggedIn().get()

        click(row(openStorage(activity).binding.storageList, "Docs"))
        // fileRow taps the inner storage_item view of the row, not the row itself.
        click(fileRow(shown(activity, OnlineStorageListFilesFragment::class.java).binding.storageList, "photo.png"))
        var details = shown(activity, OnlineStorageMetaDataFragment::class.java)
        // the picture is downloaded for the preview
        val downloaded = File(activity.cacheDir, "storage/Docs/photo.png")
        // The length check against the stub's stored bytes keeps a partly written cache file from
        // passing, and single() also fails if the user holds more than one file.
        waitUntil { downloaded.exists() && downloaded.length() == u.storageFiles().single().data().size.toLong() }
        // lastLoadedUrl is null until the WebView has loaded anything; comparing with true turns
        // that case into false, so the wait goes on.
        waitUntil { shadowOf(details.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl?.endsWith("/photo.png") == true }

        // save it to Downloads, which then opens it
        click(details.requireView().findViewById<View>(R.id.download_file))
        // The newest insert recorded by Robolectric's content resolver shadow is the Downloads
        // entry, and it must carry the file's name as display name.
        assertEquals("photo.png", shadowOf(activity.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // generateSequence drains the started intents until nextStartedActivity gives null, so the
        // VIEW intent may sit at any place among them.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW })

        // move it to another folder
        click(details.requireView().findViewById<View>(R.id.move_file))
        val pick = shown(activity, OnlineStoragePickFolderFragment::class.java)
        click(row(pick.binding.storageList, "Other"))
        // The wait is on the stub's record, so it passes only once the server side has moved the
        // file.
        waitUntil { u.storageFiles().single().folder() == "Other" }

        // delete it: first to the trash, then for good from the trash
        waitUntil { activity.subController?.currentDestination?.id == R.id.nav_fragment_storage }
        click(row(shown(activity, OnlineStorageListFolderFragment::class.java).binding.storageList, "Other"))
        click(fileRow(shown(activity, OnlineStorageListFilesFragment::class.java).binding.storageList, "photo.png"))
        details = shown(activity, OnlineStorageMetaDataFragment::class.java)
        // The first delete only sets the trash flag; the record stays in storageFiles.
        click(details.requireView().findViewById<View>(R.id.delete_file))
        waitUntil { u.storageFiles().single().inTrash() }
        // After a delete into the trash, the app goes back to the file list.
        waitUntil { activity.subController?.currentDestination?.id == R.id.nav_fragment_storage_files }

        // The trash is reached as its own row in the folder list, labelled with the trash string.
        click(row(openStorage(activity).binding.storageList, activity.getString(R.string.trash)))
        click(fileRow(shown(activity, OnlineStorageListFilesFragment::class.java).binding.storageList, "photo.png"))
        details = shown(activity, OnlineStorageMetaDataFragment::class.java)
        click(details.requireView().findViewById<View>(R.id.delete_file))
        // A delete from the trash removes the record from the stub entirely.
        waitUntil { u.storageFiles().isEmpty() }
        assertEquals(null, u.storageFiles().firstOrNull { it.id() == id })
    }
}
