/*
 * Declares the remote address book operations: listing, adding, editing and deleting contacts, and
 * fetching pictures. Each operation suspends, and most take the account they act for. Listing and
 * contact changes report failure through Result, while image fetches return null instead.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.response.DeleteContactsResponse
import de.pelraro.android.mailapp.api.response.GetContactResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AddressbookDto
import de.pelraro.android.mailapp.model.Contact
import java.io.File

interface RemoteAddressbookDataSource {
    suspend fun deleteAddressbookContacts(
        account: Account,
        contact: Contact
    ) : Result<DeleteContactsResponse>

    suspend fun downloadImage(
        url: String
    ) : Bitmap?

    suspend fun getPictureOfContact(account: Account, contactId: String) : Bitmap?

    suspend fun listAddressBook(account: Account) : Result<AddressbookDto>

    /**
     * Contact fields are sent as a string map. A null image sends no picture.
     */
    suspend fun addAddressbookContact(
        account: Account,
        contactData: Map<String, String>,
        image: File?
    ) : Result<GetContactResponse>

    /**
     * Takes the same string map of fields and optional image file as adding a contact.
     */
    suspend fun editAddressbookContact(
        account: Account,
        contactData: Map<String, String>,
        image: File?
    ) : Result<GetContactResponse>
}
