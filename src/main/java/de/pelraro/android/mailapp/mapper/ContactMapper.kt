/*
 * Builds a Contact from its DTO, turning each missing text field into an empty string and each
 * missing list into a new empty list, so readers of those fields need no null checks. Picture and
 * initials fields are copied unchanged.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.model.ContactDto

fun ContactDto.toContact(): Contact = Contact().also {
    it.mId = id ?: ""
    it.mTitle = title ?: ""
    it.mFirstname = firstname ?: ""
    it.mSurname = surname ?: ""
    it.mDisplayName = displayName ?: ""
    it.mPhones = phones ?: arrayListOf()
    it.mAddresses = addresses ?: arrayListOf()
    it.mMailAddresses = mailAddresses ?: arrayListOf()
    it.mMobilePhones = mobilePhones ?: arrayListOf()
    it.mFaxes = faxes ?: arrayListOf()
    it.mNotice = notice ?: ""
    it.mDates = dates ?: arrayListOf()
    it.mInstantMessengers = instantMessengers ?: arrayListOf()
    it.mSocialNetworks = socialNetworks ?: arrayListOf()
    it.mWebsites = websites ?: arrayListOf()
    it.pictureType = pictureType
    it.initials = initials
    it.initialsColor = initialsColor
    it.pictureId = pictureId
}
