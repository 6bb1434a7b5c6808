/*
 * Holds the column projections, selection strings, MIME types and content URIs for reading a
 * contact's details through the Android contacts provider. The data is grouped by kind: name,
 * phone, postal address, organization and website. Each kind has a matching projection, selection
 * and URI. Selections for name, organization and website bind two arguments, the contact id and
 * then a MIME type, because their URIs all point at the shared Data table. Phone and postal
 * selections bind only the contact id, since their URIs are already limited to one kind.
 */
package de.pelraro.android.mailapp.model

import android.net.Uri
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
     * The first placeholder takes the contact id and the second a MIME type such as
     * STRUCTURED_NAME_CONTENT_ITEM_TYPE; without the second, rows of every kind for that contact
     * would match.
     */
    val SELECTION_DATA_STRUCTURED_NAME = String.format(
        "%s LIKE ? AND %s LIKE ?",
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.MIMETYPE
    )

    /**
     * A single argument is enough here because DATA_PHONE_URI returns only phone rows.
     */
    val SELECTION_DATA_PHONE = String.format(
        "%s LIKE ?",
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    )

    val SELECTION_DATA_POSTAL = String.format(
        "%s LIKE ?",
        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID
    )

    val SELECTION_DATA_ORGANIZATION = String.format(
        "%s LIKE ? AND %s LIKE ?",
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.MIMETYPE
    )

    val SELECTION_DATA_WEBSITE = String.format(
        "%s LIKE ? AND %s LIKE ?",
        ContactsContract.Data.CONTACT_ID,
        ContactsContract.Data.MIMETYPE
    )

    /**
     * These values fill the second argument of the two-placeholder selections above.
     */
    val ORGANIZATION_CONTENT_ITEM_TYPE: String =
        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE

    val WEBSITE_CONTENT_ITEM_TYPE: String =
        ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE

    val STRUCTURED_NAME_CONTENT_ITEM_TYPE: String =
        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE

    /**
     * The name, organization and website URIs are the same generic Data URI, so queries on them
     * depend on the MIME type filter.
     */
    val DATA_STRUCTURED_NAME_URI: Uri = ContactsContract.Data.CONTENT_URI

    val DATA_PHONE_URI: Uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

    val DATA_POSTAL_URI: Uri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI

    val DATA_ORGANIZATION_URI: Uri = ContactsContract.Data.CONTENT_URI

    val DATA_WEBSITE_URI: Uri = ContactsContract.Data.CONTENT_URI
}
