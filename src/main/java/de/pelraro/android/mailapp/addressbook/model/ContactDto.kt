/*
 * Holds one contact as a mutable record in which every field, including each list of numbers,
 * addresses, mail addresses and other entries, may be null.
 */
package de.pelraro.android.mailapp.addressbook.model

/**
 * As a data class, equality, hashing and copy cover all nineteen properties, and each is a var, so
 * changing one alters the hash.
 */
data class ContactDto(
    var id: String?,
    var title: String?,
    var firstname: String?,
    var surname: String?,
    var displayName: String?,
    var phones: ArrayList<Number>?,
    var addresses: ArrayList<Address>?,
    var mailAddresses: ArrayList<MailAddress>?,
    var mobilePhones: ArrayList<Number>?,
    var faxes: ArrayList<Number>?,
    var notice: String?,
    var dates: ArrayList<Date>?,
    var instantMessengers: ArrayList<InstantMessenger>?,
    var socialNetworks: ArrayList<SocialNetwork>?,
    var websites: ArrayList<Website>?,
    var pictureType: String?,
    var initials: String?,
    var initialsColor: String?,
    var pictureId: String?
)
