/*
 * Shows a dialog with one email address and an optional display name, from which the user can
 * cancel, start a new contact prefilled with that address, or open the contact picker to add the
 * address to an existing contact. Arguments are read once in onViewCreated through
 * AddToContactFragmentArgs, and each button acts on them through its own click listener. A new
 * contact is handed to the next screen through the activity-scoped ContactDetailsViewModel, so the
 * contact must be stored there before navigating. The options menu is cleared so the dialog shows
 * no menu items.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelProvider
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.ContactDetailsViewModel
import de.pelraro.android.mailapp.addressbook.NewContactFragmentArgs
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.MailAddress
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.DialogAddToContactsBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener

class AddToContactFragment : MailDeDialogFragment<DialogAddToContactsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun createBinding() = DialogAddToContactsBinding.inflate(layoutInflater, null, false)

    /**
     * fromBundle throws IllegalArgumentException if either key is absent, but both values may be
     * null.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) =
        with(AddToContactFragmentArgs.fromBundle(
            requireArguments()
        )) {
            // A null email leaves the view empty.
            binding.tvEmailAddress.text = email

            binding.cancel.setSafeOnClickListener {
                findNavController().navigateUp()
            }

            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // there is no name.
            if (displayName != null) {
                binding.tvDisplayName.text = displayName
            } else binding.tvDisplayName.visibility = View.INVISIBLE

            binding.btnAddToNewContact.setSafeOnClickListener {
                // With a null email this button does nothing.
                email?.let { createNewContactWithData(displayName, it) }
            }

            binding.btnAddToExistingContact.setSafeOnClickListener {
                // Both list filters are off and pickContact is false, with the address passed as
                // addMailToContact; a null email means no navigation happens.
                email?.let {
                    findNavController().navigate(
                        AddToContactFragmentDirections.actionPickContactForMail(
                            onlyWithAdress = false,
                            onlyWithMail = false,
                            pickContact = false,
                            addMailToContact = it
                        )
                    )
                }
            }
        }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears every item present at this point so that no menu entries appear while the dialog
        // is open.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Builds a contact with exactly one address, marked both default and private.
     */
    private fun createNewContactWithData(displayName: String?, emailAddress: String) {
        val newContact = Contact()
        newContact.mMailAddresses = ArrayList<MailAddress>().also {
            it.add(
                MailAddress().apply {
                    mMailAddress = emailAddress
                    mIsDefault = true
                    mIsPrivate = true
                }
            )
        }
        // When there is no name, the Contact keeps whatever display name it was constructed with.
        if (displayName != null) newContact.mDisplayName = displayName

        // The ViewModel is scoped to the activity, so the destination fragment can read this same
        // instance; this assignment must happen before navigate.
        ViewModelProvider(requireActivity())
            .get(ContactDetailsViewModel::class.java).contact = newContact

        findNavController().navigate(
            R.id.nav_fragment_contact_new,
            NewContactFragmentArgs(getString(R.string.new_contact), false, true, null, false).toBundle()
        )
    }
}
