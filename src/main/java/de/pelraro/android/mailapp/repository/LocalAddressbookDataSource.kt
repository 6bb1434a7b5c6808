/*
 * Declares per-account local storage for cached contacts, contact icons and a last-refresh
 * timestamp, plus loading of the device's Android address book.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Contact
import java.io.File

interface LocalAddressbookDataSource {

    /**
     * The result is nullable, so callers must handle a missing timestamp.
     */
    fun getAddressbookLastRefresh(account: Account): Long?

    fun loadAndroidAdressbook(): ArrayList<Contact>

    fun readContactIconFromCache(account: Account, contactId: String): Bitmap?

    fun readContactsFromCache(account: Account): ArrayList<Contact>

    fun setAddressbookLastRefresh(account: Account, timeStamp: Long)

    fun writeAddressBookToCache(account: Account, contacts: ArrayList<Contact>)

    /**
     * This overload stores a Bitmap and returns the resulting File, while the other overload takes
     * an existing File.
     */
    fun writeContactIconToCache(account: Account, contactId: String, bitmap: Bitmap): File

    fun writeContactIconToCache(account: Account, contactId: String, file: File)

}
