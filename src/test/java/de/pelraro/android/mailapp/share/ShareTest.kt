/*
 * Checks that content shared into the app, or a mailto link, is routed through ShareFragment to
 * the mail composer, the fax composer or an upload into online storage. Each test builds an
 * intent, starts the app with it, skips onboarding and logs in; the test then follows one target
 * and checks the composer's state or the files stored for the backend user. It extends StorageTest
 * for its storage helpers such as user(), shown() and row().
 */
package de.pelraro.android.mailapp.share

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.compose.sendFax.NewFaxFragment
import de.pelraro.android.mailapp.compose.sendFax.NewFaxFragmentArgs
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.storage.StorageTest
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.nio.file.Files

/** Sharing files or a mailto: link into the app. */
class ShareTest : StorageTest() {

    private fun sharedFile(name: String, text: String): Uri {
        // Each file gets its own temporary directory, so names never clash between calls.
        val file = File(Files.createTempDirectory("shared").toFile(), name)
        file.writeText(text)
        return Uri.fromFile(file)
    }

    /** Two files shared as another app shares them (Android puts EXTRA_STREAM into the clip data). */
    private fun shareTwoFiles(): Intent {
        val uris = arrayListOf(sharedFile("a.txt", "first file"), sharedFile("b.txt", "second file"))
        // The clip data lists the same two URIs in the same order as EXTRA_STREAM.
        val clip = ClipData.newRawUri(null, uris[0])
        clip.addItem(ClipData.Item(uris[1]))
        return Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).also { it.clipData = clip }
    }

    /** Starts the app with the intent and logs in, as after choosing the app in a share sheet. */
    private fun launchSharing(intent: Intent): MainActivity {
        (runCatching { backend.user(USER) }.getOrNull() ?: backend.addUser(USER, PASSWORD)).addStorageFolder("Docs")
        val controller = launch(intent)
        // Onboarding is skipped on the launched activity before the login.
        skipOnboarding(controller.get())
        login(controller, USER, PASSWORD)
        return controller.get()
    }

    @Test
    fun twoSharedFilesGoIntoANewMail() {
        val activity = launchSharing(shareTwoFiles())
        val share = shown(activity, ShareFragment::class.java)
        // The one logged-in account is the only account offered.
        assertEquals(1, share.requireView().findViewById<RecyclerView>(R.id.rv_accounts).adapter!!.itemCount)

        click(share.requireView().findViewById(R.id.tv_share_mail))
        val mail = shown(activity, NewMailFragment::class.java)
        // Attachments arrive asynchronously; sorting makes the names independent of their order.
        waitUntil { mail.vm.attachments.size == 2 }
        assertEquals(listOf("a.txt", "b.txt"), mail.vm.attachments.map { it.name }.sorted())
    }

    @Test
    fun twoSharedFilesAreUploadedToTheChosenFolder() {
        val activity = launchSharing(shareTwoFiles())
        click(shown(activity, ShareFragment::class.java).requireView().findViewById(R.id.tv_share_online))
        click(row(shown(activity, OnlineStoragePickFolderFragment::class.java).binding.storageList, "Docs"))

        waitUntil { user().storageFiles().size == 2 }
        // Every file lands in the chosen folder, sorted by file name.
        assertEquals(listOf("a.txt" to "Docs", "b.txt" to "Docs"), user().storageFiles().map { it.filename() to it.folder() }.sortedBy { it.first })
        assertEquals(listOf("first file", "second file"), user().storageFiles().map { String(it.data()) }.sorted())
        // After the upload, the sharing activity finishes.
        waitUntil { activity.isFinishing }
    }

    @Test
    fun filesBeyondTheFreeStorageSpaceAreNotUploaded() {
        val intent = shareTwoFiles()
        // A 10-byte limit is below the two files together: "first file" is 10 bytes and "second
        // file" 11, so 21.
        backend.addUser(USER, PASSWORD).setProfile("fileStorageBytesLimit", 10)
        val activity = launchSharing(intent)
        click(shown(activity, ShareFragment::class.java).requireView().findViewById(R.id.tv_share_online))

        // The error dialog appears instead of the folder picker.
        waitUntil { dialogMessage() == activity.getString(R.string.upload_files_error_dialog_message) }
        assertTrue(contentFragments(activity).none { it is OnlineStoragePickFolderFragment })
        // Nothing at all is uploaded.
        assertEquals(0, user().storageFiles().size)
    }

    @Test
    fun aSharedTextGoesIntoANewFax() {
        // The clip data repeats the text, as with the files.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Call me back")
            .also { it.clipData = ClipData.newPlainText(null, "Call me back") }
        val activity = launchSharing(intent)
        click(shown(activity, ShareFragment::class.java).requireView().findViewById(R.id.tv_share_fax))

        val fax = shown(activity, NewFaxFragment::class.java)
        assertEquals("Call me back", NewFaxFragmentArgs.fromBundle(fax.requireArguments()).body)
    }

    @Test
    fun aMailtoLinkOpensTheComposerWithTheAddress() {
        // The address and the subject both come from the mailto link.
        val activity = launchSharing(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:bob@mail.example?subject=Hello")))
        val mail = shown(activity, NewMailFragment::class.java)
        val args = de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs.fromBundle(mail.requireArguments())
        assertEquals(listOf("bob@mail.example"), args.to!!.map { it.email })
        assertEquals("Hello", args.subject)
    }
}
