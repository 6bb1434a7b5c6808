/*
 * Builds a Contact from a ContactDto field by field, replacing null text with empty strings and
 * null lists with new empty lists, while picture and initials fields keep any null.
 */
package de.pelraro.android.mailapp.addressbook.mapper

import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.ContactDto

/**
 * Mapping [ContactDto] to an actual [Contact] model.
 *
 * @return [Contact] object.
 */
fun ContactDto.toContact(): Contact {
    // Fields not assigned below, such as isGoogleContact and the google-only fields, keep the
    // defaults set by Contact().
    val contact = Contact()
    contact.mId = id.orEmpty()
    contact.mTitle = title.orEmpty()
    contact.mFirstname = firstname.orEmpty()
    contact.mSurname = surname.orEmpty()
    contact.mDisplayName = displayName.orEmpty()
    // A non-null DTO list is assigned by reference, so the Contact and the DTO share that same
    // list instance.
    contact.mPhones = phones ?: ArrayList()
    contact.mAddresses = addresses ?: ArrayList()
    contact.mMailAddresses = mailAddresses ?: ArrayList()
    contact.mMobilePhones = mobilePhones ?: ArrayList()
    contact.mFaxes = faxes ?: ArrayList()
    contact.mNotice = notice.orEmpty()
    contact.mDates = dates ?: ArrayList()
    contact.mInstantMessengers = instantMessengers ?: ArrayList()
    contact.mSocialNetworks = socialNetworks ?: ArrayList()
    contact.mWebsites = websites ?: ArrayList()
    // These four properties are nullable on Contact, so null values pass through unchanged.
    contact.pictureType = this.pictureType
    contact.initials = this.initials
    contact.initialsColor = this.initialsColor
    contact.pictureId = this.pictureId
    return contact
}
