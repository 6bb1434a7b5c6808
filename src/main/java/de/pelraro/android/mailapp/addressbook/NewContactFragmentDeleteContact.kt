/*
 * Asks the address book repository to delete a contact, then handles either outcome on the given
 * fragment. Both callbacks first dismiss the progress dialog. Only a success response with
 * non-null successfulIds goes on to remove the contact, show a toast and navigate back.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.ProgressDialog

import androidx.navigation.fragment.findNavController

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.app.MailApp

internal suspend fun deleteContactRequest(contact: Contact, progressDialog: ProgressDialog, fragment: NewContactFragment) = with(fragment) {
    MailApp.getInstance().addressbookRepository.deleteAddressbookContacts(contact.mId,
        { response ->
            try {
                if (progressDialog.isShowing) {
                    progressDialog.cancel()
                }
            } catch (e: Exception) {
                // Unable to cancel progressDialog.
            }
            if (response.successfulIds != null) {
                delete(contact)

                MailApp.showToast(R.string.contact_deleted)
                try {
                    // Navigates up twice, leaving two destinations behind. findNavController
                    // throws IllegalStateException when the fragment has no NavController, and
                    // that exception is swallowed.
                    findNavController().navigateUp()
                    findNavController().navigateUp()
                } catch (e: IllegalStateException) {
                    // Error happened during navigation
                }
            }
        }, {
            try {
                if (progressDialog.isShowing) {
                    progressDialog.cancel()
                }
            } catch (e: Exception) {
                // Unable to cancel progressDialog.
            }
        })
}
