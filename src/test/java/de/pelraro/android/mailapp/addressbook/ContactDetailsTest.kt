/*
 * Checks the contact details screen against a contact stored on the stub backend. Each test adds
 * the contact, starts the app logged in, opens the contact from the contacts tab and reads the
 * texts of the details rows. The first test also follows the row actions. A mobile number opens a
 * two-item dialog whose second item starts a dial intent. A mail address moves the content host to
 * the composer with that address as its recipient. The second test checks how a comma in the
 * display name is shown.
 */
package de.pelraro.android.mailapp.addressbook

import android.content.Intent
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ContactDetailsTest : AddressbookTest() {

    @Test
    fun detailsShowEveryFieldAMailOpensTheComposerAndAMobileOffersSmsOrCall() {
        serverContact(
            "firstname" to "Bob", "surname" to "Baker", "title" to "Dr.",
            "mailAddress_1" to "bob@example.org", "mailAddressType_1" to "1", "mailAddress_default" to "1",
            "mobilePhone_1" to "0170 123", "mobilePhoneType_1" to "1",
            "phone_1" to "030 456", "phoneType_1" to "0",
            "addressStreet_1" to "Main Street 1", "addressZipCode_1" to "10115", "addressCity_1" to "Berlin", "addressType_1" to "1",
            "dateType_1" to "DateOfBirth", "dateDay_1" to "24", "dateMonth_1" to "12", "dateYear_1" to "1990",
            "websiteKind_1" to "Homepage", "websiteLink_1" to "bob.example.org", "websiteType_1" to "1",
            "notice" to "Met at work")
        start()
        val list = openContacts()
        waitUntil { "Bob Baker" in rows(list) }
        click(row(list, "Bob Baker"))

        val details = shown<ContactDetailsFragment>()
        assertEquals("Bob Baker", details.binding.tvDisplayNameDetails.text.toString())
        val shown = texts(details.binding.lvContactDetails)
        // The date fields day 24, month 12 and year 1990 must come back as 24.12.1990, and the
        // DateOfBirth type must come back as Birthday.
        for (text in listOf("Dr.", "bob@example.org", "0170 123", "030 456", "bob.example.org", "24.12.1990", "Birthday", "Met at work")) {
            assertTrue("$text in $shown", text in shown)
        }
        // The street, zip code and city may share one text, so each part is only required to be
        // contained.
        assertTrue(shown.any { it.contains("Main Street 1") && it.contains("10115") && it.contains("Berlin") })

        click(detailRow(details, "0170 123"))
        val actions = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("Send SMS", "Call"), shadowOf(actions).items.map { it.toString() })
        // Index 1 is Call in the list checked above, so a dial intent carrying the number as a tel
        // uri must follow.
        shadowOf(actions).clickOnItem(1)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0170 123", dial.data.toString())

        click(detailRow(details, "bob@example.org"))
        waitUntil { contentNav().currentDestination?.id == R.id.newMailFragment }
        // The recipients come back as the parcelable array argument "to" of the composer's back
        // stack entry.
        @Suppress("DEPRECATION")
        val to = contentNav().currentBackStackEntry!!.arguments!!.getParcelableArray("to")!!.map { it as EmailNamePair }
        assertEquals("bob@example.org", to.single().email)
    }

    @Test
    fun theDisplayNameRowShowsTheNameWithoutItsComma() {
        serverContact("displayName" to "Schmidt, Anna Maria", "firstname" to "Anna Maria", "surname" to "Schmidt")
        start()
        val list = openContacts()
        waitUntil { "Schmidt, Anna Maria" in rows(list) }
        click(row(list, "Schmidt, Anna Maria"))

        val details = shown<ContactDetailsFragment>()
        val shown = texts(details.binding.lvContactDetails)
        // In the details rows the comma is dropped, so "Schmidt, Anna Maria" becomes "Schmidt Anna
        // Maria".
        assertTrue("$shown", "Schmidt Anna Maria" in shown)
    }
}
