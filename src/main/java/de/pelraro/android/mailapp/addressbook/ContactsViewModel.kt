/*
 * Exposes the address book to the UI through one LiveData and passes loading, deletion and icon
 * creation on to the app's address book repository. The load calls hand the contacts LiveData
 * itself to the repository, which fills it. Local edits only take effect once a value has been
 * loaded: they change the loaded address book's mailDeContacts list in place, write that list
 * through the repository, and then post the same object again so observers are notified.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.DeleteContactsResponse
import de.pelraro.android.mailapp.addressbook.model.MailDeAddressbook
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import java.util.Locale
import kotlinx.coroutines.launch

class ContactsViewModel(application: Application) : AndroidViewModel(application) {

    val contacts = MutableLiveData<MailDeAddressbook>()

    fun loadMailDeAdressbook(forceApiUpdate: Boolean) {
        viewModelScope.launch {
            MailApp.getInstance().addressbookRepository.loadAddresbook(forceApiUpdate, contacts)
        }
    }

    fun loadAndroidContacts() {
        // This call is not wrapped in viewModelScope, so it is made on the caller's thread.
        MailApp.getInstance().addressbookRepository.loadAndroidAdressbook(contacts)
    }

    fun deleteAddressbookContacts(contactId: String, successCallback: (DeleteContactsResponse) -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            MailApp.getInstance().addressbookRepository.deleteAddressbookContacts(contactId, successCallback, onError)
        }
    }

    suspend fun getMailIcon(header: MailHeader, circleWidth: Float, textSize: Float): Bitmap? {
        return MailApp.getInstance().addressbookRepository.getMailIcon(header, circleWidth, textSize)
    }

    suspend fun getContactsIcon(contact: Contact, circleWidth: Float, textSize: Float): Bitmap? {
        // Initials are taken, in order, from the explicit initials field, then the display name,
        // then the first and last name fields.
        val initials = when {
            contact.initials != null -> contact.initials!!
            // Emptiness is checked before trimming, so a name made only of spaces reaches this
            // branch, trims to "", splits to [""] and yields "?".
            contact.mDisplayName.isNotEmpty() -> {
                val names = contact.mDisplayName.trim().split(" ")
                // Only the first two space-separated parts count: "anna maria berg" gives "AM",
                // and "Anna  Berg" with two spaces splits to ["Anna", "", "Berg"] and gives "A?".
                if (names.size > 1) {
                    val first = names[0]
                    val second = names[1]

                    var firstLetter = "?"
                    if (first.isNotEmpty()) {
                        firstLetter = first[0].toString().uppercase(Locale.ROOT)
                    }
                    var secondLetter = "?"
                    if (second.isNotEmpty()) {
                        secondLetter = second[0].toString().uppercase(Locale.ROOT)
                    }
                    firstLetter + secondLetter
                } else {
                    if (names[0].isNotEmpty()) {
                        names[0][0].toString().uppercase(Locale.ROOT)
                    } else {
                        "?"
                    }
                }
            }
            else -> {
                // Either half may stay empty, so a contact with no names at all gets "" as its
                // initials.
                var first = ""
                if (!contact.mFirstname.isNullOrEmpty()) {
                    first = contact.mFirstname!![0].toString().uppercase(Locale.ROOT)
                }
                var second = ""
                if (!contact.mSurname.isNullOrEmpty()) {
                    second = contact.mSurname!![0].toString().uppercase(Locale.ROOT)
                }
                first + second
            }
        }
        return MailApp.getInstance().addressbookRepository.getContactIcon(contact, initials, contact.initialsColor, circleWidth, textSize)
    }

    fun delete(contact: Contact) {
        val addressbook = contacts.value ?: return

        // This local name shadows the LiveData field, which is why the final post goes through
        // this.contacts explicitly.
        val contacts = addressbook.mailDeContacts

        contacts.remove(contact)

        MailApp.getInstance().addressbookRepository.write(contacts)

        // Posting the same, already changed object is what makes observers redraw, and postValue
        // may be called from any thread.
        this.contacts.postValue(addressbook)
    }

    fun update(contact: Contact, edit: Boolean) {
        val addressbook = contacts.value ?: return

        val contacts = addressbook.mailDeContacts

        if (edit) {
            // indexOf matches by Contact equality; when nothing matches, the list is left as it is
            // but is still written and posted.
            val index = contacts.indexOf(contact)
            if (index != -1) {
                contacts[index] = contact
            }
        } else {
            contacts.add(contact)
        }

        MailApp.getInstance().addressbookRepository.write(contacts)

        this.contacts.postValue(addressbook)
    }

    fun addressBookLoading(): LiveData<Boolean> = MailApp.getInstance().addressbookRepository.loading
}
