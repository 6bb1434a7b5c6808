/*
 * Exercises the mail composer end to end against three stub users: anna writes, bob and carl
 * receive. Each test ends by reading the stub folders (INBOX, Sent, Drafts) rather than the
 * screen. Composers are reached from the floating button, through answer from the reply dialog of
 * a shown mail, or from a draft row that openFolder leads to. The private helpers walk the mail
 * list and the folder list through their adapters and view holders. setSignature writes
 * account-scoped preferences, so it has to run after start and before the composer is opened.
 */
package de.pelraro.android.mailapp.compose

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.mails.folders.MailFolderFragment
import de.pelraro.android.mailapp.mails.list.MailListAdapter
import de.pelraro.android.mailapp.mails.list.MailListFragment
import de.pelraro.android.mailapp.mails.maildetails.MailDetailFragment
import de.pelraro.android.mailapp.mails.maildetails.PGP
import de.pelraro.android.mailapp.storage.filelist.OnlineStoragePickFilesFragment
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.openintents.openpgp.OpenPgpSignatureResult
import org.openintents.openpgp.util.OpenPgpApi
import stubs.backend.StubUser
import stubs.keychain.KeychainService
import java.io.ByteArrayOutputStream

/**
 * Writing mail from the app's start: a new mail with signature and attachment, an online-storage
 * attachment, the address check, reply-all and forward, drafts, and recipients from the address
 * book.
 */
class NewMailTest : ComposeTest() {
    /**
     * The account that start() logs in; its address is WRITER.
     */
    private lateinit var anna: StubUser
    private lateinit var bob: StubUser
    private lateinit var carl: StubUser

    @Before
    fun users() {
        // bob and carl get passwords only so the stub creates their mailboxes; in these tests only
        // anna logs in.
        anna = backend.addUser(WRITER, PASSWORD)
        bob = backend.addUser(BOB, "secret2")
        carl = backend.addUser(CARL, "secret3")
    }

    @Test
    fun sendsANewMailWithSignatureAndADeviceAttachmentToTwoRecipients() {
        val activity = start()
        // Must follow start(), which selects the account that keys the preferences, and precede
        // opening the composer, which then shows the signature.
        setSignature("Anna from the stub")
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
        settle { mail.binding.newMailText.text.toString().contains("Anna from the stub") }

        type(mail.binding.newMailTo.text, "$BOB\n")
        type(mail.binding.newMailTo.text, "$CARL\n")
        // Each newline-ended address becomes a bubble whose rawdata is the address itself.
        assertEquals(listOf(BOB, CARL), mail.binding.newMailTo.data.map { it.rawdata })
        mail.binding.newMailSubject.setText("Plans")
        // Inserting at 0 keeps the signature after the typed text, which the received mail's
        // startsWith check relies on.
        mail.binding.newMailText.text!!.insert(0, "See the list.")
        tap(mail.binding.btnAttachment)
        tapInDialog(R.id.btn_mail_attachment_device)
        pickFromDevice(activity, deviceFile("list.txt", "milk".toByteArray()))
        settle { mail.binding.llAttachments.childCount == 1 }

        tap(mail.binding.send)
        // Waits for both bob's copy and the composer closing, so Sent and carl's inbox are read
        // after the send has finished.
        settle { bob.mails("INBOX").isNotEmpty() && shownFragment(activity) !is NewMailFragment }
        val got = bob.mails("INBOX").single()
        assertEquals("Plans", got.subject())
        assertTrue(got.text(), got.text().startsWith("See the list.") && got.text().contains("Anna from the stub"))
        // Both addresses sit in the To list of the one mail bob got.
        assertEquals(listOf(BOB, CARL), got.toList().map { it.mail })
        assertEquals("list.txt", got.attachments().single().filename)
        assertEquals("milk", String(got.attachments().single().data))
        assertEquals(1, carl.mails("INBOX").size)
        assertEquals("Plans", anna.mails("Sent").single().subject())
    }

    @Test
    fun sendsAnEncryptedAndSignedMailThatTheRecipientCanRead() {
        val keychain = openPgpProvider()
        val bobs = KeychainService()
        // keychain is the provider the app uses and bobs is bob's own keyring; each imports the
        // other's new key, anna's so bob can verify her signature and bob's so the app can encrypt
        // to him.
        bobs.importKey(keychain.createKey(WRITER))
        keychain.importKey(bobs.createKey(BOB))
        val activity = start()
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
        type(mail.binding.newMailTo.text, "$BOB\n")
        mail.binding.newMailSubject.setText("Secret")
        mail.binding.newMailText.text!!.insert(0, "The code is 4711.")
        tap(mail.binding.cbEncryptContent)
        tap(mail.binding.cbSignContent)

        tap(mail.binding.send)
        settle { bob.mails("INBOX").isNotEmpty() }
        val sent = bob.mails("INBOX").single().text()
        // The stored text must be PGP-encrypted and must not contain the plain secret.
        assertTrue(sent, sent.startsWith(PGP.ENCRYPTION_BEGIN) && !sent.contains("4711"))
        val read = ByteArrayOutputStream()
        // bob decrypts with his own keyring; the decrypted text has to begin with what anna typed,
        // and the verification result comes back in the result intent.
        val result = bobs.execute(Intent(OpenPgpApi.ACTION_DECRYPT_VERIFY), sent.byteInputStream(), read)
        assertTrue(read.toString().startsWith("The code is 4711."))
        assertEquals(1, result.getParcelableExtra<OpenPgpSignatureResult>(OpenPgpApi.RESULT_SIGNATURE)!!.result)
    }

    @Test
    fun sendsAnOnlineStorageFileAsAttachment() {
        anna.addStorageFile("Docs", "report.pdf", "%PDF report".toByteArray())
        val activity = start()
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
        type(mail.binding.newMailTo.text, "$BOB\n")
        mail.binding.newMailSubject.setText("Report")
        tap(mail.binding.btnAttachment)
        tapInDialog(R.id.btn_mail_attachment_online_storage)
        // Storage is picked in two dialogs, the folder list first and then that folder's files,
        // where the row's storage_item view takes the tap.
        tap(row(settleOnDialog<OnlineStoragePickFolderFragment>(activity).binding.storageList, "Docs"))
        tap(row(settleOnDialog<OnlineStoragePickFilesFragment>(activity).binding.storageList, "report.pdf").findViewById(R.id.storage_item))
        // The file counts as attached once the composer's view model holds it and the picker
        // dialogs are gone.
        settle { mail.vm.attachments.size == 1 && shownFragment(activity) is NewMailFragment }

        tap(mail.binding.send)
        settle { bob.mails("INBOX").isNotEmpty() }
        val got = bob.mails("INBOX").single().attachments().single()
        assertEquals("report.pdf", got.filename)
        assertEquals("%PDF report", String(got.data))
    }

    @Test
    fun refusesAnInvalidAddressAndSendsNothing() {
        val activity = start()
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
        // The address has no @, so the composer refuses the send with a toast.
        type(mail.binding.newMailTo.text, "bob.mail.example\n")
        mail.binding.newMailSubject.setText("Hello")

        tap(mail.binding.send)
        assertEquals(MailApp.get(R.string.invalid_receipent_mail_address), latestToast())
        idle(500)
        assertTrue(anna.mails("Sent").isEmpty())
        assertTrue(shownFragment(activity) is NewMailFragment)
    }

    @Test
    fun typingSuggestsAddressBookContactsAndPickingOneAddsABubble() {
        anna.addContact(mapOf("firstname" to "Bob", "surname" to "Baker", "displayName" to "Bob Baker", "mailAddress_1" to BOB))
        anna.addContact(mapOf("firstname" to "Carl", "displayName" to "Carl", "mailAddress_1" to CARL))
        val activity = start()
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
        val to = mail.binding.newMailTo
        // Waits until the suggestion adapter exists and lists both contacts before typing.
        settle { to.adapter != null && to.adapter.count == 2 }

        to.requestFocus()
        type(to.text, "Bo")
        // "Bo" narrows the suggestions to Bob Baker; Carl does not match.
        settle { to.adapter.count == 1 }
        assertEquals(BOB, (to.adapter.getItem(0) as ContactBubble).rawdata)
        // Completing takes the single suggestion, and the field stores it as a bubble carrying the
        // contact's display name and address.
        to.performCompletion()
        assertEquals(listOf("Bob Baker" to BOB), to.data.map { it.name to it.rawdata })
    }

    @Test
    fun repliesToAllAndForwardsAMailWithItsAttachment() {
        // bob wrote to anna with carl in copy, and the mail carries a Message-ID and a PDF; the
        // reply and the forward are checked against these.
        anna.addMail("INBOX", "Bob <$BOB>", "Trip", "Shall we go?").to(WRITER).cc(CARL)
            .messageId("<trip@mail.example>").attach("plan.pdf", "application/pdf", "%PDF plan".toByteArray())
        val activity = start()

        val replyAll = answer(activity, R.id.btn_reply_all)
        settle { replyAll.binding.newMailText.text.toString().contains("Shall we go?") }
        // Reply-all puts the sender in To and the other copy recipient in Cc, and leaves out
        // anna's own address.
        assertEquals(listOf(BOB), replyAll.binding.newMailTo.data.map { it.rawdata })
        assertEquals(listOf(CARL), replyAll.binding.newMailCc.data.map { it.rawdata })
        assertEquals("Re: Trip", replyAll.binding.newMailSubject.text.toString())
        replyAll.binding.newMailText.text!!.insert(0, "Yes!")
        tap(replyAll.binding.send)
        settle { bob.mails("INBOX").isNotEmpty() && shownFragment(activity) !is NewMailFragment }
        val reply = bob.mails("INBOX").single()
        // The reply refers to the original through its In-Reply-To header.
        assertEquals("<trip@mail.example>", reply.inReplyTo())
        assertTrue(reply.text().startsWith("Yes!") && reply.text().contains("Shall we go?"))
        assertEquals(1, carl.mails("INBOX").size)
        // Answering sets the IMAP \Answered flag on anna's copy of the original.
        assertTrue("\\Answered" in anna.mails("INBOX").single().flags())

        val forward = answer(activity, R.id.btn_forward) {
            // keep the attachments
            (latestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        }
        // The forward keeps plan.pdf and quotes the text but starts with no recipients.
        settle { forward.binding.llAttachments.childCount == 1 && forward.binding.newMailText.text.toString().contains("Shall we go?") }
        assertEquals("Fwd: Trip", forward.binding.newMailSubject.text.toString())
        assertTrue(forward.binding.newMailTo.data.isEmpty())
        type(forward.binding.newMailTo.text, "$CARL\n")
        tap(forward.binding.send)
        // carl now holds the reply-all copy and the forward, hence 2.
        settle { carl.mails("INBOX").size == 2 && shownFragment(activity) !is NewMailFragment }
        val forwarded = carl.mails("INBOX").first { it.subject() == "Fwd: Trip" }
        assertEquals("plan.pdf", forwarded.attachments().single().filename)
        // Forwarding marks the original with the $Forwarded keyword.
        assertTrue("\$Forwarded" in anna.mails("INBOX").single().flags())
    }

    @Test
    fun aDraftIsSavedOnLeavingRestoredFromDraftsAndDeletedWhenSent() {
        val activity = start()
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
        type(mail.binding.newMailTo.text, "$BOB\n")
        mail.binding.newMailSubject.setText("Later")
        mail.binding.newMailText.text!!.insert(0, "Half written")
        // Cancel asks about the draft; the positive button saves it to Drafts and the composer
        // closes.
        tap(mail.binding.cancel)
        (latestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        settle { anna.mails("Drafts").size == 1 && shownFragment(activity) !is NewMailFragment }
        assertEquals("Later", anna.mails("Drafts").single().subject())

        val drafts = openFolder(activity, MailApp.get(R.string.drafts))
        settle { rows(drafts).size == 1 }
        // A draft row opens the composer with its fields restored, not the detail screen.
        tap(row(drafts, 0).findViewById(R.id.mail_item))
        val draft = settleOn<NewMailFragment>(activity)
        settle { draft.binding.newMailText.text.toString().startsWith("Half written") }
        assertEquals(listOf(BOB), draft.binding.newMailTo.data.map { it.rawdata })
        assertEquals("Later", draft.binding.newMailSubject.text.toString())

        tap(draft.binding.send)
        // Sending from the draft also removes it from Drafts.
        settle { bob.mails("INBOX").isNotEmpty() && anna.mails("Drafts").isEmpty() }
        assertEquals("Later", bob.mails("INBOX").single().subject())
    }

    /** Answers the shown mail, or opens the inbox's first mail, with the reply dialog's entry. */
    private fun answer(activity: MainActivity, entry: Int, confirm: () -> Unit = {}): NewMailFragment {
        // Either screen is accepted: from the list the single inbox mail is opened first, and from
        // the detail screen the shown mail is answered directly, which covers a second call after
        // a send.
        settle { shownFragment(activity) is MailListFragment || shownFragment(activity) is MailDetailFragment }
        (shownFragment(activity) as? MailListFragment)?.let { inbox ->
            settle { rows(inbox).size == 1 }
            tap(row(inbox, 0).findViewById(R.id.mail_item))
        }
        val detail = settleOn<MailDetailFragment>(activity)
        // the mail's text is shown before it can be answered
        settle { shadowOf(detail.binding.mailDetail).lastLoadDataWithBaseURL?.data?.contains("Shall we go?") == true }
        tap(detail.binding.answerMail)
        // entry is the id of a button in the reply dialog, such as R.id.btn_reply_all or
        // R.id.btn_forward.
        tapInDialog(entry)
        // Runs between the choice and waiting for the composer, for a follow-up question such as
        // the forward's.
        confirm()
        return settleOn(activity)
    }

    private fun openFolder(activity: MainActivity, label: String): MailListFragment {
        var list = settleOn<MailListFragment>(activity)
        // Goes up from the mail list to the folder list.
        NavHostFragment.findNavController(list).navigateUp()
        val folders = settleOn<MailFolderFragment>(activity)
        settle { folderRow(folders, label) != null }
        tap(folderRow(folders, label)!!)
        // The identity check skips the old list fragment, so only the newly opened folder is
        // returned.
        settle { shownFragment(activity).let { it is MailListFragment && it !== list } }
        list = shownFragment(activity) as MailListFragment
        return list
    }

    /**
     * Looks only at the rows the folder list has as child views right now; it returns null while
     * the label isn't among them, and the settle in openFolder tries again.
     */
    private fun folderRow(fragment: MailFolderFragment, label: String): View? {
        val list = fragment.binding.list
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_folder_item_label)?.text?.toString() == label }
    }

    /**
     * Reads the adapter's data, not the laid-out rows, so it counts mails that are off screen as
     * well.
     */
    private fun rows(list: MailListFragment) = (list.binding.list.adapter as MailListAdapter).mailListData

    private fun row(list: MailListFragment, position: Int): View {
        // Scrolling and idling first make sure a view holder exists for the position; otherwise
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.binding.list.scrollToPosition(position)
        idle()
        return list.binding.list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun type(text: Editable, typed: String) {
        text.append(typed)
        idle()
    }

    private fun setSignature(signature: String) {
        // Keys are prefixed by the selected account's mailMd5, so the signature belongs to that
        // account only; commit writes synchronously, so the composer opened next already sees it.
        val md5 = MailApp.instance.accountRepository.selectedAccount.mailMd5
        MailApp.instance.prefs.edit()
            .putBoolean("$md5@SignatureFragment_Signature_for_all", true)
            .putString("$md5@SignatureFragment_Signature_text", signature)
            .commit()
    }

    companion object {
        const val BOB = "bob@mail.example"
        const val CARL = "carl@mail.example"
    }
}
