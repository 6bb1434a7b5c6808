/*
 * Holds two contact lists and joins them on demand into one combined list.
 */
package de.pelraro.android.mailapp.addressbook.model

data class MailDeAddressbook(
    var mailDeContacts: ArrayList<Contact>,
    var googleContacts: ArrayList<Contact>,
) {

    /**
     * Builds a new list on every read, mailDe entries first and then google ones, so changing the
     * result leaves both source lists untouched.
     */
    val allContacts: ArrayList<Contact> get() {
        val contacts = ArrayList<Contact>()
        contacts.addAll(mailDeContacts)
        contacts.addAll(googleContacts)
        return contacts
    }
}
