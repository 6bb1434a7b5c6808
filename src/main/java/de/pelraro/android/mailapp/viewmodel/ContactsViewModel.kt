package de.pelraro.android.mailapp.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.adressbook.AddContactUseCase
import de.pelraro.android.mailapp.usecases.adressbook.AddressbookUseCases
import de.pelraro.android.mailapp.usecases.adressbook.DeleteContactUseCase
import de.pelraro.android.mailapp.usecases.adressbook.EditContactUseCase
import de.pelraro.android.mailapp.usecases.adressbook.ListAppAddressbookUseCase
import de.pelraro.android.mailapp.viewstate.ContactsViewState
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

/**
 * ViewModel for contacts.
 * Uses Clean Architecture (UseCases) for business logic.
 */
class ContactsViewModel @Inject constructor(
    private val addressbookUseCases: AddressbookUseCases,
    private val accountUseCases: AccountUseCases,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<ContactsViewState, Unit>(useCaseExecutorProvider) {

    val mailDeContacts = MutableLiveData<ArrayList<Contact>>()
    val androidContacts = MutableLiveData<ArrayList<Contact>>()

    // Merged contacts (app address book + Android)
    val allContacts: LiveData<ArrayList<Contact>> = MediatorLiveData<ArrayList<Contact>>().apply {
        // Rebuilt from both sources on every change, and a missing value counts as empty. App
        // contacts come first, then phone contacts, with no de-duplication: 3 app and 5 phone
        // contacts give 8 entries.
        fun update() {
            val mail = mailDeContacts.value ?: ArrayList()
            val android = androidContacts.value ?: ArrayList()
            val merged = ArrayList<Contact>().apply {
                addAll(mail)
                addAll(android)
            }
            // A new list each time, so observers never share a list instance with either source.
            value = merged
        }
        // MediatorLiveData only forwards source changes while allContacts has an active observer.
        addSource(mailDeContacts) { update() }
        addSource(androidContacts) { update() }
    }

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    override fun initialState(): ContactsViewState = ContactsViewState()

    /**
     * Load the app's address book contacts.
     */
    fun loadMailDeContacts(
        account: Account,
        forceApiUpdate: Boolean,
        onError: (AppError) -> Unit
    ) {
        // Loading uses postValue, which works from any thread. The result uses setValue, which
        // must run on the main thread.
        execute(
            useCase = addressbookUseCases.listAppAddressbook,
            parameters = ListAppAddressbookUseCase.Parameters(
                account,
                forceApiUpdate
            ),
            loading = { isLoading -> _loading.postValue(isLoading) },
            onSuccess = { contacts -> mailDeContacts.setValue(contacts) },
            onError = onError
        )
    }

    /**
     * Get all contacts combined.
     */
    fun getAllContacts(): ArrayList<Contact> {
        // Reads the sources directly, so this is current even when allContacts has no observer and
        // its value is stale. Same order as allContacts.
        val result = ArrayList<Contact>()
        result.addAll(mailDeContacts.value ?: ArrayList())
        result.addAll(androidContacts.value ?: ArrayList())
        return result
    }

    /**
     * Load Android phone contacts.
     */
    fun loadAndroidContacts() {
        // viewModelScope runs on the main thread, so assigning the value directly is allowed. The
        // job is cancelled with the ViewModel.
        viewModelScope.launch {
            androidContacts.value = addressbookUseCases.listPhoneAddressbook.invoke()
        }
    }

    /**
     * Add a new contact to the app's address book.
     *
     * @param account The mail account.
     * @param contactData The contact data map.
     * @param uploadImage The profile image file, or null.
     * @param successCallback Called with the new Contact on success.
     * @param loading Called with loading state changes.
     * @param onError Called with AppError on error.
     */
    fun addContact(
        account: Account,
        contactData: HashMap<String, String>,
        uploadImage: File?,
        successCallback: (Contact) -> Unit,
        loading: (Boolean) -> Unit,
        onError: (AppError) -> Unit
    ) {
        // The whole app list is replaced by the one the use case returns before the caller is
        // notified.
        execute(
            useCase = addressbookUseCases.addContact,
            parameters = AddContactUseCase.Parameters(account, contactData, uploadImage),
            loading = loading,
            onSuccess = { result ->
                mailDeContacts.setValue(result.list)
                successCallback(result.contact)
            },
            onError = onError
        )
    }

    /**
     * Edit an existing contact.
     *
     * @param account The mail account.
     * @param contactData The updated contact data map.
     * @param contact The original contact to edit.
     * @param uploadImage The profile image file, or null.
     * @param successCallback Called with the updated Contact on success.
     * @param loading Called with loading state changes.
     * @param onError Called with AppError on error.
     */
    fun editContact(
        account: Account,
        contactData: HashMap<String, String>,
        contact: Contact,
        uploadImage: File?,
        successCallback: (Contact) -> Unit,
        loading: (Boolean) -> Unit,
        onError: (AppError) -> Unit
    ) {
        execute(
            useCase = addressbookUseCases.editContact,
            parameters = EditContactUseCase.Parameters(account, contactData, contact, uploadImage),
            loading = loading,
            onSuccess = { result ->
                mailDeContacts.setValue(result.list)
                successCallback(result.contact)
            },
            onError = onError
        )
    }

    /**
     * Delete a contact.
     *
     * @param account The mail account.
     * @param contact The contact to delete.
     * @param successCallback Called with the deleted Contact on success.
     * @param loading Called with loading state changes.
     * @param onError Called with AppError on error.
     */
    fun deleteContact(
        account: Account,
        contact: Contact,
        successCallback: (Contact) -> Unit,
        loading: (Boolean) -> Unit,
        onError: (AppError) -> Unit
    ) {
        // The callback gets the contact passed in, because the result holds only the new list.
        execute(
            useCase = addressbookUseCases.deleteContact,
            parameters = DeleteContactUseCase.Parameters(account, contact),
            loading = loading,
            onSuccess = { result ->
                mailDeContacts.setValue(result)
                successCallback(contact)
            },
            onError = onError
        )
    }

    /**
     * Generate a profile icon bitmap for an email header.
     */
    suspend fun getMailIcon(
        account: Account,
        header: MailHeader,
        circleWidth: Float,
        textSize: Float
    ): Bitmap {
        return addressbookUseCases.getMailIcon.invoke(account, header, circleWidth, textSize)
    }

    /**
     * Generate a profile icon bitmap for a contact.
     */
    suspend fun getContactsIcon(
        account: Account,
        contact: Contact,
        circleWidth: Float,
        textSize: Float
    ): Bitmap {
        // Stored initials win. Otherwise they are derived from the display name, then from first
        // name and surname.
        val initials = contact.initials

        if (initials == null) {
            val initialsForCircle: String = if (contact.mDisplayName.isEmpty().not()) {
                // Splits on single spaces and uses only the first two parts. "anna maria schmidt"
                // gives "AM". "Anna  Schmidt" with two spaces gives "A?" because the second part
                // is empty. A name of only spaces gives "?".
                val arr = contact.mDisplayName.trim().split(" ").toTypedArray()
                if (arr.size > 1) {
                    val vorname = arr[0]
                    val nachname = arr[1]

                    val erstbuchstabe =
                        if (vorname.isEmpty().not()) vorname.substring(0, 1)
                            .uppercase() else "?"

                    val zweitbuchstabe =
                        if (nachname.isEmpty().not()) nachname.substring(0, 1)
                            .uppercase() else "?"

                    erstbuchstabe + zweitbuchstabe
                } else if (arr[0].isEmpty().not()) arr[0].substring(0, 1).uppercase() else "?"

            } else {
                // Without a display name, missing parts are dropped rather than shown as "?", so
                // the result can be one letter or empty.
                val erstbuchstabe =
                    if (contact.mFirstname.isNullOrEmpty().not()) contact.mFirstname?.substring(0, 1)?.uppercase() ?: "" else ""
                val zweitbuchstabe =
                    if (contact.mSurname.isNullOrEmpty().not()) contact.mSurname?.substring(0, 1)?.uppercase() ?: "" else ""
                erstbuchstabe + zweitbuchstabe
            }

            return addressbookUseCases.getContactIcon.invoke(
                account,
                contact,
                initialsForCircle,
                contact.initialsColor,
                circleWidth,
                textSize
            )
        } else {
            return addressbookUseCases.getContactIcon.invoke(
                account,
                contact,
                initials,
                contact.initialsColor,
                circleWidth,
                textSize
            )
        }
    }

    /**
     * Generate a profile icon bitmap for an email header and call the callback on the Main thread.
     * Uses the selected account from AccountUseCases; does nothing if none is selected.
     *
     * @param header The mail header to generate the icon for
     * @param circleWidth The diameter of the circular icon
     * @param textSize The font size for the initials
     * @param callback Called with the generated Bitmap on the Main thread
     */
    fun getMailIconForAdapter(
        header: MailHeader,
        circleWidth: Float,
        textSize: Float,
        callback: (Bitmap) -> Unit
    ) {
        // Runs on IO. Without a selected account the callback is never called.
        viewModelScope.launch(Dispatchers.IO) {
            val account = accountUseCases.getSelectedAccount.invoke() ?: return@launch
            val icon = getMailIcon(account, header, circleWidth, textSize)
            // The callback always runs on the main thread, and it is skipped if the scope is
            // cancelled first.
            withContext(Dispatchers.Main) {
                callback(icon)
            }
        }
    }
}
