/*
 * Routes address-book operations to one of two injected data sources. The remote source handles
 * listing, contact create, edit and delete, image download and contact pictures. The local source
 * handles the device address book, cached contacts, cached icons and the last-refresh timestamp.
 * Each method is a one-line delegation with no logic, error mapping or caching of its own, so
 * callers must combine remote fetches with cache writes themselves. Every suspending method goes
 * to the remote source; every non-suspending one goes to the local source.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import de.pelraro.android.mailapp.api.response.DeleteContactsResponse
import de.pelraro.android.mailapp.api.response.GetContactResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AddressbookDto
import de.pelraro.android.mailapp.model.Contact
import java.io.File
import javax.inject.Inject

class AddressbookRepository @Inject constructor(
    private val localAddressbookDataSource: LocalAddressbookDataSource,
    private val remoteAddressbookDataSource: RemoteAddressbookDataSource
) {

    suspend fun listAddressBook(account: Account): Result<AddressbookDto?> = remoteAddressbookDataSource.listAddressBook(account)

    fun loadAndroidAdressbook() : ArrayList<Contact> = localAddressbookDataSource.loadAndroidAdressbook()

    fun readContactsFromCache(account: Account): ArrayList<Contact> = localAddressbookDataSource.readContactsFromCache(account)

    fun writeAddressBookToCache(account: Account, contacts: ArrayList<Contact>) = localAddressbookDataSource.writeAddressBookToCache(account, contacts)

    fun readContactIconFromCache(account: Account, sender: String): Bitmap? = localAddressbookDataSource.readContactIconFromCache(account, sender)

    suspend fun downloadImage(url : String): Bitmap? = remoteAddressbookDataSource.downloadImage(url)

    /**
     * Returns the File written for the bitmap, whose type matches the File overload below.
     */
    fun writeContactIconToCache(account: Account, sender: String, bitmap: Bitmap): File = localAddressbookDataSource.writeContactIconToCache(account, sender, bitmap)

    fun writeContactIconToCache(account: Account, sender: String, file: File) = localAddressbookDataSource.writeContactIconToCache(account, sender, file)

    suspend fun getPictureOfContact(account: Account, contactId : String) : Bitmap? = remoteAddressbookDataSource.getPictureOfContact(account, contactId)

    /**
     * The result is nullable, so callers must handle an account with no recorded refresh time.
     */
    fun getAddressbookLastRefresh(account: Account): Long? = localAddressbookDataSource.getAddressbookLastRefresh(account)

    fun setAddressbookLastRefresh(account: Account, timeStamp: Long) = localAddressbookDataSource.setAddressbookLastRefresh(account, timeStamp)

    /**
     * Contact fields are passed as a string map with an optional image file; the Result's value
     * may itself be null.
     */
    suspend fun addAddressbookContact(account: Account, contactData: Map<String, String>, image: File?) : Result<GetContactResponse?> = remoteAddressbookDataSource.addAddressbookContact(account, contactData, image)

    suspend fun editAddressbookContact(account: Account, contactData: Map<String, String>, image: File?): Result<GetContactResponse?> = remoteAddressbookDataSource.editAddressbookContact(account, contactData, image)

    suspend fun deleteAddressbookContacts(account: Account, contact : Contact) : Result<DeleteContactsResponse?> = remoteAddressbookDataSource.deleteAddressbookContacts(account, contact)
}
