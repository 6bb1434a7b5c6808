/*
 * Shows the address book as a two-tab list of contacts: tab 0 for the app account and tab 1 for
 * device contacts, each sorted by name. A tap has one of three outcomes: it sends the contact back
 * to the calling screen as a fragment result (picker mode), opens an edit or details screen, or,
 * on the device tab, first reads detail rows from the Android contacts provider on a background
 * thread. refreshContacts asks MainActivity to load one category, and the data arrives through the
 * observed contactsVm.contacts, from which setupListData takes the current tab's list. Detail and
 * edit screens receive the contact through the activity-scoped ContactDetailsViewModel, so each
 * tap path sets that contact before it navigates.
 */
package de.pelraro.android.mailapp.addressbook

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.Address
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.ContactsUris
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.addressbook.model.MailDeAddressbook
import de.pelraro.android.mailapp.addressbook.model.Number
import de.pelraro.android.mailapp.addressbook.model.Website
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.FragmentContactListBinding
import de.pelraro.android.mailapp.utilities.setSafeOnTabListener
import java.util.ArrayList
import java.util.Collections

class AdressbookFragment: MailDeDialogFragment<FragmentContactListBinding>() {

    /**
     * Tab positions compared against llContainer.selectedTabPosition to tell the app tab from the
     * device tab.
     */
    private val tabMailDe = 0
    private val tabGoogle = 1
    /**
     * Mail address taken from the addMailToContact argument. When it is non-null, tapping an app
     * contact opens the edit screen with this address, and the new-contact menu is not inflated.
     */
    private var mEmailData: String? = null
    /**
     * Set at the start of onViewCreated(Bundle?); onContactClicked reads it, so no click may be
     * handled before that.
     */
    private lateinit var args: AdressbookFragmentArgs
    /**
     * Created in onViewCreated(Bundle?); setupListData and the contactResult listeners rely on it
     * already existing.
     */
    private lateinit var adapter: AlphabetListAdapter


    override fun createBinding() =
            FragmentContactListBinding.inflate(layoutInflater, null, false)



    override fun onViewCreated(savedInstanceState: Bundle?) {
        args = AdressbookFragmentArgs.fromBundle(requireArguments())
        mvm.setNavbarVisible(true)
        setHasOptionsMenu(true)

        // Only the first tab's label is set here, and it uses the app name.
        binding.llContainer.getTabAt(tabMailDe)?.text = getString(R.string.app_name)

        val account = MailApp.instance.accountRepository.selectedAccount
        // The two filter flags and the click callback are passed through from the navigation
        // arguments; every row tap ends in onContactClicked.
        adapter = AlphabetListAdapter(
                contactsVm, account, args.onlyWithAdress, args.onlyWithMail, { item -> this.onContactClicked(item) }, lifecycleScope)
        binding.rvContacts.adapter = adapter
        binding.swipeContactListRefresh.setColorSchemeColors(
                ContextCompat.getColor(requireActivity(), R.color.checkbox_background),
                Color.WHITE,
                ContextCompat.getColor(requireActivity(), R.color.checkbox_background),
                Color.WHITE)
        binding.swipeContactListRefresh.setOnRefreshListener { refreshContacts() }
        // The options menu depends on the selected tab, so it is rebuilt on each switch. The list
        // is refilled from the cached address book without reloading, and nothing happens if no
        // data has arrived yet.
        binding.llContainer.setSafeOnTabListener {
            requireActivity().invalidateOptionsMenu()
            contactsVm.contacts.value?.let { setupListData(it) }
        }
        // The refresh spinner follows the loading state, which also clears the spinner that
        // refreshContacts turns on.
        contactsVm.addressBookLoading().observe(this.viewLifecycleOwner) {
           binding.swipeContactListRefresh.isRefreshing = it
        }
        mEmailData = AdressbookFragmentArgs.fromBundle(requireArguments()).addMailToContact
        initData()
    }

    /**
     * Picks what a tap does, in this order: picker mode from the navigation arguments first, then
     * the selected tab.
     */
    private fun onContactClicked(item: AlphabetListAdapter.Item) {
        if(args.pickContact) { // Wir sind bei einem Contact-Picker wie bei Neue Mail; Kontakt an aufrufenden Screen hinzufügen
            // In address-only picker mode, a contact with no postal address is ignored: no result
            // is sent and the screen stays open.
            if (args.onlyWithAdress) {
                if (item.mContact.mAddresses.isNotEmpty()) {
                    setFragmentResult("address_result", bundleOf("contact" to item.mContact))
                    findNavController().navigateUp()
                }
            } else if(args.onlyWithMail && item.mContact.mMailAddresses.isNotEmpty()) {
                // With several mail addresses, the user must choose one, so the contact goes into
                // the shared view model and the pick dialog opens. The second argument tells that
                // dialog whether the contact came from the app tab.
                if(item.mContact.mMailAddresses.size > 1) {
                    ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java).contact = item.mContact
                    val nargs = ContactDetailsFragmentArgs(true, binding.llContainer.selectedTabPosition == tabMailDe, false)
                    findNavController().navigate(R.id.nav_dialog_pick_contact2, nargs.toBundle())
                } else {
                    // nur eine Mailadresse
                    val mail = item.mContact.mMailAddresses[0].mMailAddress
                    var entry: EmailNamePair
                    entry = if(item.mContact.mDisplayName?.isNotEmpty() == true)
                        EmailNamePair(mail!!, item.mContact.mDisplayName)
                    else
                        EmailNamePair(mail!!, mail)
                    setFragmentResult("email_result", bundleOf("mail" to entry))
                    findNavController().navigateUp()
                }

            } else {
                // Reached in picker mode whenever the two filter branches above do not match; the
                // whole contact is returned as an address result.
                setFragmentResult("address_result", bundleOf("contact" to item.mContact))
                findNavController().navigateUp()
            }
        }

        else if (binding.llContainer.selectedTabPosition == tabMailDe) {
            if (mEmailData != null) {
                ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java).contact = item.mContact
                val nargs = NewContactFragmentArgs(getString(R.string.edit_contact), true, false, mEmailData!!, true)
                // Registered before navigating, so the result posted under "contactResult" by the
                // new-contact screen refreshes the rows. Registering again under the same key
                // replaces the earlier listener.
                setFragmentResultListener("contactResult") { requestKey, bundle ->
                    adapter.notifyDataSetChanged()
                }
                findNavController().navigate(R.id.nav_fragment_contact_new, nargs.toBundle())
            }
            else {
                ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java).contact = item.mContact
                findNavController().navigate(AdressbookFragmentDirections.actionContactDetails(false, true, false))
            }
        } else if (binding.llContainer.selectedTabPosition == tabGoogle) {
            // Device contacts carry only list data, so their details are loaded before the details
            // screen opens.
            loadGoogleContactDetails(item.mContact)
        }
    }


    /**
     * The platform overload: it delegates to the base class, then installs the back handler.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        setupNavigation()
    }

    private fun setupNavigation() {
        // Registered with enabled set to false, so back presses pass through it until it is
        // enabled. It is tied to the view lifecycle and is dropped with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            remove()
            val builder = NavOptions.Builder()
            // The inclusive pop takes the contacts destination off the back stack, so pressing
            // back from the mail folders does not return here.
            builder.setPopUpTo(R.id.nav_fragment_contacts, true)
            findNavController().navigate(R.id.nav_fragment_mailfolders, null, builder.build())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first because the inflated items depend on the tab and on
        // mEmailData, and this method runs again after each invalidateOptionsMenu.
        menu.clear()
        if (binding.llContainer.selectedTabPosition == tabMailDe && mEmailData == null) {
            inflater.inflate(R.menu.message_addresbook_main, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without a network connection, every item is consumed and only the no-connection dialog
        // is shown.
        if(!mvm.isNetworkAvailable()) {
            MailApp.dialogHelper.showNoConnectionDialog()
            return true
        }
        if (item.itemId == R.id.newContact) {
            val nargs = NewContactFragmentArgs(getString(R.string.new_contact), false, true, null)
            // A blank Contact in the shared view model gives the new-contact screen empty fields
            // to edit.
            ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java).contact = Contact()
            setFragmentResultListener("contactResult") { requestKey, bundle ->
                adapter.notifyDataSetChanged()
            }
            findNavController().navigate(R.id.nav_fragment_contact_new, nargs.toBundle())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the empty-state text until the first data arrives, starts observing, then starts a
     * load.
     */
    private fun initData() {
        binding.tvNoContacts.visibility = View.GONE
        contactsVm.contacts.observe(this.viewLifecycleOwner) {
            // The force unwrap throws if the LiveData ever delivers null.
            setupListData(it!!)
        }
        refreshContacts()
    }

    private fun refreshContacts() {
        // Turned on at once; it is cleared when the loading observer reports false.
        binding.swipeContactListRefresh.isRefreshing = true
        // The device tab loads the ANDROID category; any other tab loads APP.
        val isGoogle = binding.llContainer.selectedTabPosition == tabGoogle
        (requireActivity() as MainActivity).loadAddressBook(if(isGoogle) ContactCategory.ANDROID else ContactCategory.APP)
    }

    /**
     * Runs the five provider queries one after another on a plain thread, filling the given
     * contact in place. Control then returns to the UI thread to publish the contact and navigate.
     */
    private fun loadGoogleContactDetails(contact: Contact) {
        Thread {
            val contactId = contact.mId
            val resolver = MailApp.instance.contentResolver!!
            getName(contactId, resolver, contact)
            getPhones(contactId, resolver, contact)
            getAddress(contactId, resolver, contact)
            getOrganisation(contactId, resolver, contact)
            getWebsiteForContact(contactId, resolver, contact)

            // The activity can be gone or finishing by the time the queries end; runOnUiThread is
            // skipped in that case.
            if (activity != null && !requireActivity().isFinishing) {
                requireActivity().runOnUiThread {
                    // The fragment can be detached between posting and running, so it is checked
                    // again on the UI thread.
                    if (!isAdded) return@runOnUiThread
                    ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java).contact = contact
                    // Navigation happens only from the picker dialog or the contacts list. This
                    // keeps a user who has moved on elsewhere in place, and avoids navigate
                    // throwing for an action that the current destination does not define.
                    val isPickContact = findNavController().currentDestination?.id == R.id.nav_dialog_pick_contact
                    val isContacts = findNavController().currentDestination?.id == R.id.nav_fragment_contacts
                    if (isPickContact || isContacts) {
                        findNavController().navigate(AdressbookFragmentDirections.actionContactDetails(false, false, false))
                    }
                }
            }
        }.start()
    }

    /**
     * Only the first row is read: column 0 goes to the first name and column 1 to the surname,
     * with null becoming an empty string. Any exception is swallowed, and the fields keep their
     * old values.
     */
    private fun getName(contactId: String, resolver: ContentResolver, contact: Contact) {
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(ContactsUris.DATA_STRUCTURED_NAME_URI, ContactsUris.PROJECTION_DATA_STRUCTURED_NAME, ContactsUris.SELECTION_DATA_STRUCTURED_NAME, arrayOf(contactId, ContactsUris.STRUCTURED_NAME_CONTENT_ITEM_TYPE), null)
            if (cursor != null && cursor.moveToFirst()) {
                contact.mFirstname = cursor.getString(0) ?: ""
                contact.mSurname = cursor.getString(1) ?: ""
            }
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
    }

    /**
     * Column 0 is the number and column 1 its type. Custom, other and work numbers go to phones;
     * home goes to phones marked private; mobile goes to mobile phones marked private; work mobile
     * goes to mobile phones unmarked; home and work fax go to faxes, with only home marked
     * private. Any other type is dropped. For example, rows of type mobile, work and fax-work give
     * one entry in each list.
     */
    private fun getPhones(contactId: String, resolver: ContentResolver, contact: Contact) {
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(ContactsUris.DATA_PHONE_URI, ContactsUris.PROJECTION_DATA_PHONE, ContactsUris.SELECTION_DATA_PHONE, arrayOf(contactId), null)
            // A new cursor sits before the first row, so the moveToNext loop reads every row,
            // including the first.
            if (cursor != null && cursor.count > 0) {
                val numbers: MutableList<Number> = ArrayList()
                val privateMobile: MutableList<Number> = ArrayList()
                val faxes: MutableList<Number> = ArrayList()
                while (cursor.moveToNext()) {
                    when(cursor.getInt(1)) {
                        Phone.TYPE_CUSTOM -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            numbers.add(number)
                        }
                        Phone.TYPE_HOME -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            number.mIsPrivate = true
                            numbers.add(number)
                        }
                        Phone.TYPE_MOBILE -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            number.mIsPrivate = true
                            privateMobile.add(number)
                        }
                        Phone.TYPE_OTHER -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            numbers.add(number)
                        }
                        Phone.TYPE_WORK -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            numbers.add(number)
                        }
                        Phone.TYPE_FAX_HOME -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            number.mIsPrivate = true
                            faxes.add(number)
                        }
                        Phone.TYPE_FAX_WORK -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            faxes.add(number)
                        }
                        Phone.TYPE_WORK_MOBILE -> {
                            val number = Number()
                            number.mNumber = cursor.getString(0)
                            privateMobile.add(number)
                        }
                    }
                }
                // A list replaces the contact's field only when it is non-empty, so values already
                // set survive when there are no rows of that kind.
                if (numbers.size > 0) {
                    contact.mPhones = ArrayList(numbers)
                }
                if (privateMobile.size > 0) {
                    contact.mMobilePhones = ArrayList(privateMobile)
                }
                if (faxes.size > 0) {
                    contact.mFaxes = ArrayList(faxes)
                }
            }
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
    }

    /**
     * Column 0 is the address type and columns 1 to 4 are street, zip code, city and country.
     * Every type except work, including home, other and custom, is marked private.
     */
    private fun getAddress(contactId: String, resolver: ContentResolver, contact: Contact) {
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(ContactsUris.DATA_POSTAL_URI, ContactsUris.PROJECTION_DATA_POSTAL, ContactsUris.SELECTION_DATA_POSTAL, arrayOf(contactId), null)
            val addresses: MutableList<Address> = ArrayList()
            while (cursor != null && cursor.moveToNext()) {
                val address = Address()
                val addressType = cursor.getInt(0)
                address.mStreet = cursor.getString(1)
                address.mZipCode = cursor.getString(2)
                address.mCity = cursor.getString(3)
                address.mCountry = cursor.getString(4)
                // For example, a home address gives true and a work address gives false.
                address.mIsPrivate = addressType != ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK
                addresses.add(address)
            }
            if (addresses.size > 0) {
                contact.mAddresses = ArrayList(addresses)
            }
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
    }

    /**
     * Each row overwrites the fields, so for each column the last non-null value wins; a null
     * keeps the earlier value.
     */
    private fun getOrganisation(contactId: String, resolver: ContentResolver, contact: Contact) {
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(ContactsUris.DATA_ORGANIZATION_URI, ContactsUris.PROJECTION_DATA_ORGANIZATION, ContactsUris.SELECTION_DATA_ORGANIZATION, arrayOf(contactId, ContactsUris.ORGANIZATION_CONTENT_ITEM_TYPE), null)
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    contact.mTitle = cursor.getString(0)
                }
                if (cursor.getString(1) != null) {
                    contact.mCompanyGoogle = cursor.getString(1)
                }
                if (cursor.getString(2) != null) {
                    contact.mJobDescriptionGoogle = cursor.getString(2)
                }
            }
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
    }

    private fun getWebsiteForContact(contactId: String, resolver: ContentResolver, contact: Contact) {
        var cursor: Cursor? = null
        try {
            cursor = resolver.query(ContactsUris.DATA_WEBSITE_URI, ContactsUris.PROJECTION_DATA_WEBSITE, ContactsUris.SELECTION_DATA_WEBSITE, arrayOf(contactId, ContactsUris.WEBSITE_CONTENT_ITEM_TYPE), null)
            val websites: MutableList<Website> = ArrayList()
            while (cursor != null && cursor.moveToNext()) {
                val website = Website()
                website.mLink = cursor.getString(0)
                // Only work websites are marked non-private; every other type counts as private.
                website.mIsPrivate = cursor.getInt(1) != ContactsContract.CommonDataKinds.Website.TYPE_WORK
                websites.add(website)
            }
            // Unlike the phone and address lists, this is assigned even when empty, so a contact
            // with no website rows ends up with an empty list. If the query throws first, the old
            // value stays.
            contact.mWebsites = ArrayList(websites)
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
    }

    /**
     * Takes the current tab's list from the address book and sorts it in place with
     * ContactNameComparator, which reorders the list held by the address book itself. It then sets
     * the empty-state text and hands the list to the adapter.
     */
    private fun setupListData(addressbook: MailDeAddressbook){
        val isMailDeTab = binding.llContainer.selectedTabPosition == tabMailDe
        val contacts = if(isMailDeTab) addressbook.mailDeContacts else addressbook.googleContacts
        Collections.sort(contacts, ContactNameComparator())

        if (binding.llContainer.selectedTabPosition == tabGoogle) {
            binding.tvNoContacts.text = MailApp.get( R.string.no_google_contacts_available)
        } else {
            // On the app tab, the empty-state text depends on the connection: offline, it shows
            // the no-internet title and message on two lines.
            if(mvm.isNetworkAvailable()) {
                binding.tvNoContacts.text = MailApp.get( R.string.no_mailde_contacts_available, getString(R.string.app_name))
            } else {
                val noInternet = MailApp.get(R.string.no_internet_dialog_title)
                val internetText = MailApp.get(R.string.no_internet_dialog_message)
                binding.tvNoContacts.text = "$noInternet\n$internetText"
            }
        }
        // The text is shown only when the selected list is empty, so it is set even when it stays
        // hidden.
        binding.tvNoContacts.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE

        adapter.setData(contacts)
    }


}
