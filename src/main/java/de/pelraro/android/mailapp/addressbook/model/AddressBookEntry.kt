package de.pelraro.android.mailapp.addressbook.model

import androidx.room.Entity

/**
 * A cached address book entry of an account: an e-mail address and the name it belongs to.
 */
@Entity(tableName = "addressbook", primaryKeys = ["mailMd5", "email"])
data class AddressBookEntry(
    var mailMd5: String,
    var email: String,
    var name: String
)
