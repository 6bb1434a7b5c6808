/*
 * Robolectric tests of picking from the address book inside composers. The main screen's
 * new-message menu opens a mail or postcard composer, and its address-book button opens the
 * contact list as a picker. A tapped contact then fills the mail's To field or the postcard's
 * address fields. Contacts are seeded on the server before start(), so the picker can list them.
 */
package de.pelraro.android.mailapp.addressbook

import android.view.View
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardAddressFragment
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class PickContactTest : AddressbookTest() {

    /** Opens a composer from the new-message button of the main screen. */
    private fun compose(button: Int) {
        // fabMenu opens a dialog whose buttons start the composers; the given button id is looked
        // up in that latest dialog.
        click(activity.findViewById(R.id.fabMenu))
        click(ShadowDialog.getLatestDialog().findViewById<View>(button))
    }

    @Test
    fun aRecipientIsPickedFromTheAddressBookAndAContactWithoutMailCannotBe() {
        serverContact("firstname" to "Bob", "surname" to "Baker", "mailAddress_1" to "bob@example.org")
        // Anna is seeded without any mail address.
        serverContact("firstname" to "Anna", "surname" to "Adams")
        start()
        compose(R.id.btn_new_mail)
        val mail = shown<NewMailFragment>()
        mail.binding.newMailTo.requestFocus()
        click(mail.binding.addContactTo)

        val picker = shown<AdressbookFragment>()
        waitUntil { rows(picker).containsAll(listOf("Anna Adams", "Bob Baker")) }
        // Tapping the contact without a mail address must leave the same picker instance on screen
        // and add nothing.
        click(row(picker, "Anna Adams"))
        assertSame(picker, shown<AdressbookFragment>())
        click(row(picker, "Bob Baker"))

        waitUntil { mail.binding.newMailTo.data.isNotEmpty() }
        // The single recipient bubble holds Bob's only mail address as its raw data.
        assertEquals("bob@example.org", (mail.binding.newMailTo.data.single() as ContactBubble).rawdata)
    }

    @Test
    fun oneOfSeveralMailAddressesIsPickedOnTheContactsDetails() {
        serverContact("firstname" to "Bob", "surname" to "Baker",
            "mailAddress_1" to "bob@example.org", "mailAddress_2" to "bob@work.example")
        start()
        compose(R.id.btn_new_mail)
        val mail = shown<NewMailFragment>()
        mail.binding.newMailTo.requestFocus()
        click(mail.binding.addContactTo)
        val picker = shown<AdressbookFragment>()
        waitUntil { "Bob Baker" in rows(picker) }
        click(row(picker, "Bob Baker"))

        // With two addresses, the tap on Bob opens his details, and tapping the second address row
        // picks it and returns to the same mail composer.
        click(detailRow(shown<ContactDetailsFragment>(), "bob@work.example"))
        waitUntil { mail.binding.newMailTo.data.isNotEmpty() }
        assertEquals("bob@work.example", mail.binding.newMailTo.data.single().rawdata)
        assertSame(mail, shown<NewMailFragment>())
    }

    @Test
    fun aPostalAddressIsPickedForAPostcard() {
        serverContact("firstname" to "Bob", "surname" to "Baker", "addressStreet_1" to "Main Street 1",
            "addressZipCode_1" to "10115", "addressCity_1" to "Berlin", "addressCountry_1" to "Germany", "addressType_1" to "1")
        start()
        compose(R.id.btn_new_postcard)
        // The composer's write-address field opens the address screen, whose address-book button
        // opens the picker.
        click(shown<NewPostcardFragment>().binding.text.newPostcardWriteAddress)
        val address = shown<NewPostcardAddressFragment>()
        click(address.binding.btnAdressbook)

        val picker = shown<AdressbookFragment>()
        waitUntil { "Bob Baker" in rows(picker) }
        click(row(picker, "Bob Baker"))

        // Waits on the name, then checks the street, the zip code and city sharing one field
        // separated by a space, and the country.
        waitUntil { address.binding.edtName.text.toString() == "Bob Baker" }
        assertEquals("Main Street 1", address.binding.edtStreet.text.toString())
        assertEquals("10115 Berlin", address.binding.edtCity.text.toString())
        assertEquals("Germany", address.binding.tvCountry.text.toString())
    }
}
