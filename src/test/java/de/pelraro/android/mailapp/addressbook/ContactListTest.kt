/*
 * Checks the two tabs of the contacts list. The first tab shows server contacts, and the second
 * shows device contacts, which need READ_CONTACTS. With the permission, rows are grouped under
 * letter headers, and a device contact's details hide the delete button. Without it, selecting the
 * second tab requests the permission and leaves the list empty, with its no-contacts text shown.
 */
package de.pelraro.android.mailapp.addressbook

import android.Manifest
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ContactListTest : AddressbookTest() {

    @Test
    fun contactsTabShowsServerContactsInSectionsAndPhoneContactsOnTheirTab() {
        serverContact("firstname" to "Bob", "surname" to "Baker", "mailAddress_1" to "bob@example.org")
        serverContact("firstname" to "Anna", "surname" to "Adams")
        serverContact("firstname" to "Berta", "surname" to "Brown")
        val carl = phoneContacts.addContact("Carl", "Clark")
        phoneContacts.addMail(carl, "carl@example.org")
        phoneContacts.addPhone(carl, "0170 555", Phone.TYPE_MOBILE)
        grantContactsPermission()
        start()

        val list = openContacts()
        waitUntil { rows(list).size == 5 }
        // Three contacts plus two headers make five rows, ordered by the shown name, so Berta
        // Brown comes before Bob Baker.
        assertEquals(listOf("[A]", "Anna Adams", "[B]", "Berta Brown", "Bob Baker"), rows(list))

        list.binding.llContainer.getTabAt(1)!!.select()
        waitUntil { rows(list).size == 2 }
        // A device contact is listed as surname, comma, first name.
        assertEquals(listOf("[C]", "Clark, Carl"), rows(list))

        click(row(list, "Clark, Carl"))
        val details = shown<ContactDetailsFragment>()
        assertTrue(texts(details.binding.lvContactDetails).containsAll(listOf("carl@example.org", "0170 555")))
        assertEquals(View.GONE, details.binding.deleteContact.visibility)
    }

    @Test
    fun withoutThePermissionThePhoneTabAsksForItAndStaysEmpty() {
        phoneContacts.addContact("Carl", "Clark")
        // No permission is granted here, unlike in the test above.
        start()

        val list = openContacts()
        list.binding.llContainer.getTabAt(1)!!.select()
        idle()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))
        assertEquals(emptyList<String>(), rows(list))
        assertEquals(View.VISIBLE, list.binding.tvNoContacts.visibility)
    }
}
