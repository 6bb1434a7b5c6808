/*
 * Gathers contacts-provider column lists, selection strings and URIs for reading one contact's
 * name, phone, postal, organization and website rows. Each PROJECTION pairs with a SELECTION and a
 * URI of the same kind. Selections with two placeholders take a contact id and then a MIME type,
 * while those with one placeholder take only the id.
 */
package de.pelraro.android.mailapp.addressbook.model

import android.provider.ContactsContract

object ContactsUris {
    val PROJECTION_DATA_STRUCTURED_NAME = arrayOf(
        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME
    )

    val PROJECTION_DATA_PHONE = arrayOf(
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE
    )

    val PROJECTION_DATA_POSTAL = arrayOf(
        ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
        ContactsContract.CommonDataKinds.StructuredPostal.STREET,
        ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
        ContactsContract.CommonDataKinds.StructuredPostal.CITY,
        ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY
    )

    val PROJECTION_DATA_ORGANIZATION = arrayOf(
        ContactsContract.CommonDataKinds.Organization.TITLE,
        ContactsContract.CommonDataKinds.Organization.COMPANY,
        ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION
    )

    val PROJECTION_DATA_WEBSITE = arrayOf(
        ContactsContract.CommonDataKinds.Website.URL,
        ContactsContract.CommonDataKinds.Website.TYPE
    )

    /**
     * Expands to "contact_id LIKE ? AND mimetype LIKE ?". Data.CONTENT_URI returns rows of every
     * kind, so the MIME type argument, such as STRUCTURED_NAME_CONTENT_ITEM_TYPE, picks out the
     * name rows.
     */
    val SELECTION_DATA_STRUCTURED_NAME =
        String.format(
            "%s LIKE ? AND %s LIKE ?",
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.MIMETYPE
        )

    /**
     * Needs only the id because Phone.CONTENT_URI already limits rows to phone entries. The postal
     * selection relies on StructuredPostal.CONTENT_URI in the same way.
     */
    val SELECTION_DATA_PHONE = String.format("%s LIKE ?", ContactsContract.Data.CONTACT_ID)

    val SELECTION_DATA_POSTAL = String.format("%s LIKE ?", ContactsContract.Data.CONTACT_ID)

    val SELECTION_DATA_ORGANIZATION =
        String.format(
            "%s LIKE ? AND %s LIKE ?",
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.MIMETYPE
        )

    val SELECTION_DATA_WEBSITE =
        String.format(
            "%s LIKE ? AND %s LIKE ?",
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.MIMETYPE
        )

    val ORGANIZATION_CONTENT_ITEM_TYPE =
        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE

    val WEBSITE_CONTENT_ITEM_TYPE = ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE

    val STRUCTURED_NAME_CONTENT_ITEM_TYPE =
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE

    /**
     * Name, organization and website all share the generic Data URI, so their queries depend on
     * the MIME type selection argument to tell their rows apart.
     */
    val DATA_STRUCTURED_NAME_URI = ContactsContract.Data.CONTENT_URI

    val DATA_PHONE_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

    val DATA_POSTAL_URI = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI

    val DATA_ORGANIZATION_URI = ContactsContract.Data.CONTENT_URI

    val DATA_WEBSITE_URI = ContactsContract.Data.CONTENT_URI
}
