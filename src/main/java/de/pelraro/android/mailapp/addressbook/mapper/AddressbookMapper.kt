package de.pelraro.android.mailapp.addressbook.mapper

import de.pelraro.android.mailapp.addressbook.model.Addressbook
import de.pelraro.android.mailapp.addressbook.model.AddressbookDto

/**
 * Mapping [AddressbookDto] to an actual [Addressbook] model.
 *
 * @return [Addressbook] object.
 */
fun toAddressbook(addressbookDto: AddressbookDto): Addressbook = Addressbook(
    addressbookDto.contacts
        .mapValues { it.value.toContact() }
)
