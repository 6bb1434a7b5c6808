/*
 * Builds an address book from its DTO, converting each contact and keeping its map key.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.Addressbook
import de.pelraro.android.mailapp.model.AddressbookDto

fun AddressbookDto.toAddressbook(): Addressbook = Addressbook(
    contacts.mapValues { it.value.toContact() }
)
