/*
 * Shows the details of one contact in the address book, with a row per name, title, mail address,
 * phone number, fax, messenger, social network, address, company, website, date group and notice,
 * and reacts when a row is tapped. The contact comes from an activity-scoped
 * ContactDetailsViewModel; fillContactDetailsList turns it into views, and editing sets a
 * "contactResult" listener so the list is rebuilt from the view model when the edit screen reports
 * back. Tapping a mail row sends the contact and address to the caller as fragment results and
 * goes back. Phone rows open the dialer, mobile rows offer SMS or call, fax rows open the fax
 * screen, and deleting asks for confirmation and then calls the contacts view model.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.DividerSpaceBinding
import de.pelraro.android.mailapp.databinding.FragmentContactDetailsBinding
import de.pelraro.android.mailapp.databinding.ItemContactDateParentBinding
import de.pelraro.android.mailapp.databinding.ItemContactDetailsBinding
import de.pelraro.android.mailapp.databinding.ItemContactDetailsDatesBinding
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.model.ContactData
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import de.pelraro.android.mailapp.viewmodel.ContactDetailsViewModel
import de.pelraro.android.mailapp.viewstate.ContactDetailsViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PickContactDetailsFragment : Hilt_PickContactDetailsFragment<ContactDetailsViewState, Unit>() {
    /**
     * Scoped to the activity, so this screen and the edit screen read and write the same contact;
     * editContact relies on that to refresh after returning.
     */
    override val viewModel: ContactDetailsViewModel by activityViewModels()
    private lateinit var binding: FragmentContactDetailsBinding
    /**
     * Set in onCreate from the fragment arguments; onViewCreated and onCreateOptionsMenu read it,
     * so they must not run before onCreate.
     */
    private lateinit var args: PickContactDetailsFragmentArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = PickContactDetailsFragmentArgs.fromBundle(requireArguments())
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (dialog == null) {
            binding = FragmentContactDetailsBinding.inflate(layoutInflater, null, false)
            dialog?.setContentView(binding.root)
        } else {
            binding = FragmentContactDetailsBinding.inflate(inflater, container, false)
        }
        // Both branches assign binding before returning, and onViewCreated and
        // fillContactDetailsList use it without a null check.
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.visibility = View.VISIBLE
        // The edit button, like the edit menu entry, only appears when the arguments mark the
        // contact as one of the app's own.
        binding.edit.visibility = if (args.isMailDeContact) View.VISIBLE else View.GONE

        binding.edit.setSafeOnClickListener { editContact() }
        binding.cancel.setOnClickListener { navigateTo(PresentationDestination.Back) }

        setHasOptionsMenu(true)
        val mContact = viewModel.getContact()

        fillContactDetailsList(mContact)
        // Null name parts become empty strings so the header never shows "null"; with first name
        // "John" and no surname the header reads "John " with a trailing space.
        val mFirstname = if (mContact.mFirstname != null) mContact.mFirstname else ""
        val mSurname = if (mContact.mSurname != null) mContact.mSurname else ""
        binding.tvDisplayNameDetails.text = listOf(mFirstname?.trim(), mSurname?.trim()).joinToString(" ")

        binding.deleteContact.visibility = View.GONE
        binding.deleteContact.setSafeOnClickListener { onDeleteContactClicked(mContact) }

        // Navigation requests from the view model are followed only while the view exists, because
        // the observer is bound to viewLifecycleOwner.
        viewModel.destination.observe(viewLifecycleOwner) { destination ->
            navigateTo(destination)
        }
    }

    private fun editContact() {
        // The listener is registered before navigating so that the edit screen's "contactResult"
        // arrives here; the bundle is ignored and the list is rebuilt from the shared view model
        // instead.
        setFragmentResultListener("contactResult") { _, _ ->
            fillContactDetailsList(viewModel.getContact())
        }

        val editContactTitle = this.getString(R.string.edit_contact)
        navigateTo(PresentationDestination.NewContact(editContactTitle, true, false, false, null))
    }

    private fun onDeleteContactClicked(contact: Contact) {
        // Deleting needs the network, so without it only the no-connection dialog is shown and no
        // confirmation appears.
        if (!mainViewModel.isNetworkAvailable()) {
            MailApp.dialogHelper.showNoConnectionDialog()
            return
        }
        // Without a MainActivity host there is no context for the dialog, so the click does
        // nothing.
        val activity = activity as MainActivity? ?: return
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(MailApp.get(R.string.contact_delete_dialog_text))
        // Yes starts the deletion first and then closes the dialog; exceptions while closing are
        // only printed.
        builder.setPositiveButton(MailApp.get(R.string.yes)) { dialog: DialogInterface, _: Int ->
            deleteContact(contact)
            try {
                dialog.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        builder.setNegativeButton(MailApp.get(R.string.no)) { dialog: DialogInterface, _: Int ->
            try {
                dialog.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes entries already in the menu, so the edit entry is the only one
        // added, and only for the app's own contacts.
        menu.clear()

        if (args.isMailDeContact) {
            inflater.inflate(R.menu.message_addressbook_edit, menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no network this consumes every item, including ones a superclass would handle, and
        // shows the no-connection dialog.
        if (!mainViewModel.isNetworkAvailable()) {
            MailApp.dialogHelper.showNoConnectionDialog()
            return true
        }
        val itemId = item.itemId
        if (itemId == R.id.editContact) {
            // Same flow as editContact: register for "contactResult", then open the edit screen
            // titled with the edit string.
            setFragmentResultListener("contactResult") { _, _ ->
                fillContactDetailsList(viewModel.getContact())
            }
            val editContactTitle = this.getString(R.string.edit_contact)
            navigateTo(PresentationDestination.NewContact(editContactTitle, true, false, false, null))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun fillContactDetailsList(contact: Contact) {
        // Removing all rows first lets this method run again after an edit without duplicating
        // rows.
        binding.lvContactDetails.removeAllViews()
        // The contact icon is built on the IO dispatcher and only set on the image view after
        // switching to Main, since views may only be touched on the main thread; selectedAccount
        // must be set or the !! throws inside the coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            val currentAccountIcon = mainViewModel.selectedAccount!!
            val image = contactsViewModel.getContactsIcon(
                currentAccountIcon, contact, 120f, 50f
            )
            withContext(Dispatchers.Main) {
                binding.ivMailIcon.setImageBitmap(image)
            }
        }

        // Name
        val strDisplayName = contact.mDisplayName.split(Regex("[,\\s]+")).filter { it.isNotEmpty() }.joinToString(" ")
        // The name row splits on runs of commas and whitespace and rejoins with single spaces, so
        // "Doe,  John" becomes "Doe John".
        val itemContactDetailsBinding = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)

        itemContactDetailsBinding.tvDetailContactType.text = MailApp.get(R.string.displayname)
        itemContactDetailsBinding.tvDetailContactData.text = strDisplayName
        binding.lvContactDetails.addView(itemContactDetailsBinding.root)

        // Title
        if (!TextUtils.isEmpty(contact.mTitle)) {

            val itemContactDetailsBinding2 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)

            itemContactDetailsBinding2.tvDetailContactType.text = MailApp.get(R.string.title)
            itemContactDetailsBinding2.tvDetailContactData.text = contact.mTitle
            binding.lvContactDetails.addView(itemContactDetailsBinding2.root)
        }

        // Emails
        val size = contact.mMailAddresses.size
        // Mail rows have no type label; tapping one returns the address to the caller through
        // onContactDetailsClicked.
        for (i in 0 until size) {
            val mailAddress = contact.mMailAddresses[i]
            val data = ContactData(ContactData.Type.mail,
                    mailAddress.mMailAddress, mailAddress.mIsPrivate)

            val itemContactDetailsBinding3 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding3.root.setSafeOnClickListener { onContactDetailsClicked(contact, data) }
            itemContactDetailsBinding3.tvDetailContactData.text = data.data
            binding.lvContactDetails.addView(itemContactDetailsBinding3.root)

        }

        // Mobiles
        val size2 = contact.mMobilePhones.size
        for (i in 0 until size2) {
            // The label comes from phone_values: index 0 for a private mobile, index 1 otherwise.
            var detailType = MailApp.instance.resources.getStringArray(R.array.phone_values)[0]
            val detailTypeNonPrivate = MailApp.instance.resources.getStringArray(R.array.phone_values)[1]
            val mobilePhone = contact.mMobilePhones[i]
            val data = ContactData(ContactData.Type.mobile,
                    mobilePhone.mNumber, mobilePhone.mIsPrivate)
            val itemContactDetailsBinding4 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding4.root.setSafeOnClickListener { onContactDetailsClicked(contact, data) }
            itemContactDetailsBinding4.tvDetailContactData.text = data.data
            if (!data.isPrivate) {
                detailType = detailTypeNonPrivate
            }
            itemContactDetailsBinding4.tvDetailContactType.text = detailType
            binding.lvContactDetails.addView(itemContactDetailsBinding4.root)
        }

        // Phones
        val size3 = contact.mPhones.size
        for (i in 0 until size3) {
            val phone = contact.mPhones[i]
            val data = ContactData(ContactData.Type.phone,
                    phone.mNumber, phone.mIsPrivate)
            // Plain phone rows get no type label; a tap opens the dialer directly.
            val itemContactDetailsBinding5 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding5.root.setSafeOnClickListener { onContactDetailsClicked(contact, data) }
            itemContactDetailsBinding5.tvDetailContactData.text = data.data
            binding.lvContactDetails.addView(itemContactDetailsBinding5.root)

        }

        // Faxes

        val size6 = contact.mFaxes.size
        for (i in 0 until size6) {
            // Faxes use phone_values index 4 when private and index 5 otherwise.
            var detailType = MailApp.instance.resources.getStringArray(R.array.phone_values)[4]
            val detailTypeNonPrivate = MailApp.instance.resources.getStringArray(R.array.phone_values)[5]
            val fax = contact.mFaxes[i]
            val data = ContactData(ContactData.Type.fax,
                    fax.mNumber, fax.mIsPrivate)
            val itemContactDetailsBinding6 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding6.root.setSafeOnClickListener { onContactDetailsClicked(contact, data) }
            if (!data.isPrivate) {
                detailType = detailTypeNonPrivate
            }
            itemContactDetailsBinding6.tvDetailContactType.text = detailType
            itemContactDetailsBinding6.tvDetailContactData.text = data.data
            binding.lvContactDetails.addView(itemContactDetailsBinding6.root)
        }

        // Messengers
        val size7 = contact.mInstantMessengers.size
        for (i in 0 until size7) {
            // Messenger labels come from type_values, index 0 for private and 1 otherwise; these
            // rows get no click listener.
            var detailType = MailApp.instance.resources.getStringArray(R.array.type_values)[0]
            val detailTypeNonPrivate = MailApp.instance.resources.getStringArray(R.array.type_values)[1]
            val messenger = contact.mInstantMessengers[i]
            // trimIndent drops the leading and trailing blank lines and the indentation, leaving
            // the provider on one line and the number on the next.
            val dataString = """
            ${messenger.mProvider}
            ${messenger.mNumber}
            """.trimIndent()
            val data = ContactData(ContactData.Type.messenger,
                    dataString, messenger.mIsPrivate)
            val itemContactDetailsBinding7 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            if (!data.isPrivate) {
                detailType = detailTypeNonPrivate
            }
            itemContactDetailsBinding7.tvDetailContactType.text = detailType
            itemContactDetailsBinding7.tvDetailContactData.text = data.data
            binding.lvContactDetails.addView(itemContactDetailsBinding7.root)
        }

        // Social Networks
        val size8 = contact.mSocialNetworks.size
        for (i in 0 until size8) {
            val socialNetwork = contact.mSocialNetworks[i]
            // Social network rows use the provider as label and the link as text and are not
            // clickable.
            val itemContactDetailsBinding8 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding8.tvDetailContactType.text = socialNetwork.mProvider
            itemContactDetailsBinding8.tvDetailContactData.text = socialNetwork.mLink
            binding.lvContactDetails.addView(itemContactDetailsBinding8.root)
        }

        // Addresses
        val size9 = contact.mAddresses.size
        for (i in 0 until size9) {
            val address = contact.mAddresses[i]
            var data: ContactData
            // Private addresses list street, second line, zip code, city and country one per line;
            // business addresses put company name and position above the same fields.
            data = if (address.mIsPrivate) {
                val addressList: MutableList<String?> = ArrayList()
                addressList.add(address.mStreet)
                addressList.add(address.mSecondAddress)
                addressList.add(address.mZipCode)
                addressList.add(address.mCity)
                addressList.add(address.mCountry)
                val addressText = TextUtils.join("\n", addressList)
                ContactData(ContactData.Type.address,
                        addressText, true)
            } else {
                val addressList: MutableList<String?> = ArrayList()
                addressList.add(address.mCompanyName)
                addressList.add(address.mCompanyPosition)
                addressList.add(address.mStreet)
                addressList.add(address.mSecondAddress)
                addressList.add(address.mZipCode)
                addressList.add(address.mCity)
                addressList.add(address.mCountry)
                val addressText = TextUtils.join("\n", addressList)
                ContactData(ContactData.Type.address,
                        addressText, false)
            }
            // Address rows show no type label and have no click listener.
            val itemContactDetailsBinding10 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding10.tvDetailContactData.text = data.data
            binding.lvContactDetails.addView(itemContactDetailsBinding10.root)
        }

        //Google company
        if (!TextUtils.isEmpty(contact.mCompanyGoogle)) {
            var companyAndJobDescriptionGoogle = contact.mCompanyGoogle
            // When a job description exists it is appended after a line break, so the company sits
            // on the first line and the description on the second.
            if (contact.mJobDescriptionGoogle != null) companyAndJobDescriptionGoogle += """
     
     ${contact.mJobDescriptionGoogle}
     """.trimIndent()
            val itemContactDetailsBinding11 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding11.tvDetailContactType.text = contact.mTypeGoogle
            itemContactDetailsBinding11.tvDetailContactData.text = companyAndJobDescriptionGoogle
            binding.lvContactDetails.addView(itemContactDetailsBinding11.root)
        }

        //Social Urls
        val size10 = contact.mWebsites.size
        for (i in 0 until size10) {
            val website = contact.mWebsites[i]
            // Website rows are clickable; onContactDetailsClicked opens them in a browser.
            val data = ContactData(ContactData.Type.url,
                    website.mLink, website.mIsPrivate)
            val itemContactDetailsBinding12 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding12.root.setSafeOnClickListener { onContactDetailsClicked(contact, data) }
            itemContactDetailsBinding12.tvDetailContactData.text = data.data
            binding.lvContactDetails.addView(itemContactDetailsBinding12.root)
        }

        //Dates
        if (contact.mDates.isNotEmpty()) {
            // All dates share one parent view, which is added to the list only after every date
            // row and divider has been put into its container.
            val contactDateParentBinding = ItemContactDateParentBinding.inflate(layoutInflater, binding.lvContactDetails, false)

            val size11 = contact.mDates.size
            for (i in 0 until size11) {
                val date = contact.mDates[i]
                var typeString: String? = null

                // Only these four type strings get a label from date_values (indexes 0 to 3); any
                // other type leaves the label null.
                when (date.mType) {
                    "DateOfBirth" -> {
                        typeString = MailApp.instance.resources.getStringArray(R.array.date_values)[0]
                    }

                    "NameDay" -> {
                        typeString = MailApp.instance.resources.getStringArray(R.array.date_values)[1]
                    }

                    "WeddingAnniversary" -> {
                        typeString = MailApp.instance.resources.getStringArray(R.array.date_values)[2]
                    }

                    "Anniversary" -> {
                        typeString = MailApp.instance.resources.getStringArray(R.array.date_values)[3]
                    }
                }
                // Here the second argument is read back as title and the third as data, as the two
                // text fields below show; dashes become dots, so "1990-05-01" shows as
                // "1990.05.01".
                val data = ContactData(ContactData.Type.date,
                        typeString, date.mDate.replace("-", "."))

                val containerBinding = ItemContactDetailsDatesBinding.inflate(
                        layoutInflater, contactDateParentBinding.rlContactItemDataContainer, false)
                containerBinding.dateType.text = data.title
                containerBinding.date.text = data.data
                contactDateParentBinding.rlContactItemDataContainer.addView(containerBinding.root)
                // separator between dates, not after the last one
                val dividerBinding = DividerSpaceBinding.inflate(
                        layoutInflater, contactDateParentBinding.rlContactItemDataContainer, false)

                // A divider is added after every date except the last; with three dates there are
                // two dividers, after index 0 and index 1.
                if (i < contact.mDates.size - 1)
                    contactDateParentBinding.rlContactItemDataContainer.addView(dividerBinding.root)
            }
            binding.lvContactDetails.addView(contactDateParentBinding.root)
        }

        // Notice
        if (!TextUtils.isEmpty(contact.mNotice)) {
            val itemContactDetailsBinding13 = ItemContactDetailsBinding.inflate(layoutInflater, binding.lvContactDetails, false)
            itemContactDetailsBinding13.tvDetailContactType.text = MailApp.get(R.string.notice)
            itemContactDetailsBinding13.tvDetailContactData.text = contact.mNotice
            binding.lvContactDetails.addView(itemContactDetailsBinding13.root)
        }
    }

    private fun onContactDetailsClicked(contact: Contact, data: ContactData) {
        // All row actions, including returning a mail address, are blocked without network; the
        // dialog is only shown while the fragment is attached.
        if (!mainViewModel.isNetworkAvailable()) {
            if (activity != null) {
                MailApp.dialogHelper.showNoConnectionDialog()
            }
            return
        }
        // Only mobile, phone, fax, mail and url rows get a click listener, so these are the types
        // that reach this branch.
        when (data.type) {
            ContactData.Type.mobile -> showAlertDialog(data)
            ContactData.Type.phone -> startCall(data)
            ContactData.Type.fax -> {
                // When fax is a hidden feature a fax tap does nothing; otherwise it opens the fax
                // screen or shows an error if sending a fax is not possible.
                if (mainViewModel.isFaxHiddenFeature()) {
                    return
                }
                if (mainViewModel.isFaxPossible()) {
                    navigateTo(PresentationDestination.NewFax(data.data))
                } else {
                    MailApp.dialogHelper.showNoFaxNumberErrorDialog()
                }
            }

            ContactData.Type.mail -> {

                // The same contact and address are published under two result keys, so a listener
                // on either key receives them before the screen goes back.
                setFragmentResult("email_result_details", bundleOf(
                        "contact" to contact,
                        "email" to data.data,
                ))

                setFragmentResult("email_result", bundleOf(
                        "contact" to contact,
                        "email" to data.data,
                ))

                navigateTo(PresentationDestination.Back)
            }

            ContactData.Type.url -> {
                var str = data.data
                if (!str.startsWith("http://") && !str.startsWith("https://")) {
                    str = "http://$str"
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(str)
                startActivity(intent)
            }
        }
    }

    private fun showAlertDialog(data: ContactData) {
        val dialog = AlertDialog.Builder(activity)
        dialog.setTitle(MailApp.get(R.string.choose_action))
        // The choice index follows the order of contacts_number_action: 0 sends an SMS, 1 starts a
        // call.
        dialog.setItems(R.array.contacts_number_action) { _, which ->
            when (which) {
                0 -> {
                    if (mainViewModel.isSmsHiddenFeature()) {
                        // When SMS is a hidden feature the external SMS app is opened with the
                        // number and an empty message; otherwise the app's own SMS screen is
                        // shown.
                        MailApp.openSmsApp(requireContext(), "", data.data)
                    } else {
                        navigateTo(PresentationDestination.NewSms(data.data))
                    }
                }

                1 -> {
                    startCall(data)
                }
            }
        }
        dialog.create().show()
    }

    private fun startCall(data: ContactData) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.data))
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // A device with no dialer only makes the tap do nothing.
            startActivity(callIntent)
        } catch (ex: ActivityNotFoundException) {
            // that's ok
        }
    }

    private fun deleteContact(mContact: Contact) {
        val progressDialog = ProgressDialog(requireActivity())
        // deleteContact takes three callbacks: success shows a toast and goes back, the loading
        // callback shows or hides the progress dialog, and errors go to mainViewModel.showError.
        contactsViewModel.deleteContact(mainViewModel.selectedAccount!!, mContact, {
            MailApp.showToast(R.string.contact_deleted)
            try {
                // The back navigation may throw IllegalStateException when it runs, and that
                // exception is ignored.
                navigateTo(PresentationDestination.Back)
            } catch (ignore: IllegalStateException) {
            }
        }, { loading ->
            if (loading) {
                progressDialog.setMessage(MailApp.get(R.string.contact_delete_progress_message))
                progressDialog.setCanceledOnTouchOutside(false)
                // While the request is loading the progress dialog cannot be dismissed by touch or
                // the back key; it closes only when loading reports false.
                progressDialog.setCancelable(false)
                progressDialog.show()
            } else {
                try {
                    if (progressDialog.isShowing) {
                        progressDialog.cancel()
                    }
                } catch (ignore: Exception) {
                }
            }
        }, mainViewModel::showError)
    }
}
