package de.pelraro.android.mailapp.addressbook.model

/**
 * Addressbook model, contacts mapped by their id.
 */
data class Addressbook(
    var contactsById: Map<String, Contact>
)
