/*
 * Holds an address book's contacts in a map keyed by id.
 */
package de.pelraro.android.mailapp.model

data class Addressbook (
    var contactsById: Map<String, Contact>
)
