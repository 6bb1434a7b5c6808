/*
 * Robolectric tests of the new-contact form, opened from the contact list's menu after the app
 * starts. One test fills every kind of field, saves, and checks field by field how the server
 * stores it, then waits for the contact in the list. The other leaves the name empty and checks
 * three things: save is disabled, tapping it anyway shows a dialog, and nothing reaches the
 * server.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.View
import de.pelraro.android.mailapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class NewContactTest : AddressbookTest() {

    private fun openNewContactForm(): NewContactFragment {
        start()
        openContacts()
        shadowOf(activity).clickMenuItem(R.id.newContact)
        return shown()
    }

    @Test
    fun aNewContactIsStoredOnTheServerAndAppearsInTheList() {
        val form = openNewContactForm()
        form.binding.etFirstname.setText("Clara")
        form.binding.etSurname.setText("Cole")
        // Each tap adds one mail row to mailLayout; two taps give children 0 and 1, and the server
        // must keep that order.
        click(form.binding.btnAddEmail)
        click(form.binding.btnAddEmail)
        val mails = (0 until 2).map { form.binding.mailLayout.getChildAt(it) }
        mails[0].findViewById<android.widget.EditText>(R.id.et_email).setText("clara@example.org")
        mails[1].findViewById<android.widget.EditText>(R.id.et_email).setText("c.cole@example.org")
        click(form.binding.btnAddPhone)
        form.binding.phoneLayout.getChildAt(0).findViewById<android.widget.EditText>(R.id.et_phone).setText("0171 999")
        click(form.binding.btnAddAddress)
        val address = form.binding.addressLayout.getChildAt(0)
        address.findViewById<android.widget.EditText>(R.id.et_address_street).setText("Elm Road 5")
        address.findViewById<android.widget.EditText>(R.id.et_address_zipcode).setText("20095")
        address.findViewById<android.widget.EditText>(R.id.et_address_city).setText("Hamburg")
        click(form.binding.btnAddDate)
        click(form.binding.dateLayout.getChildAt(0).findViewById(R.id.et_date))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are 0-based, so month 11 here must come out as month 12 in the
        // day-month-year string stored below.
        picker.updateDate(1990, 11, 24)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Lets the picker's result reach the date row before save is checked.
        idle()
        assertTrue(form.binding.save.isEnabled)
        click(form.binding.save)

        // Waits for any contact id; single() then asserts that exactly one contact was created.
        waitUntil { server.contactIds().isNotEmpty() }
        val stored = server.contact(server.contactIds().single())
        assertEquals("Clara Cole", stored["displayName"].asString)
        assertEquals(listOf("clara@example.org", "c.cole@example.org"),
            stored["mailAddresses"].asJsonArray.map { it.asJsonObject["mailAddress"].asString })
        assertEquals("0171 999", stored["mobilePhones"].asJsonArray.single().asJsonObject["number"].asString)
        val storedAddress = stored["addresses"].asJsonArray.single().asJsonObject
        // The three stored address parts, joined by spaces, must equal the typed street, zip code
        // and city.
        assertEquals("Elm Road 5 20095 Hamburg",
            listOf("street", "zipCode", "city").joinToString(" ") { storedAddress[it].asString })
        assertEquals("24-12-1990", stored["dates"].asJsonArray.single().asJsonObject["date"].asString)

        val list = shown<AdressbookFragment>()
        waitUntil { "Clara Cole" in rows(list) }
    }

    @Test
    fun aContactWithoutANameIsRefused() {
        val form = openNewContactForm()
        click(form.binding.btnAddAddress)
        form.binding.addressLayout.getChildAt(0).findViewById<android.widget.EditText>(R.id.et_address_street).setText("Elm Road 5")
        // A street alone is not enough: save stays disabled while both name fields are empty.
        assertFalse(form.binding.save.isEnabled)

        // Tapping save anyway must bring up the please-enter-a-name dialog rather than save.
        click(form.binding.save)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.please_enter_a_name), shadowOf(dialog).message.toString())
        // The neutral button dismisses the dialog; the form stays visible and the server has no
        // contacts.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(View.VISIBLE, form.binding.root.visibility)
        assertTrue(server.contactIds().isEmpty())
    }
}
