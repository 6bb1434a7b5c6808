/*
 * Declares the address book operations the app uses. Writes are non-suspend and report success as
 * a Boolean, while reads suspend and wrap failure in Result; the contact and picture reads take no
 * contact argument.
 */
package de.pelraro.android.mailapp.addressbook

import android.graphics.Bitmap
import de.pelraro.android.mailapp.addressbook.model.Addressbook
import de.pelraro.android.mailapp.addressbook.model.Contact

interface AddressbookRepository {
    fun addEmailToContact(newContact: Contact, mailAdress: String): Boolean
    fun addAdressbookContact(newContact: Contact): Boolean
    fun editAddressbookContact(newContact: Contact): Boolean
    suspend fun listAdressbook(): Result<Addressbook>
    suspend fun getAdressbookContact(): Result<Contact>
    fun deleteContact(contact: Contact): Boolean
    suspend fun getPictureOfContact(): Result<Bitmap>
}
