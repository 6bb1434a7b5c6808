/*
 * Holds one contact, downloads storage files by running the injected download use case through the
 * inherited execute, and opens a new mail addressed to the contact. The contact must be assigned
 * before writeMail is called.
 */
package de.pelraro.android.mailapp.viewmodel

import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase
import de.pelraro.android.mailapp.viewstate.ContactDetailsViewState
import kotlinx.coroutines.CoroutineScope
import java.io.File
import javax.inject.Inject

class ContactDetailsViewModel @Inject constructor(
        private val downloadStorageFile: DownloadFileUseCase,
        useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<ContactDetailsViewState, Unit>(useCaseExecutorProvider) {
    override fun initialState(): ContactDetailsViewState {
        return ContactDetailsViewState()
    }

    /**
     * Must be set before writeMail runs, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contact: Contact

    fun downloadFile(account: Account, file: StorageFile, callback: (File) -> Unit, onError: (AppError) -> Unit) {
        // The onSuccess handler is empty, so the downloaded File reaches the caller through
        // callback and failures through onError.
        execute(downloadStorageFile, DownloadFileUseCase.Parameters(account, file), onSuccess = {}, onSuccessCallback = callback, onFailureCallback = onError)
    }

    fun writeMail(email: String) {
        // Falls back to the address itself when the contact has no display name
        val toList: List<EmailNamePair> = listOf(EmailNamePair(email, if (contact.mDisplayName.isEmpty()) email else contact.mDisplayName))
        // Compose data carries one recipient in the to field, so the new mail starts with exactly
        // that address.
        val destination: PresentationDestination = PresentationDestination.NewMail(ComposeData(to = toList))
        // Navigation is handled by BaseViewModel.
        navigateTo(destination)
    }
}
