/*
 * Robolectric tests of editing and deleting an address-book contact against the stub server. Each
 * test seeds Bob with one mail address through openBob and opens his details from the contact
 * list. It then edits him, deletes him, or saves after the server has dropped him, and checks the
 * server copy, the screen shown and the toasts.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.AlertDialog
import android.widget.EditText
import de.pelraro.android.mailapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class EditDeleteContactTest : AddressbookTest() {
    private lateinit var bobId: String

    /**
     * Sets bobId, which every test later uses to read or remove the server copy, so it must run
     * before any server lookup.
     */
    private fun openBob(): ContactDetailsFragment {
        bobId = serverContact("firstname" to "Bob", "surname" to "Baker", "mailAddress_1" to "bob@example.org")
        start()
        val list = openContacts()
        waitUntil { "Bob Baker" in rows(list) }
        click(row(list, "Bob Baker"))
        return shown()
    }

    @Test
    fun anEditedContactWithANewWebsiteIsStoredOnTheServer() {
        val details = openBob()
        shadowOf(activity).clickMenuItem(R.id.editContact)
        val form = shown<NewContactFragment>()
        assertEquals("Bob", form.binding.etFirstname.text.toString())
        form.binding.etFirstname.setText("Robert")
        // Bob has no website, so the one tap adds the only row and child 0 is that new row.
        click(form.binding.btnAddWebsite)
        form.binding.websiteLayout.getChildAt(0).findViewById<EditText>(R.id.et_website_link).setText("robert.example.org")
        click(form.binding.save)

        // The save is asynchronous: waiting on the changed first name means the rest of the stored
        // contact can be read. The unchanged mail address shows that fields left alone survive the
        // edit.
        waitUntil { server.contact(bobId)["firstname"].asString == "Robert" }
        val stored = server.contact(bobId)
        assertEquals("robert.example.org", stored["websites"].asJsonArray.single().asJsonObject["link"].asString)
        assertEquals("bob@example.org", stored["mailAddresses"].asJsonArray.single().asJsonObject["mailAddress"].asString)
        // After saving, the same details fragment is back on screen and lists the new website.
        assertSame(details, shown<ContactDetailsFragment>())
        assertTrue("robert.example.org" in texts(details.binding.lvContactDetails))
    }

    @Test
    fun aDeletedContactLeavesTheServerAndTheList() {
        val details = openBob()
        click(details.binding.deleteContact)
        // The positive button of the confirm dialog carries out the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitUntil { server.contact(bobId) == null }
        val list = shown<AdressbookFragment>()
        waitUntil { "Bob Baker" !in rows(list) }
        assertEquals(activity.getString(R.string.contact_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savingAContactRemovedOnTheServerMeanwhileFailsWithAMessage() {
        openBob()
        // Bob is removed on the server after his details were loaded, so the form's save targets a
        // contact the server no longer has.
        server.removeContact(bobId)

        shadowOf(activity).clickMenuItem(R.id.editContact)
        val form = shown<NewContactFragment>()
        click(form.binding.save)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.save_contact_unknown_error) }
        // The form stays open with the error toast, and the save must not bring the contact back
        // on the server.
        assertSame(form, shown<NewContactFragment>())
        assertNull(server.contact(bobId))
    }
}
