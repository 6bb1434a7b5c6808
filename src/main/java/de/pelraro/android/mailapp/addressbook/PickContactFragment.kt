/*
 * Shows a two-tab contact list, with the app's own contacts on one tab and device contacts from
 * the Android contacts provider on the other. A tap either hands the chosen contact back to the
 * caller as a fragment result, or opens it for viewing or editing. After onCreate reads the
 * navigation arguments, onViewCreated builds the adapter and wires the refresh and tab listeners,
 * then runs setupListData. That method moves the single addressbookObserver onto the LiveData for
 * the selected tab and starts a reload through loadAddressBook. The selected contact reaches later
 * screens through the activity-scoped ContactDetailsViewModel, so setContact must run before each
 * navigation that relies on it.
 */
package de.pelraro.android.mailapp.addressbook

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.databinding.FragmentContactListBinding
import de.pelraro.android.mailapp.loadAddressBook
import de.pelraro.android.mailapp.model.Address
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.model.ContactCategory
import de.pelraro.android.mailapp.model.ContactsUris
import de.pelraro.android.mailapp.model.Number
import de.pelraro.android.mailapp.model.Website
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import de.pelraro.android.mailapp.utilities.setSafeOnTabListener
import de.pelraro.android.mailapp.viewmodel.ContactDetailsViewModel
import de.pelraro.android.mailapp.viewstate.ContactDetailsViewState

/**
 * Hosts both the picker mode (args.pickContact) and the browse mode; which one applies decides
 * whether a tap produces a fragment result or a navigation to another screen.
 */
@AndroidEntryPoint
class PickContactFragment : Hilt_PickContactFragment<ContactDetailsViewState, Unit>() {

    /**
     * Created in onViewCreated; the observer and the "contactResult" listeners both use it, so
     * none of them may run before the view exists.
     */
    private lateinit var adapter: AlphabetListAdapter
    private lateinit var args: PickContactFragmentArgs
    /**
     * Tab indices within binding.llContainer; every tab-dependent branch compares
     * selectedTabPosition against these two values.
     */
    private var tabMailDe = 0
    private val tabAndroid = 1
    override val viewModel: ContactDetailsViewModel by activityViewModels()
    /**
     * Filled from args.addMailToContact. When it is not null, the options menu is hidden and
     * tapping an app contact opens the editor with this address instead of the details screen.
     */
    private var mEmailData: String? = null
    private lateinit var binding: FragmentContactListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read once per fragment instance; requireArguments throws
        // IllegalStateException if the fragment was created without a bundle.
        args = PickContactFragmentArgs.fromBundle(requireArguments())
    }

    override fun onNavigateUp() {
        // Without a dialog the fragment is a full screen and leaves to the mail folders; as a
        // dialog it only pops itself.
        if (dialog == null) {
            navigateTo(PresentationDestination.BackToMailFolders())
        } else {
            navigateTo(PresentationDestination.Back)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (dialog == null) {
            binding = FragmentContactListBinding.inflate(layoutInflater, null, false)
            dialog?.setContentView(binding.root)
        } else {
            // Dialog mode inflates against the supplied container with attachToRoot false, so the
            // framework attaches the returned root itself.
            binding = FragmentContactListBinding.inflate(inflater, container, false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogToolbar.visibility = View.VISIBLE

        binding.cancel.setSafeOnClickListener {
            navigateTo(PresentationDestination.Back)
        }
        // The first tab takes the app name as its label; the second tab keeps its label from the
        // layout.
        binding.llContainer.getTabAt(tabMailDe)?.text = getString(R.string.app_name)
        // The !! on getSelectedAccount makes a selected account a precondition for this screen,
        // because a null account throws here.
        adapter = AlphabetListAdapter(
            getContactsViewModel(),
            getMainViewModel().getSelectedAccount()!!,
            args.onlyWithAdress,
            args.onlyWithMail,
            { contact -> onContactClicked(contact) },
            lifecycleScope
        )
        binding.rvContacts.adapter = adapter

        // The refresh spinner alternates between the theme colour and white.
        val iSwipeRefreshColor = ContextCompat.getColor(requireActivity(), R.color.checkbox_background)
        binding.swipeContactListRefresh.setColorSchemeColors(
            iSwipeRefreshColor,
            Color.WHITE,
            iSwipeRefreshColor,
            Color.WHITE
        )
        binding.swipeContactListRefresh.setOnRefreshListener { refreshContacts() }

        // A tab switch invalidates the options menu so onCreateOptionsMenu runs again for the new
        // tab, then rebinds the list to the other contact source.
        binding.llContainer.setSafeOnTabListener {
            requireActivity().invalidateOptionsMenu()
            setupListData()
        }
        // Observed with viewLifecycleOwner, so the spinner binding stops when the view is
        // destroyed, even though the view model outlives it.
        getContactsViewModel().getLoading().observe(viewLifecycleOwner) {
            binding.swipeContactListRefresh.isRefreshing = it
        }
        mEmailData = args.addMailToContact

        // Runs last because the observer that setupListData attaches needs adapter, and the tap
        // handler needs mEmailData.
        initData()
    }

    /**
     * Decision table: in pick mode with onlyWithAdress, a contact with no postal address is
     * ignored and the picker stays open; with onlyWithMail, two or more mail addresses open a
     * details screen to choose one, while exactly one is returned at once as "email_result". In
     * browse mode the selected tab decides between the app detail/edit screens and loading device
     * details.
     */
    private fun onContactClicked(item: AlphabetListAdapter.Item) {
        if (args.pickContact) {
            if (args.onlyWithAdress) {
                if (item.mContact.mAddresses.size > 0) {
                    setFragmentResult("address_result", bundleOf("contact" to item.mContact))
                    navigateTo(PresentationDestination.Back)
                }
            } else if (args.onlyWithMail && item.mContact.mMailAddresses.size > 0) {
                if (item.mContact.mMailAddresses.size > 1) {
                    viewModel.setContact(item.mContact)
                    // Registered before navigating, so a result from the details screen also
                    // closes this picker; the listener clears itself and therefore fires only
                    // once.
                    setFragmentResultListener("email_result_details") { _, _ ->
                        clearFragmentResultListener("email_result_details")
                        navigateTo(PresentationDestination.Back)
                    }
                    // True when the tapped contact's id appears in the currently loaded app
                    // contacts, and false when that LiveData has no value yet.
                    val isPrivateContact =
                        getContactsViewModel().getMailDeContacts().value?.any {
                            it.mId == item.mContact.mId
                        } ?: false
                    navigateTo(PresentationDestination.PickContactDetails(isPrivateContact))
                } else {
                    val email = item.mContact.mMailAddresses[0].mMailAddress
                    setFragmentResult("email_result", bundleOf("contact" to item.mContact, "email" to email))
                    navigateTo(PresentationDestination.Back)
                }
            } else {
                setFragmentResult("address_result", bundleOf("contact" to item.mContact))
                navigateTo(PresentationDestination.Back)
            }
        } else {
            if (binding.llContainer.selectedTabPosition == tabMailDe) {
                // App contact
                if (mEmailData != null) {
                    // Open the selected contact for editing with the given e-mail address
                    viewModel.setContact(item.mContact)

                    // The editor reports back through "contactResult", and the list is redrawn so
                    // the edited contact shows its new state.
                    setFragmentResultListener("contactResult") { _, _ ->
                        adapter.notifyDataSetChanged()
                    }

                    val title: String = getString(R.string.edit_contact)
                    // mEmailData was checked for null in the enclosing branch and is set only in
                    // onViewCreated, so the !! relies on that check.
                    navigateTo(
                        PresentationDestination.NewContact(title, true, true, false, this.mEmailData!!)
                    )
                } else {
                    viewModel.setContact(item.mContact)
                    navigateTo(PresentationDestination.ShowContactDetails(true))
                }
            } else if (binding.llContainer.selectedTabPosition == tabAndroid) {
                // Android contact
                loadAndroidContactDetails(item.mContact)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from being added twice when invalidateOptionsMenu triggers
        // another call.
        menu.clear()
        // App contact list
        if (binding.llContainer.selectedTabPosition == tabMailDe) {
            // No menu while an e-mail address is being added to a contact
            if (mEmailData == null) {
                inflater.inflate(R.menu.message_addresbook_main, menu)
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is gated on connectivity; when offline, the no-connection dialog is
        // shown and the event counts as handled.
        if (!getMainViewModel().isNetworkAvailable()) {
            MailApp.getDialogHelper().showNoConnectionDialog()
            return true
        } else {
            if (item.itemId == R.id.newContact) {
                // A blank Contact goes into the shared view model so the editor opens empty rather
                // than showing the previously selected contact.
                viewModel.setContact(Contact())
                setFragmentResultListener("contactResult") { _, _ ->
                    adapter.notifyDataSetChanged()
                }
                val newObjectTitlText: String = getString(R.string.new_contact)

                navigateTo(
                    PresentationDestination.NewContact(newObjectTitlText, false, false, true, null)
                )
                return true
            }
            return super.onOptionsItemSelected(item)
        }
    }

    private fun initData() {
        // The empty-list text stays hidden until the observer has seen the loaded list.
        binding.tvNoContacts.visibility = View.GONE
        setupListData()
    }

    /**
     * Shows the spinner at once and reloads only the category that matches the current tab;
     * addressbookObserver turns the spinner off again when the data arrives.
     */
    private fun refreshContacts() {
        binding.swipeContactListRefresh.isRefreshing = true
        val isAndroidContact = binding.llContainer.selectedTabPosition == tabAndroid
        val contactsCategory =
            if (isAndroidContact) ContactCategory.ANDROID else ContactCategory.APP
        loadAddressBook(
            activity = requireActivity() as MainActivity,
            account = getMainViewModel().getSelectedAccount()!!,
            contactCategory = contactsCategory
        )
    }

    private fun loadAndroidContactDetails(contact: Contact) {
        // Provider queries block, so they run on a plain background thread; each getX call mutates
        // the same Contact instance in place, in this order.
        Thread {
            val contactId = contact.mId
            val cr: ContentResolver = MailApp.getInstance().getContentResolver()
            getName(contactId, cr, contact)
            getPhones(contactId, cr, contact)
            getAddress(contactId, cr, contact)
            getOrganisation(contactId, cr, contact)
            getWebsiteForContact(contactId, cr, contact)

            // The fragment can detach while the queries run; in that case the loaded details are
            // dropped and no navigation happens.
            if (activity != null && !requireActivity().isFinishing) {
                requireActivity().runOnUiThread {
                    viewModel.setContact(contact)
                    navigateTo(PresentationDestination.ShowContactDetails(false))
                }
            }
        }.start()
    }

    /**
     * Reads only the first matching row, with column 0 as first name and column 1 as surname, and
     * turns null into an empty string. Exceptions are swallowed and leave the contact unchanged,
     * while the cursor is closed in finally either way.
     */
    private fun getName(id: String, cr: ContentResolver, contact: Contact) {
        var nameCursor: Cursor? = null
        try {
            nameCursor = cr.query(
                ContactsUris.DATA_STRUCTURED_NAME_URI,
                ContactsUris.PROJECTION_DATA_STRUCTURED_NAME,
                ContactsUris.SELECTION_DATA_STRUCTURED_NAME,
                arrayOf(
                    id,
                    ContactsUris.STRUCTURED_NAME_CONTENT_ITEM_TYPE
                ),
                null
            )
            if (nameCursor != null && nameCursor.moveToFirst()) {
                contact.mFirstname = nameCursor.getString(0) ?: ""
                contact.mSurname = nameCursor.getString(1) ?: ""
            }
        } catch (e: Exception) {
        } finally {
            nameCursor?.close()
        }
    }

    /**
     * Each row is put into one of three lists according to its phone type, and home-type numbers
     * are marked private. For example, rows (A, TYPE_MOBILE) and (B, TYPE_WORK) give mMobilePhones
     * = [A, private] and mPhones = [B]. Types not listed in the when, such as TYPE_PAGER, are
     * dropped.
     */
    private fun getPhones(id: String, cr: ContentResolver, contact: Contact) {
        var phoneCursor: Cursor? = null
        try {
            phoneCursor =
                cr.query(
                    ContactsUris.DATA_PHONE_URI,
                    ContactsUris.PROJECTION_DATA_PHONE,
                    ContactsUris.SELECTION_DATA_PHONE,
                    arrayOf(id),
                    null
                )

            // A fresh cursor sits before the first row, so moveToNext in the loop visits every row
            // starting with the first.
            if (phoneCursor != null && phoneCursor.count > 0) {
                val phones = mutableListOf<Number>()
                val mobilePhones = mutableListOf<Number>()
                val faxes = mutableListOf<Number>()

                while (phoneCursor.moveToNext()) {
                    val type: Int = phoneCursor.getInt(1)
                    when (type) {
                        CommonDataKinds.Phone.TYPE_CUSTOM -> {
                            val phone = Number()
                            phone.mNumber = phoneCursor.getString(0)
                            phones.add(phone)
                        }

                        CommonDataKinds.Phone.TYPE_HOME -> {
                            val phone =
                                Number()
                            phone.mNumber = phoneCursor.getString(0)
                            phone.mIsPrivate = true
                            phones.add(phone)
                        }

                        CommonDataKinds.Phone.TYPE_MOBILE -> {
                            val phone =
                                Number()
                            phone.mNumber = phoneCursor.getString(0)
                            phone.mIsPrivate = true
                            mobilePhones.add(phone)
                        }

                        CommonDataKinds.Phone.TYPE_WORK -> {
                            val phone =
                                Number()
                            phone.mNumber = phoneCursor.getString(0)
                            phones.add(phone)
                        }

                        CommonDataKinds.Phone.TYPE_FAX_WORK -> {
                            val phone =
                                Number()
                            phone.mNumber = phoneCursor.getString(0)
                            faxes.add(phone)
                        }

                        CommonDataKinds.Phone.TYPE_FAX_HOME -> {
                            val phone =
                                Number()
                            phone.mNumber = phoneCursor.getString(0)
                            phone.mIsPrivate = true
                            faxes.add(phone)
                        }

                        CommonDataKinds.Phone.TYPE_OTHER -> {
                            val phone =
                                Number()
                            phone.mNumber = phoneCursor.getString(0)
                            phones.add(phone)
                        }

                        CommonDataKinds.Phone.TYPE_WORK_MOBILE -> {
                            val phone =
                                Number()
                            phone.mNumber = phoneCursor.getString(0)
                            mobilePhones.add(phone)
                        }
                    }
                }
                // Each list is assigned only when it is non-empty, so a contact with no numbers of
                // a kind keeps whatever value it already had.
                if (phones.size > 0) {
                    contact.mPhones = ArrayList(phones)
                }
                if (mobilePhones.size > 0) {
                    contact.mMobilePhones = ArrayList(mobilePhones)
                }
                if (faxes.size > 0) {
                    contact.mFaxes = ArrayList(faxes)
                }
            }
        } catch (e: Exception) {
        } finally {
            phoneCursor?.close()
        }
    }

    /**
     * Column order is type, street, zip code, city, country. Every type except TYPE_WORK,
     * including home, other and custom, counts as private.
     */
    private fun getAddress(id: String, cr: ContentResolver, contact: Contact) {
        var adrCur: Cursor? = null
        try {
            adrCur =
                cr.query(
                    ContactsUris.DATA_POSTAL_URI,
                    ContactsUris.PROJECTION_DATA_POSTAL,
                    ContactsUris.SELECTION_DATA_POSTAL,
                    arrayOf(id),
                    null
                )
            val addresses = mutableListOf<Address>()
            while (adrCur != null && adrCur.moveToNext()) {
                val address: Address = Address()
                val adrType: Int = adrCur.getInt(0)
                address.mStreet = adrCur.getString(1)
                address.mZipCode = adrCur.getString(2)
                address.mCity = adrCur.getString(3)
                address.mCountry = adrCur.getString(4)
                address.mIsPrivate = adrType != CommonDataKinds.StructuredPostal.TYPE_WORK
                addresses.add(address)
            }
            if (addresses.size > 0) {
                contact.mAddresses = ArrayList(addresses)
            }
        } catch (e: Exception) {
        } finally {
            adrCur?.close()
        }
    }

    /**
     * When there are several organisation rows, later rows overwrite earlier values, and a null
     * column never clears a value that was already set.
     */
    private fun getOrganisation(id: String, cr: ContentResolver, contact: Contact) {
        var organisationCursor: Cursor? = null
        try {
            organisationCursor = cr.query(
                ContactsUris.DATA_ORGANIZATION_URI,
                ContactsUris.PROJECTION_DATA_ORGANIZATION,
                ContactsUris.SELECTION_DATA_ORGANIZATION,
                arrayOf(id, ContactsUris.ORGANIZATION_CONTENT_ITEM_TYPE),
                null
            )
            while (organisationCursor != null && organisationCursor.moveToNext()) {
                if (organisationCursor.getString(0) != null) {
                    contact.mTitle = organisationCursor.getString(0)
                }
                if (organisationCursor.getString(1) != null) {
                    contact.mCompanyGoogle = organisationCursor.getString(1)
                }
                if (organisationCursor.getString(2) != null) {
                    contact.mJobDescriptionGoogle = organisationCursor.getString(2)
                }
            }
        } catch (e: Exception) {
        } finally {
            organisationCursor?.close()
        }
    }

    /**
     * Unlike the phone and address loaders, this assigns the list even when it is empty, which
     * replaces any earlier websites; if the query throws before the assignment, mWebsites is left
     * untouched.
     */
    private fun getWebsiteForContact(id: String, cr: ContentResolver, contact: Contact) {
        var websiteCursor: Cursor? = null
        try {
            websiteCursor = cr.query(
                ContactsUris.DATA_WEBSITE_URI,
                ContactsUris.PROJECTION_DATA_WEBSITE,
                ContactsUris.SELECTION_DATA_WEBSITE,
                arrayOf(id, ContactsUris.WEBSITE_CONTENT_ITEM_TYPE),
                null
            )

            val websites = mutableListOf<Website>()
            while (websiteCursor != null && websiteCursor.moveToNext()) {
                val website: Website = Website()
                website.mLink = websiteCursor.getString(0)
                val type = websiteCursor.getInt(1)
                // Any type other than TYPE_WORK marks the website as private, matching the rule
                // used for postal addresses.
                website.mIsPrivate = type != CommonDataKinds.Website.TYPE_WORK
                websites.add(website)
            }
            contact.mWebsites = ArrayList(websites)
        } catch (e: Exception) {
        } finally {
            websiteCursor?.close()
        }
    }

    /**
     * A single instance is kept in a field so setupListData can detach it from one source before
     * attaching it to the other. sortWith sorts the list held by the LiveData in place.
     */
    private val addressbookObserver =
        Observer<ArrayList<Contact>> { addressbook ->
            addressbook.sortWith(ContactNameComparator())
            binding.tvNoContacts.visibility = if (addressbook.isEmpty()) View.VISIBLE else View.GONE
            binding.swipeContactListRefresh.isRefreshing = false
            adapter.setData(addressbook)
        }

    /**
     * First sets the empty-list message for the tab, and on the app tab the network state as well,
     * then rebinds the observer and reloads the data.
     */
    private fun setupListData() {
        if (binding.llContainer.selectedTabPosition == tabAndroid) {
            binding.tvNoContacts.text = MailApp.get(R.string.no_android_contacts_available)
        } else {
            if (getMainViewModel().isNetworkAvailable()) {
                val mailde: String = getString(R.string.app_name)
                binding.tvNoContacts.text =
                    MailApp.get(R.string.no_mailde_contacts_available, mailde)
            } else {
                val title: String = MailApp.get(R.string.no_internet_dialog_title)
                val message: String = MailApp.get(R.string.no_internet_dialog_message)
                binding.tvNoContacts.text =
                    "$title\n$message"
            }
        }

        // The observer is detached from both sources so it is never attached to both at once;
        // otherwise a late load on one tab could overwrite the list shown for the other.
        getContactsViewModel().getMailDeContacts().removeObserver(this.addressbookObserver)
        getContactsViewModel().getAndroidContacts().removeObserver(this.addressbookObserver)
        val liveData =
            if (binding.llContainer.selectedTabPosition == tabMailDe)
                getContactsViewModel().getMailDeContacts()
            else
                getContactsViewModel().getAndroidContacts()
        liveData.observe(viewLifecycleOwner, this.addressbookObserver)
        // Every call, including each tab switch, starts a reload, so the list is always fetched
        // again instead of served only from the last LiveData value.
        refreshContacts()
    }
}
