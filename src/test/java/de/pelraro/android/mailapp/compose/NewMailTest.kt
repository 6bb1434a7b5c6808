package de.pelraro.android.mailapp.compose

import android.text.Editable
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.backend.StubUser

/**
 * Writing mail from the app's start: a new mail with signature and attachment, the address check,
 * and recipients from the address book.
 */
class NewMailTest : ComposeTest() {
    private lateinit var anna: StubUser
    private lateinit var bob: StubUser
    private lateinit var carl: StubUser

    @Before
    fun users() {
        anna = backend.addUser(USER, PASSWORD)
        bob = backend.addUser(BOB, "secret2")
        carl = backend.addUser(CARL, "secret3")
    }

    @Test
    fun sendsANewMailWithSignatureAndADeviceAttachmentToTwoRecipients() {
        val activity = start()
        setSignature("Anna from the stub")
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
        settle { mail.binding.newMailText.text.toString().contains("Anna from the stub") }

        type(mail.binding.newMailTo.text, "$BOB\n")
        type(mail.binding.newMailTo.text, "$CARL\n")
        assertEquals(listOf(BOB, CARL), mail.binding.newMailTo.data.map { it.rawdata })
        mail.binding.newMailSubject.setText("Plans")
        mail.binding.newMailText.text!!.insert(0, "See the list.")
        tap(mail.binding.btnAttachment)
        tapInDialog(R.id.btn_mail_attachment_device)
        pickFromDevice(activity, deviceFile("list.txt", "milk".toByteArray()))
        settle { mail.binding.llAttachments.childCount == 1 }

        tap(mail.binding.send)
        settle { bob.mails("INBOX").isNotEmpty() && shownFragment(activity) !is NewMailFragment }
        val got = bob.mails("INBOX").single()
        assertEquals("Plans", got.subject())
        assertTrue(got.text(), got.text().startsWith("See the list.") && got.text().contains("Anna from the stub"))
        assertEquals(listOf(BOB, CARL), got.toList().map { it.mail })
        assertEquals("list.txt", got.attachments().single().filename)
        assertEquals("milk", String(got.attachments().single().data))
        assertEquals(1, carl.mails("INBOX").size)
        assertEquals("Plans", anna.mails("Sent").single().subject())
    }

    @Test
    fun refusesAnInvalidAddressAndSendsNothing() {
        val activity = start()
        val mail = openFromFab<NewMailFragment>(activity, R.id.btn_new_mail)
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
        settle { to.adapter != null && to.adapter.count == 2 }

        to.requestFocus()
        type(to.text, "Bo")
        settle { to.adapter.count == 1 }
        assertEquals(BOB, (to.adapter.getItem(0) as ContactBubble).rawdata)
        to.performCompletion()
        assertEquals(listOf("Bob Baker" to BOB), to.data.map { it.name to it.rawdata })
    }

    private fun type(text: Editable, typed: String) {
        text.append(typed)
        idle()
    }

    private fun setSignature(signature: String) {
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
