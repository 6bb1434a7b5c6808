/*
 * Shows one contact from the activity-scoped ContactDetailsViewModel as a vertical list of
 * inflated rows, and turns taps on rows into actions: opening a website, dialing, offering SMS or
 * call, composing mail or fax, or handing an address back to a contact picker. onViewCreated must
 * run first, because it sets `args` and `vm`, which the menu, click handlers and result listener
 * all read. fillContactDetailsList clears and rebuilds the whole list each time it runs, both at
 * start and after the edit screen posts "contactResult". Deletion asks for confirmation, shows a
 * blocking progress dialog, and only on a reported success removes the contact and navigates back.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.ContactData
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.compose.sendFax.NewFaxFragmentArgs
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.compose.sendSms.NewSmsFragmentArgs
import de.pelraro.android.mailapp.databinding.DividerSpaceBinding
import de.pelraro.android.mailapp.databinding.FragmentContactDetailsBinding
import de.pelraro.android.mailapp.databinding.ItemContactDateParentBinding
import de.pelraro.android.mailapp.databinding.ItemContactDetailsBinding
import de.pelraro.android.mailapp.databinding.ItemContactDetailsDatesBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Contact detail screen. The same layout serves plain viewing, picking a mail address for another
 * screen (`pickContact`) and a sender view, chosen by the navigation arguments.
 */
class ContactDetailsFragment : MailDeDialogFragment<FragmentContactDetailsBinding>() {

    /**
     * Obtained with the activity as owner, so every fragment in the activity that asks the same
     * way gets this instance; that is how the edited contact is read back with getContact() after
     * the edit screen returns.
     */
    private lateinit var vm: ContactDetailsViewModel

    /**
     * Parsed in onViewCreated; its flags decide toolbar visibility, the delete button, whether the
     * edit menu exists and what a mail tap does.
     */
    private lateinit var args: ContactDetailsFragmentArgs

    override fun createBinding() = FragmentContactDetailsBinding.inflate(layoutInflater)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        args = ContactDetailsFragmentArgs.fromBundle(requireArguments())
        vm = ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java)

        binding {
            // The toolbar with its cancel button appears only when the screen was opened to pick a
            // contact.
            toolbar.visibility = if (args.pickContact) View.VISIBLE else View.GONE
            cancel.setOnClickListener {
                findNavController().navigateUp()
            }
        }
        mvm.setNavbarVisible(false)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
        val contact = vm.getContact()
        fillContactDetailsList(contact)
        binding {
            tvDisplayNameDetails.text = headerName(contact)
            // Visible only for `isMailDeContact` true with `isSenderView` false; any other pair of
            // flags hides it.
            deleteContact.visibility =
                if (args.isMailDeContact && !args.isSenderView) View.VISIBLE else View.GONE
            // The listener keeps the contact read here; the edit result listener refreshes the
            // rows and header but does not change the object this button passes on.
            deleteContact.setSafeOnClickListener {
                onDeleteContactClicked(contact)
            }
        }
    }

    private fun onDeleteContactClicked(contact: Contact) {
        // The network check runs before the confirmation dialog, so offline the user never sees
        // the question.
        if (!mvm.isNetworkAvailable()) {
            MailApp.getDialogHelper().showNoConnectionDialog()
            return
        }
        // The safe cast gives null only when the fragment is detached, and then nothing happens; a
        // host of another type would throw.
        val activity = activity as MainActivity? ?: return

        val builder = AlertDialog.Builder(activity)
        builder.setMessage(MailApp.get(R.string.contact_delete_dialog_text))
        // Yes starts deletion first and then dismisses the dialog; any exception from cancel is
        // swallowed so it cannot stop the flow.
        builder.setPositiveButton(MailApp.get(R.string.yes)) { dialog, _id ->
            deleteContact(contact)
            try {
                dialog.cancel()
            } catch (e: Exception) {
            }
        }
        builder.setNegativeButton(MailApp.get(R.string.no)) { dialog, _id ->
            try {
                dialog.cancel()
            } catch (e: Exception) {
            }
        }
        val alert = builder.create()
        alert.show()
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear()
        // The edit menu is added when `isMailDeContact` is true, or when it is false but
        // `isSenderView` is true; a non-MailDe contact outside the sender view gets no items.
        if (!args.isMailDeContact) {
            if (args.isSenderView) {
                inflater.inflate(R.menu.message_addressbook_edit, menu)
            }

        } else
            inflater.inflate(R.menu.message_addressbook_edit, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Offline, every item tap, including ones only the superclass would handle, is consumed
        // with the no-connection dialog.
        if(!mvm.isNetworkAvailable()) {
            MailApp.getDialogHelper().showNoConnectionDialog()
            return true
        }

        if (item.itemId == R.id.editContact) {
            // This local `args` shadows the field for the rest of this branch.
            val args = NewContactFragmentArgs(getString(R.string.edit_contact), false, false, null, true)
            // The listener is registered before navigating so the edit screen's "contactResult"
            // reaches it. The key must match the sender's. Both the details list and the header
            // name are rebuilt.
            setFragmentResultListener("contactResult") { _, _ ->
                val updated = vm.getContact()
                fillContactDetailsList(updated)
                binding { tvDisplayNameDetails.text = headerName(updated) }
            }
            findNavController().navigate(
                R.id.nav_fragment_contact_new,
                args.toBundle()
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Nulls become empty strings before trimming, and the two parts are always joined with one
     * space, e.g. " Bob " and "Baker" give "Bob Baker", while "Bob" and null give "Bob " with a
     * trailing space.
     */
    private fun headerName(contact: Contact) =
        listOf(contact.mFirstname.orEmpty().trim(), contact.mSurname.orEmpty().trim()).joinToString(" ")

    /**
     * Rows are added in a fixed order: display name, title, mails, mobiles, phones, faxes,
     * messengers, social networks, addresses, company, websites, dates, notice. Only mail, mobile,
     * phone, fax and website rows react to taps.
     */
    private fun fillContactDetailsList(contact: Contact) {
        binding {
            // Removing all children first lets a second call, after an edit, rebuild the list
            // instead of appending to it.
            lvContactDetails.removeAllViews()

            // The icon is built off the main thread and set back on Main; the coroutine runs in
            // the fragment's lifecycleScope and ends with it.
            lifecycleScope.launch(Dispatchers.IO) {
                val bmp = contactsVm.getContactsIcon(contact, 120f, 50f)
                withContext(Dispatchers.Main) {
                    ivMailIcon.setImageBitmap(bmp)
                }
            }


            // Commas and whitespace split the name, and the pieces are joined with single spaces,
            // so "Baker, Bob" gives "Baker Bob".
            val text = contact.mDisplayName.split(Regex("[,\\s]+")).filter { it.isNotEmpty() }.joinToString(" ")

            // The display-name row is always added, even when the cleaned name is empty.
            ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false).apply {
                tvDetailContactType.text = MailApp.get(R.string.displayname)
                tvDetailContactData.text = text
                lvContactDetails.addView(root)
            }

            // TextUtils.isEmpty treats null and "" alike, so the title row appears only for a real
            // value.
            if (!TextUtils.isEmpty(contact.mTitle)) {
                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        tvDetailContactType.text = MailApp.get(R.string.title)
                        tvDetailContactData.text = contact.mTitle
                        lvContactDetails.addView(root)
                    }
            }

            //mail

            for (mail in contact.mMailAddresses) {

                // Mail rows set no type label; a tap leads to the mail branch of
                // onContactDetailsClicked.
                val data = ContactData(
                    ContactData.Type.mail,
                    mail.mMailAddress,
                    isPrivate = mail.mIsPrivate
                )

                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        root.setSafeOnClickListener {
                            onContactDetailsClicked(contact, data)
                        }
                        tvDetailContactData.text = data.data
                        lvContactDetails.addView(root)
                    }

            }

            // mob number

            for (phone in contact.mMobilePhones) {
                val data = ContactData(
                    ContactData.Type.mobile,
                    phone.mNumber,
                    isPrivate = phone.mIsPrivate
                )
                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        root.setSafeOnClickListener {
                            onContactDetailsClicked(contact, data)
                        }
                        tvDetailContactData.text = data.data
                        // The label comes from `phone_values` by position: index 0 for private
                        // numbers, 1 otherwise.
                        tvDetailContactType.text =
                            if (data.isPrivate) MailApp.instance.resources.getStringArray(R.array.phone_values)[0] else MailApp.instance.resources.getStringArray(R.array.phone_values)[1]
                        lvContactDetails.addView(root)
                    }
            }

            // number

            for (phone in contact.mPhones) {
                // Phone rows set no type label; a tap dials through startCall.
                val data =
                    ContactData(ContactData.Type.phone, phone.mNumber, isPrivate = phone.mIsPrivate)
                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        root.setSafeOnClickListener {
                            onContactDetailsClicked(contact, data)
                        }
                        tvDetailContactData.text = data.data
                        lvContactDetails.addView(root)
                    }
            }
            // fax


            for (phone in contact.mFaxes) {
                val data =
                    ContactData(ContactData.Type.fax, phone.mNumber, isPrivate = phone.mIsPrivate)
                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        root.setSafeOnClickListener {
                            onContactDetailsClicked(contact, data)
                        }
                        // Fax labels use indexes 4 (private) and 5 (otherwise) of the same
                        // `phone_values` array as mobiles.
                        tvDetailContactType.text =
                            if (data.isPrivate) MailApp.instance.resources.getStringArray(R.array.phone_values)[4] else MailApp.instance.resources.getStringArray(R.array.phone_values)[5]

                        tvDetailContactData.text = data.data
                        lvContactDetails.addView(root)
                    }
            }
            // messenger

            for (messenger in contact.mInstantMessengers) {
                // The raw string puts provider and number on their own indented lines; trimIndent
                // below drops the blank first and last lines and the shared indent, leaving
                // "provider\nnumber".
                val type = """
                ${messenger.mProvider}
                ${messenger.mNumber}
                """

                val data = ContactData(
                    ContactData.Type.messenger,
                    type.trimIndent(),
                    isPrivate = messenger.mIsPrivate
                )

                // Messenger rows take their label from `type_values` (0 private, 1 otherwise) and
                // have no click action.
                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        tvDetailContactType.text =
                            if (data.isPrivate) MailApp.instance.resources.getStringArray(R.array.type_values)[0] else MailApp.instance.resources.getStringArray(R.array.type_values)[1]
                        tvDetailContactData.text = data.data
                        lvContactDetails.addView(root)
                    }
            }


            // The provider text is the label and the link the data; these rows have no click
            // action.
            for (socialNetwork in contact.mSocialNetworks) {
                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        tvDetailContactType.text = socialNetwork.mProvider
                        tvDetailContactData.text = socialNetwork.mLink
                        lvContactDetails.addView(root)
                    }
            }

            for (address in contact.mAddresses) {

                // Private addresses list only street through country; others start with company
                // name and position. The parts are joined one per line.
                val addressData = if (address.mIsPrivate)
                    mutableListOf(
                        address.mStreet,
                        address.mSecondAddress,
                        address.mZipCode,
                        address.mCity,
                        address.mCountry
                    )
                else
                    mutableListOf(
                        address.mCompanyName,
                        address.mCompanyPosition,
                        address.mStreet,
                        address.mSecondAddress,
                        address.mZipCode,
                        address.mCity,
                        address.mCountry
                    )
                val text = TextUtils.join("\n", addressData)

                val data = ContactData(
                    ContactData.Type.address,
                    text,
                    isPrivate = address.mIsPrivate
                )

                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        tvDetailContactData.text = data.data
                        lvContactDetails.addView(root)
                    }
            }

            // The company row appears only when mCompanyGoogle is non-empty; a non-null job
            // description is added on a second line, and mTypeGoogle is the label.
            if (!TextUtils.isEmpty(contact.mCompanyGoogle)) {

                var companyService = contact.mCompanyGoogle

                if (contact.mJobDescriptionGoogle != null) {
                    val job =
                        """
                     ${contact.mJobDescriptionGoogle}
                     """.trimIndent()

                    companyService += "\n" + job
                }

                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        tvDetailContactType.text = contact.mTypeGoogle
                        tvDetailContactData.text = companyService
                        lvContactDetails.addView(root)
                    }

            }

            // Website rows are clickable and reach the url branch, which adds a scheme when
            // missing.
            for (website in contact.mWebsites) {
                val data = ContactData(
                    ContactData.Type.url,
                    website.mLink,
                    isPrivate = website.mIsPrivate
                )

                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {
                        root.setSafeOnClickListener {
                            onContactDetailsClicked(contact, data)
                        }
                        tvDetailContactData.text = data.data
                        lvContactDetails.addView(root)
                    }
            }

            // All dates share one parent card, so the card is added only when at least one date
            // exists.
            if (contact.mDates.isNotEmpty()) {


                ItemContactDateParentBinding.inflate(layoutInflater, lvContactDetails, false)
                    .apply {

                        for (i in contact.mDates.indices) {
                            val date = contact.mDates[i]

                            // Known type keys map to `date_values` entries; "Anniversary" takes
                            // index 3 and "WeddingAnniversary" index 2. Any other key leaves the
                            // label null.
                            val type = when (date.mType) {
                                "DateOfBirth" -> MailApp.instance.resources.getStringArray(R.array.date_values)[0]
                                "NameDay" -> MailApp.instance.resources.getStringArray(R.array.date_values)[1]
                                "Anniversary" -> MailApp.instance.resources.getStringArray(R.array.date_values)[3]
                                "WeddingAnniversary" -> MailApp.instance.resources.getStringArray(R.array.date_values)[2]
                                else -> null
                            }

                            // The third argument is the shown value, with every dash turned into a
                            // dot, e.g. "YYYY-MM-DD" becomes "YYYY.MM.DD".
                            val data = ContactData(
                                ContactData.Type.date,
                                type,
                                date.mDate.replace("-", ".")
                            )

                            ItemContactDetailsDatesBinding.inflate(
                                layoutInflater,
                                rlContactItemDataContainer,
                                false
                            ).apply {
                                dateType.text = data.title
                                this.date.text = data.data

                                rlContactItemDataContainer.addView(root)
                            }

                            // divider spacer
                            DividerSpaceBinding.inflate(
                                layoutInflater,
                                rlContactItemDataContainer,
                                false
                            ).apply {
                                // A divider is inflated for each date but added only after entries
                                // other than the last, so three dates get two dividers.
                                if (i != contact.mDates.size - 1)
                                    rlContactItemDataContainer.addView(root)
                            }
                        }

                        // The parent card is added to the list only after all its date rows are in
                        // place.
                        lvContactDetails.addView(root)
                    }
            }

            // The notice row, when present, always comes last.
            if (!TextUtils.isEmpty(contact.mNotice)) {

                ItemContactDetailsBinding.inflate(layoutInflater, lvContactDetails, false).apply {
                    tvDetailContactType.text = MailApp.get(R.string.notice)
                    tvDetailContactData.text = contact.mNotice
                    lvContactDetails.addView(root)
                }
            }
        }
    }


    /**
     * Dispatches a row tap by ContactData type; messenger, address and date types have no action
     * here.
     */
    private fun onContactDetailsClicked(contact: Contact, data: ContactData) {

        // Offline, the method always returns; the no-connection dialog is shown only while the
        // fragment has an activity.
        if (!mvm.isNetworkAvailable()) {
            if (activity != null) {
                MailApp.getDialogHelper().showNoConnectionDialog()
                return
            }
            return
        }

        when (data.type) {
            ContactData.Type.url -> {
                val url = data.data
                if (url != null) {
                    val link =
                        if (!url.startsWith("http://") &&
                            !url.startsWith("https://")
                        ) "http://" + url
                        else url
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(link)
                    // The pin pause flag is set before the external viewer starts.
                    MailApp.instance.pinRepository.setPinProtectionPaused(true)
                    startActivity(i)
                }
            }
            ContactData.Type.phone -> startCall(data)
            // Mobile numbers open a chooser between SMS and call, while plain phone numbers dial
            // at once.
            ContactData.Type.mobile -> showAlertDialog(data)
            ContactData.Type.mail -> {
                // The contact's display name is used as the name when present; otherwise the mail
                // address fills both fields.
                val emailNamePair: EmailNamePair =
                    if (!contact.mDisplayName.isNullOrEmpty())
                        EmailNamePair(data.data.orEmpty(), contact.mDisplayName.orEmpty())
                    else
                        EmailNamePair(data.data.orEmpty(), data.data.orEmpty())

                // In picking mode the result goes out under "email_result", which the receiving
                // screen must listen for with the same key.
                if (args.pickContact) {
                    //send result fragment
                    setFragmentResult(
                        "email_result", bundleOf(
                            "mail" to emailNamePair
                        )
                    )
                    //go back, and past the picker when opened from it
                    findNavController().navigateUp()
                    // After the first pop, a second pop runs only if the current destination is
                    // the pick-contact dialog, so the result lands on the screen that opened the
                    // picker.
                    if (findNavController().currentDestination?.id == R.id.nav_dialog_pick_contact) findNavController().navigateUp()
                } else {
                    val args = NewMailFragmentArgs(arrayOf(emailNamePair))

                    findNavController().navigate(
                        R.id.newMailFragment,
                        args.toBundle()
                    )
                }
            }
            ContactData.Type.fax -> {

                // When the `can_send_fax` resource is false, a fax tap does nothing.
                if (resources.getBoolean(R.bool.can_send_fax)) {
                    val selectedAccount =
                        MailApp.instance.accountRepository.selectedAccount

                    val builder =
                        AlertDialog.Builder(requireActivity())
                            .setTitle(MailApp.get(R.string.sending_fax_impossible_dialog_title))
                            .setMessage(MailApp.get(R.string.no_fax_number_given))
                            .setCancelable(false)
                            .setNeutralButton(MailApp.get(R.string.ok), null)
                    val alertDialog = builder.create()

                    // The account's own fax number counts as missing when null, the literal "null"
                    // or empty; then only the dialog shows. `me!!` throws if the account has no
                    // `me`.
                    if (selectedAccount.me!!.faxNumber == null
                        || selectedAccount.me!!.faxNumber == "null"
                        || selectedAccount.me!!.faxNumber == ""
                    ) {
                        // Posting to the UI thread keeps showing the dialog on the main thread.
                        requireActivity().runOnUiThread { alertDialog.show() }
                    } else {

                        val args = NewFaxFragmentArgs(data.data)

                        findNavController().navigate(
                            R.id.nav_fragment_new_fax,
                            args.toBundle()
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Item positions follow the `contacts_number_action` array: 0 opens the SMS composer with the
     * number, 1 dials; any other index does nothing.
     */
    private fun showAlertDialog(data: ContactData) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(MailApp.get(R.string.choose_action))
            .setItems(R.array.contacts_number_action) { _, which ->
                when (which) {
                    0 -> {
                        val args = NewSmsFragmentArgs(data.data.orEmpty())

                        findNavController().navigate(
                            R.id.nav_fragment_new_sms,
                            args.toBundle()
                        )
                    }
                    1 -> startCall(data)
                }
            }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun startCall(data: ContactData) {
        // ACTION_DIAL opens the dialer with the number filled in; the call itself is left to the
        // user.
        val i = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.data))
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            MailApp.instance.pinRepository.setPinProtectionPaused(true)
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            // With no activity to handle the dial intent, the pin pause set just before is undone.
            MailApp.instance.pinRepository.setPinProtectionPaused(false)
        }
    }

    @Suppress("DEPRECATION")
    private fun deleteContact(mContact: Contact) {
        val progressDialog = ProgressDialog(requireActivity())
        val dialogMsg = MailApp.get(R.string.contact_delete_progress_message)

        progressDialog.setMessage(dialogMsg)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.show()

        contactsVm.deleteAddressbookContacts(
            mContact.mId,
            {
                // Dismissal is guarded and its exceptions ignored, since the callback may arrive
                // after the screen is gone.
                try {
                    if (progressDialog.isShowing) {
                        progressDialog.cancel()
                    }
                } catch (e: Exception) {
                    //ignored
                }
                // Success means `successfulIds` is non-null; only then are delete, the toast and
                // back navigation run.
                if (it.successfulIds != null) {
                    delete(mContact)
                    MailApp.showToast(R.string.contact_deleted)

                    try {
                        // navigateUp can throw IllegalStateException when the fragment is no
                        // longer attached to a NavController; that case is ignored.
                        findNavController().navigateUp()
                    } catch (e: IllegalStateException) {
                    }
                }
            },
            onError = {
                try {
                    // On error the progress dialog is dismissed and nothing else happens; the user
                    // stays on the details screen with no message.
                    if (progressDialog.isShowing) {
                        progressDialog.cancel()
                    }
                } catch (e: java.lang.Exception) {
                    //ignored
                }
            })
    }
}
