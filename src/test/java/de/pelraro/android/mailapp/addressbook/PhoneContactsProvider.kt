/*
 * Fake of the device's contacts: a ContentProvider under ContactsContract's authority keeps
 * contacts and their data rows in two in-memory lists and answers queries with MatrixCursors.
 * Tests call install, then addContact to get an id, then addMail, addPhone or addAddress with that
 * id. query serves either the contact list sorted by name, or data rows filtered by MIME type and
 * contact id. Inserts, updates and deletes change nothing.
 */
package de.pelraro.android.mailapp.addressbook

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import org.robolectric.Robolectric

/**
 * The device's contacts for tests: a content provider under ContactsContract's authority that
 * answers the queries the address book makes (contacts, e-mail, phone, postal and data rows).
 */
class PhoneContactsProvider : ContentProvider() {
    /**
     * One data row: mimeType gives its kind, and values maps column names to what query returns
     * for them; columns missing from the map come back as null.
     */
    private class Row(val contactId: String, val mimeType: String, val values: Map<String, Any?>)

    /**
     * Pairs of id and name in the surname, firstname form that query returns for every column
     * other than _ID.
     */
    private val contacts = mutableListOf<Pair<String, String>>()
    private val rows = mutableListOf<Row>()

    /** Adds a device contact with a structured name; returns its id. */
    fun addContact(firstname: String, surname: String): String {
        /**
         * Ids are "1", "2", "3" and so on in insertion order; they stay unique because contacts
         * are never removed.
         */
        val id = (contacts.size + 1).toString()
        contacts += id to "$surname, $firstname"
        /**
         * Each contact also gets a structured-name data row, so a query for that kind finds the
         * given and family names.
         */
        rows += Row(id, StructuredName.CONTENT_ITEM_TYPE,
            mapOf(StructuredName.GIVEN_NAME to firstname, StructuredName.FAMILY_NAME to surname))
        return id
    }

    fun addMail(contactId: String, mail: String, type: Int = Email.TYPE_HOME) {
        // The mail type is home unless given.
        rows += Row(contactId, Email.CONTENT_ITEM_TYPE, mapOf(Email.DATA to mail, Email.TYPE to type))
    }

    fun addPhone(contactId: String, number: String, type: Int) {
        rows += Row(contactId, Phone.CONTENT_ITEM_TYPE, mapOf(Phone.NUMBER to number, Phone.TYPE to type))
    }

    fun addAddress(contactId: String, street: String, postcode: String, city: String) {
        rows += Row(contactId, StructuredPostal.CONTENT_ITEM_TYPE, mapOf(
            StructuredPostal.TYPE to StructuredPostal.TYPE_HOME, StructuredPostal.STREET to street,
            StructuredPostal.POSTCODE to postcode, StructuredPostal.CITY to city))
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // Only an exact match with the contacts uri lists contacts; any other uri falls to the
        // data rows below.
        if (uri == ContactsContract.Contacts.CONTENT_URI) {
            val columns = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE)
            // Without a projection both columns are used; any requested column other than _ID gets
            // the name, e.g. the second contact added yields the row ("2", "surname, firstname").
            // Lowercasing makes the sort ignore case.
            return MatrixCursor(projection ?: columns).apply {
                contacts.sortedBy { it.second.lowercase() }.forEach { (id, name) ->
                    addRow((projection ?: columns).map { if (it == ContactsContract.Contacts._ID) id else name })
                }
            }
        }
        // Data rows: the kind follows from the uri, or from the second selection argument.
        val mimeType = when (uri) {
            Email.CONTENT_URI -> Email.CONTENT_ITEM_TYPE
            Phone.CONTENT_URI -> Phone.CONTENT_ITEM_TYPE
            StructuredPostal.CONTENT_URI -> StructuredPostal.CONTENT_ITEM_TYPE
            else -> selectionArgs?.getOrNull(1)
        }
        // selectionArgs[0] filters by contact only when a selection is given; otherwise rows of
        // that kind for every contact are returned.
        val contactId = if (selection != null) selectionArgs?.getOrNull(0) else null
        // Without a projection only the contact id column is returned.
        val columns = projection ?: arrayOf(ContactsContract.Data.CONTACT_ID)
        return MatrixCursor(columns).apply {
            rows.filter { it.mimeType == mimeType && (contactId == null || it.contactId == contactId) }.forEach { row ->
                addRow(columns.map { if (it == ContactsContract.Data.CONTACT_ID) row.contactId else row.values[it] })
            }
        }
    }

    /**
     * Writes and type lookups report nothing and leave both lists as they are.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        /** Registers a fresh provider as the device's contacts. */
        fun install(): PhoneContactsProvider =
            Robolectric.setupContentProvider(PhoneContactsProvider::class.java, ContactsContract.AUTHORITY)
    }
}
