/*
 * Robolectric tests that drive the mail detail screen from the app's start. Each test seeds the
 * stub backend user with mails, opens the inbox with openInbox, and taps a row through open. It
 * then checks the detail fragment's binding, the web view's shadow and the stub server's state.
 * body reads the last HTML handed to the web view, and waitUntil polls because loading, marking
 * and saving finish asynchronously. The PGP tests build armored text by running OpenPgpApi intents
 * on a second KeychainService acting as the sender, while openPgpProvider supplies the user's
 * keychain.
 */
package de.pelraro.android.mailapp.mails

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragment
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.mails.maildetails.AddToContactFragment
import de.pelraro.android.mailapp.addressbook.AdressbookFragment
import de.pelraro.android.mailapp.addressbook.NewContactFragment
import de.pelraro.android.mailapp.mails.maildetails.AttachmentPreviewFragment
import de.pelraro.android.mailapp.mails.maildetails.MailDetailFragment
import de.pelraro.android.mailapp.mails.maildetails.PGP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.openintents.openpgp.util.OpenPgpApi
import stubs.keychain.KeychainService
import java.io.ByteArrayOutputStream
import java.io.File

/** The jobs of the mail detail screen, each from the app's start. */
class MailDetailTest : MailAppTest() {

    @Test
    fun tappingAMailShowsItMarksItReadAndMovesToItsNeighbours() {
        // The ages of 1, 2 and 3 minutes put the rows in the order Alpha, Beta, Gamma, newest
        // first, so position 1 below is Beta.
        mail("INBOX", "Alpha", 1, from = "Carla <carla@mail.example>", text = "Body of alpha")
        mail("INBOX", "Beta", 2, text = "Body of beta")
        mail("INBOX", "Gamma", 3, text = "Body of gamma")
        val activity = openInbox(3)
        val detail = open(activity, 1)

        waitUntil { detail.binding.tvMailSubject.text.toString() == "Beta" && body(detail).contains("Body of beta") }
        assertEquals("Bob <bob@mail.example>", detail.binding.tvVon.text.toString())
        // The read flag is checked on the server's copy of the mail, not only in the shown row.
        waitUntil { "\\Seen" in serverMail("Beta").flags() }

        // Previous from Beta goes up to Alpha. The two next clicks then step Alpha, Beta, Gamma,
        // so the last wait proves each step moved by exactly one mail.
        clickMenu(activity, R.id.previous_mail)
        waitUntil { detail.binding.tvMailSubject.text.toString() == "Alpha" && body(detail).contains("Body of alpha") }
        clickMenu(activity, R.id.next_mail)
        clickMenu(activity, R.id.next_mail)
        waitUntil { detail.binding.tvMailSubject.text.toString() == "Gamma" }
    }

    @Test
    @Suppress("DEPRECATION")
    fun aMailtoLinkWithASubjectOpensTheComposerWithTheAddressOnly() {
        // The link carries a subject query, but the composer is expected to receive only the
        // address.
        val link = "mailto:carla@mail.example?subject=Party"
        mail("INBOX", "Invitation", 1).html("<p>Write to <a href=\"$link\">Carla</a></p>")
        val activity = openInbox(1)
        val detail = open(activity, 0)
        waitUntil { body(detail).contains("Write to") }

        // The link tap is simulated by calling the web view client directly. A true result means
        // the app handled the URL instead of letting the web view load it.
        val client: WebViewClient = shadowOf(detail.binding.mailDetail).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(detail.binding.mailDetail, link))
        waitUntil { shownFragment(activity) is NewMailFragment }
        val args = NewMailFragmentArgs.fromBundle((shownFragment(activity) as NewMailFragment).requireArguments())
        assertEquals(listOf("carla@mail.example"), args.to!!.map { it.email })
    }

    @Test
    fun externalImagesStayBlockedUntilAllowedAndTheAccountSettingLetsThemIn() {
        val image = "http://images.example.org/pic.png"
        mail("INBOX", "Pictures", 1).html("<p>Look</p><img src=\"$image\">")
        // The second mail is opened only after the account setting changes, so it shows the
        // setting's effect apart from the per-mail allow.
        mail("INBOX", "More pictures", 2).html("<p>Again</p><img src=\"$image\">")
        val activity = openInbox(2)
        var detail = open(activity, 0)
        waitUntil { body(detail).contains("Look") }

        assertTrue(detail.binding.tvShowExternalImages.isShown)
        assertTrue(blocked(detail, image))
        // Tapping the banner allows images for this open mail only. The banner hides and the same
        // URL is no longer intercepted.
        click(detail.binding.tvShowExternalImages)
        assertFalse(detail.binding.tvShowExternalImages.isShown)
        assertFalse(blocked(detail, image))

        // the account-wide setting (settings screen) loads them in every mail
        MailApp.instance.mailListRepository.setAutoLoadExternalImages(true)
        // Going up returns to the list, and position 1 is the older "More pictures" mail.
        NavHostFragment.findNavController(detail).navigateUp()
        detail = open(activity, 1)
        waitUntil { body(detail).contains("Again") }
        assertFalse(detail.binding.tvShowExternalImages.isShown)
        assertFalse(blocked(detail, image))
    }

    @Test
    fun anEncryptedMailIsDecryptedThroughTheProviderAndShowsItsStatus() {
        // Both keychains hold each other's keys, so Bob can encrypt to USER and the user's side
        // can check Bob's signature.
        val bob = bobsKeychain(openPgpProvider())
        val request = Intent(OpenPgpApi.ACTION_SIGN_AND_ENCRYPT).putExtra(OpenPgpApi.EXTRA_USER_IDS, arrayOf(USER))
            .putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, signKey(bob))
        // The armored block sits after a "Hi," prefix, so the app has to find it inside ordinary
        // text rather than at the start of the body.
        mail("INBOX", "Secret", 1, text = "Hi,\n\n" + pgpOutput(bob, request, "Meet at noon by the old bridge"))
        val detail = open(openInbox(1), 0)

        waitUntil { body(detail).contains("Meet at noon by the old bridge") }
        // The armor header missing from the shown HTML means the block was replaced by its
        // decrypted text.
        assertFalse(body(detail).contains(PGP.ENCRYPTION_BEGIN))
        assertEquals(MailApp.get(R.string.pgp_encryption_encrypted), detail.binding.tvPgpStatusEncryption.text.toString())
        assertEquals(MailApp.get(R.string.pgp_signature_valid), detail.binding.tvPgpStatusSignature.text.toString())
    }

    @Test
    fun aClearSignedMailIsVerified() {
        val bob = bobsKeychain(openPgpProvider())
        val signed = pgpOutput(bob, Intent(OpenPgpApi.ACTION_SIGN).putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, signKey(bob)), "Lunch at one?\n- Bob")
        mail("INBOX", "Signed", 1, text = signed)
        val detail = open(openInbox(1), 0)

        waitUntil { detail.binding.tvPgpStatusSignature.text.toString() == MailApp.get(R.string.pgp_signature_valid) }
        assertEquals(MailApp.get(R.string.pgp_encryption_not_encrypted), detail.binding.tvPgpStatusEncryption.text.toString())
        // The line break of the signed text is shown as an HTML <br>.
        assertTrue(body(detail).contains("Lunch at one?<br>- Bob"))
        assertFalse(body(detail).contains(PGP.SIGNATURE_BEGIN))
    }

    @Test
    fun aMailForAnotherKeyFailsToDecryptAndSaysSo() {
        // The user's keychain is still registered, but it never receives the key that the message
        // is encrypted to.
        openPgpProvider()
        val stranger = KeychainService()
        // The stranger imports a key made by a separate KeychainService, so it can encrypt to
        // carla while the user's keychain knows nothing of carla.
        stranger.importKey(KeychainService().createKey("carla@mail.example"))
        val armored = pgpOutput(stranger, Intent(OpenPgpApi.ACTION_ENCRYPT).putExtra(OpenPgpApi.EXTRA_USER_IDS, arrayOf("carla@mail.example")), "Not for you")
        mail("INBOX", "Not yours", 1, text = armored)
        val detail = open(openInbox(1), 0)

        waitUntil { detail.binding.tvPgpStatusEncryption.text.toString() == MailApp.get(R.string.pgp_encryption_failed) }
        assertEquals(MailApp.get(R.string.pgp_signature_no_verification), detail.binding.tvPgpStatusSignature.text.toString())
        // When decryption fails, the armored block stays in the shown body.
        assertTrue(body(detail).contains(PGP.ENCRYPTION_BEGIN))
    }

    /** Bob's own keychain; his key and the user's know each other. */
    private fun bobsKeychain(users: KeychainService): KeychainService {
        // Bob's key goes into the user's keychain, and the user's key (created for USER) goes into
        // Bob's, in that order, before any message is made.
        val bob = KeychainService()
        users.importKey(bob.createKey("Bob <bob@mail.example>"))
        bob.importKey(users.createKey(USER))
        return bob
    }

    /**
     * Asks Bob's keychain for his signing key by user_id. If the result has no key extra, 0 is
     * returned and passed on as the sign key.
     */
    private fun signKey(keychain: KeychainService): Long =
        keychain.execute(Intent(OpenPgpApi.ACTION_GET_SIGN_KEY_ID).putExtra("user_id", "bob@mail.example"), null, null)
            .getLongExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, 0)

    private fun pgpOutput(sender: KeychainService, request: Intent, text: String): String {
        val out = ByteArrayOutputStream()
        // Feeds the text bytes to the keychain and collects its armored output in out.
        val result = sender.execute(request, text.byteInputStream(), out)
        // The default of -1 makes a missing result code fail the assertion, just like an error
        // code would.
        assertEquals(OpenPgpApi.RESULT_CODE_SUCCESS, result.getIntExtra(OpenPgpApi.RESULT_CODE, -1))
        return out.toString()
    }

    @Test
    fun anAttachmentIsPreviewedSavedToDownloadsAndToTheOnlineStorage() {
        // "meeting notes" is 13 ASCII characters, so 13 bytes, which is the "13 Byte" shown in the
        // row.
        val data = "meeting notes".toByteArray()
        mail("INBOX", "Notes", 1).attach("notes.txt", "text/plain", data)
        user.addStorageFolder("Documents")
        // Registers Downloads under the "media" authority, so the app's save to downloads lands in
        // this provider's insert and openFile.
        val downloads = Robolectric.setupContentProvider(Downloads::class.java, "media")
        val activity = openInbox(1)
        val detail = open(activity, 0)
        waitUntil { detail.binding.llAttachments.childCount == 1 }
        // the size is the server's byte count
        assertEquals("13 Byte", detail.binding.llAttachments.getChildAt(0).findViewById<TextView>(R.id.attachment_item_size).text.toString())

        click(detail.binding.llAttachments.getChildAt(0))
        waitUntil { topDialog(activity) is AttachmentPreviewFragment }
        val preview = topDialog(activity) as AttachmentPreviewFragment
        // The preview has finished loading once its progress view is GONE.
        waitUntil { preview.binding.previewProgress.visibility == View.GONE }
        assertEquals("notes.txt", preview.binding.title.text.toString())
        assertTrue(preview.binding.iconView.isShown)

        click(preview.binding.downloadFile)
        // written is set only when the app opens the inserted row for writing, so waiting on it
        // means the bytes have been streamed.
        waitUntil { downloads.written != null }
        assertEquals("notes.txt", downloads.inserted!!.getAsString("_display_name"))
        assertEquals("meeting notes", downloads.written!!.readText())

        // save to the online storage: the storage folder picker answers with the chosen folder
        click(preview.binding.uploadFile)
        waitUntil { topDialog(activity) is OnlineStoragePickFolderFragment }
        val picker = topDialog(activity) as OnlineStoragePickFolderFragment
        // Picking the "Documents" row in the storage folder picker starts the upload into that
        // folder on the stub server.
        click(rowWithText(picker.binding.storageList, "Documents"))
        waitUntil { user.storageFiles().any { it.folder() == "Documents" && it.filename() == "notes.txt" } }
    }

    @Test
    fun theSenderIsAddedToTheContactsAsANewContact() {
        mail("INBOX", "Hi", 1, from = "Dora Diaz <dora@mail.example>")
        val activity = openInbox(1)
        val dialog = addToContactDialog(activity, open(activity, 0))
        assertEquals("dora@mail.example", dialog.binding.tvEmailAddress.text.toString())
        assertEquals("Dora Diaz", dialog.binding.tvDisplayName.text.toString())

        click(dialog.binding.btnAddToNewContact)
        waitUntil { topDialog(activity) is NewContactFragment }
        click((topDialog(activity) as NewContactFragment).binding.save)
        // The new contact is found on the server by its address among all contacts, since its id
        // is not known here.
        waitUntil { serverContactMails().any { "dora@mail.example" in it } }
    }

    @Test
    fun theSenderIsAddedToAnExistingContact() {
        // addContact returns the contact's id, which contactMails reads back at the end.
        val carl = user.addContact(mapOf("firstname" to "Carl", "surname" to "Cook"))
        mail("INBOX", "Hey", 1, from = "Ed <ed@mail.example>")
        val activity = openInbox(1)
        val dialog = addToContactDialog(activity, open(activity, 0))

        click(dialog.binding.btnAddToExistingContact)
        waitUntil { topDialog(activity) is AdressbookFragment }
        val picker = topDialog(activity) as AdressbookFragment
        // The picker row shows first name and surname joined as "Carl Cook".
        click(rowWithText(picker.binding.rvContacts, "Carl Cook"))
        // the contact opens for editing with the address added; saving stores it
        waitUntil { topDialog(activity) is NewContactFragment }
        click((topDialog(activity) as NewContactFragment).binding.save)
        waitUntil { "ed@mail.example" in contactMails(carl) }
    }

    @Test
    fun replyReplyAllForwardAndDeleteFromTheOpenMail() {
        // The cc address gives reply-all a second recipient to include.
        mail("INBOX", "Party", 1).cc("Eve <eve@mail.example>")
        mail("INBOX", "Older", 2)
        val activity = openInbox(2)
        var detail = open(activity, 0)
        waitUntil { body(detail).contains("Text of Party") }

        click(detail.binding.answerMail)
        // The answer button opens a dialog whose buttons pick reply, reply-all or forward.
        click(latestDialog().findViewById(R.id.btn_reply_all))
        waitUntil { shownFragment(activity) is NewMailFragment }
        val args = NewMailFragmentArgs.fromBundle(shownFragment(activity)!!.requireArguments())
        assertEquals("Party", args.replyHeader!!.subject)
        assertTrue(args.replayAll)

        // After going back, the detail fragment is fetched again rather than reusing the old
        // reference, which may no longer be the one shown.
        NavHostFragment.findNavController(shownFragment(activity)!!).navigateUp()
        waitUntil { shownFragment(activity) is MailDetailFragment }
        detail = shownFragment(activity) as MailDetailFragment
        waitUntil { body(detail).contains("Text of Party") }
        click(detail.binding.answerMail)
        click(latestDialog().findViewById(R.id.btn_forward))
        waitUntil { shownFragment(activity) is NewMailFragment }
        val forward = NewMailFragmentArgs.fromBundle(shownFragment(activity)!!.requireArguments())
        assertEquals("Party", forward.forwardHeader!!.subject)

        NavHostFragment.findNavController(shownFragment(activity)!!).navigateUp()
        waitUntil { shownFragment(activity) is MailDetailFragment }
        detail = shownFragment(activity) as MailDetailFragment
        waitUntil { detail.binding.tvMailSubject.text.toString() == "Party" }
        click(detail.binding.deleteMail)
        // Deleting from the open mail moves it to Trash, and the screen then moves on to the next
        // mail, "Older".
        waitUntil { user.mails("Trash").map { it.subject() } == listOf("Party") }
        waitUntil { detail.binding.tvMailSubject.text.toString() == "Older" }
    }

    // ---------------------------------------------------------------- helpers

    private fun open(activity: MainActivity, position: Int): MailDetailFragment {
        // Waits for the list fragment, taps the row's inner mail_item view, and returns the detail
        // fragment once it is the shown one.
        waitUntil { mailList(activity) != null }
        val list = mailList(activity)!!
        click(row(list.binding.list, position).findViewById(R.id.mail_item))
        waitUntil { shownFragment(activity) is MailDetailFragment }
        return shownFragment(activity) as MailDetailFragment
    }

    /**
     * Yields "" before anything is loaded, so contains checks fail and waitUntil keeps polling.
     */
    private fun body(detail: MailDetailFragment): String =
        shadowOf(detail.binding.mailDetail).lastLoadDataWithBaseURL?.data ?: ""

    /** Whether the mail view answers a request for this image with an empty response. */
    @Suppress("DEPRECATION")
    private fun blocked(detail: MailDetailFragment, url: String): Boolean {
        val client: WebViewClient = shadowOf(detail.binding.mailDetail).webViewClient
        // A null response means the web view would fetch the URL itself, so the image is not
        // blocked.
        return client.shouldInterceptRequest(detail.binding.mailDetail, url) != null
    }

    /**
     * first throws if no INBOX mail on the server has this subject.
     */
    private fun serverMail(subject: String) = user.mails("INBOX").first { it.subject() == subject }

    private fun toolbarMenu(activity: MainActivity) = activity.findViewById<Toolbar>(R.id.toolbar).menu

    private fun clickMenu(activity: MainActivity, id: Int) {
        // Waits until the item is enabled, not just present, so previous and next are only pressed
        // once the app allows them.
        waitUntil { toolbarMenu(activity).findItem(id)?.isEnabled == true }
        // The full idle lets over a second pass, so the app's click throttle does not drop this
        // action.
        idle()
        // performIdentifierAction returns true only when the menu handled the id.
        assertTrue(toolbarMenu(activity).performIdentifierAction(id, 0))
        idle(10)
    }

    private fun currentContentDestination(activity: MainActivity): Int? =
        (activity as MainActivity).subController?.currentDestination?.id

    private fun addToContactDialog(activity: MainActivity, detail: MailDetailFragment): AddToContactFragment {
        // The sender line has to be filled before it is tapped, so the dialog gets the loaded
        // address.
        waitUntil { detail.binding.tvVon.text.isNotEmpty() }
        click(detail.binding.tvVon)
        waitUntil { topDialog(activity) is AddToContactFragment }
        return topDialog(activity) as AddToContactFragment
    }

    /**
     * Reads the contact's mailAddresses JSON array and keeps each entry's mailAddress string.
     */
    private fun contactMails(id: String): List<String> =
        user.contact(id).getAsJsonArray("mailAddresses").map { it.asJsonObject.get("mailAddress").asString }

    /**
     * Returns one address list per contact on the server.
     */
    private fun serverContactMails() = user.contactIds().map { contactMails(it) }

    /** The laid-out row of a list that shows the text. */
    private fun rowWithText(list: RecyclerView, text: String): View {
        var found: View? = null
        waitUntil {
            // Only scans children that are attached right now, so the row has to be laid out.
            // found is set inside the polled block and kept after it returns.
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }
            found != null
        }
        return found!!
    }

    /**
     * Searches the view tree depth-first and needs an exact text match, not a substring.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** The downloads table of the media provider: keeps the row and the bytes written to it. */
    class Downloads : ContentProvider() {
        /**
         * Keeps the values of the last insert, which the test reads for _display_name.
         */
        var inserted: ContentValues? = null
        var written: File? = null
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted = values
            // The returned row URI is the given URI with "/1" appended, which the app then opens
            // for writing.
            return Uri.withAppendedPath(uri, "1")
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // Each call creates a new temp file, and written keeps only the last one opened.
            val f = File.createTempFile("download", ".bin")
            written = f
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_WRITE)
        }
        /**
         * The remaining operations do nothing: queries find no rows and delete or update change 0
         * rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
