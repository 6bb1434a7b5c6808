/*
 * Builds the contact form for creating or editing an address-book contact, fills it from the
 * activity-scoped ContactDetailsViewModel, and sends it as a multipart request to the address-book
 * repository. Repeatable sections such as emails, phones, dates, addresses, websites, notice,
 * messengers and social networks are inflated one row at a time; each row's binding goes into a
 * matching list and its view goes into the layout just above that section's add button. Saving
 * walks those lists in order and turns each filled row into numbered form fields, so a list's
 * order must match the on-screen row order. The photo is chosen on a separate destination and
 * reported back as a fragment result, then resized in place before upload. On success the saved
 * contact is handed to the view models, a "contactResult" result is set and the screen navigates
 * up.
 */
package de.pelraro.android.mailapp.addressbook

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.addressbook.mapper.toContact
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.GetContactResponse
import de.pelraro.android.mailapp.app.FileHelper
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.databinding.DialogTitleBinding
import de.pelraro.android.mailapp.databinding.FragmentContactEditBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewAddressBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewDateBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewEmailBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewInstantMsgrBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewNoticeBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewPhoneBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewSocialNtwBinding
import de.pelraro.android.mailapp.databinding.ItemContactNewWebsiteBinding
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class NewContactFragment : MailDeDialogFragment<FragmentContactEditBinding>() {

    /**
     * Set while the missing-name dialog is open and cleared by its OK button or by key code 4;
     * setupDialog reads it when the view is created again, so the dialog reappears for a new view
     * of this fragment instance.
     */
    private var sIsContentMissingDialogVisible = false

    /**
     * Upper limits on messenger and social-network rows, enforced through
     * canAppendNewInstantMsgrItem and canAppendNewSocialNtwItem.
     */
    val CONTACT_MAX_INSTANT_MESSANGER_COUNT = 5
    val CONTACT_MAX_SOCIAL_NETWORK_COUNT = 5

    /**
     * Bindings of the inflated rows, one list per section, kept in the same order as the rows
     * appear on screen; doApiRequest and the delete buttons index into these lists.
     */
    private val mEmails = mutableListOf<ItemContactNewEmailBinding>()
    private val mPhones = mutableListOf<ItemContactNewPhoneBinding>()
    private val mInstantMsgrs = mutableListOf<ItemContactNewInstantMsgrBinding>()
    private val mSocialNtws = mutableListOf<ItemContactNewSocialNtwBinding>()
    private val mAddresses = mutableListOf<ItemContactNewAddressBinding>()
    private val mWebsites = mutableListOf<ItemContactNewWebsiteBinding>()
    private val mDates = mutableListOf<ItemContactNewDateBinding>()
    private val mNotices = mutableListOf<ItemContactNewNoticeBinding>()

    /**
     * Shared with other screens through the activity's ViewModelProvider; vm.contact is both the
     * source that initContact fills the form from and the contact whose id and picture type are
     * sent on save.
     */
    private lateinit var vm: ContactDetailsViewModel
    /**
     * Picture picked on the photo destination, or null when none was picked or the pick was
     * cleared; it drives both the preview and the multipart picture part.
     */
    private var uploadFile: File? = null

    /**
     * Parsed in onViewCreated; edit, newContactWithMail, editContactWithMail and mEmailData decide
     * whether the form is pre-filled and whether saving adds or edits.
     */
    private lateinit var args: NewContactFragmentArgs

    override fun createBinding(): FragmentContactEditBinding {
        return FragmentContactEditBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Fields must be set up before the init calls below, because initContact reads vm.contact
        // and args.
        vm = ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java)
        mvm.setNavbarVisible(false)
        args = NewContactFragmentArgs.fromBundle(requireArguments())

        initComponents()
        initData()
        initActions()
        setupDialog()

        // The result listener is registered on every click, before navigating, so it is in place
        // when the photo destination returns; a bundle with "fileName" selects that file, and a
        // bundle without it clears the selection.
        binding.addPhoto.setSafeOnClickListener {
            setFragmentResultListener("photo_result") { _, bundle ->
                if (bundle.containsKey("fileName")) {
                    bundle.getString("fileName")?.let {
                        uploadFile = File(it)
                    }
                } else {
                    uploadFile = null
                }
                // Refreshes the preview for either outcome: Glide shows the picked file, or the
                // contact icon is computed when uploadFile is null.
                setPhoto()
            }
            findNavController().navigate(R.id.photoFragment)
        }
    }

    /**
     * Shows the missing-name dialog again if it was open when the previous view went away.
     */
    private fun setupDialog() {
        if (sIsContentMissingDialogVisible) {
            showMissingContentDialog()
        }
    }

    /**
     * Each name field gets its own AddressbookTextWatcher used both as a text listener and as a
     * focus listener; initActions adds separate watchers to these same fields for the save button.
     */
    private fun initComponents() {
        val firstnameWatcher = AddressbookTextWatcher()
        binding.etFirstname.addTextChangedListener(firstnameWatcher)
        binding.etFirstname.onFocusChangeListener = firstnameWatcher

        val surnameWatcher = AddressbookTextWatcher()
        binding.etSurname.addTextChangedListener(surnameWatcher)
        binding.etSurname.onFocusChangeListener = surnameWatcher

        val displaynameWatcher = AddressbookTextWatcher()
        binding.etDisplayname.addTextChangedListener(displaynameWatcher)
        binding.etDisplayname.onFocusChangeListener = displaynameWatcher
    }

    /**
     * Wires every button of the form; the add buttons for notice, messengers and social networks
     * also hide themselves when their section reaches its limit.
     */
    private fun initActions() {
        binding.cancel.setSafeOnClickListener {
            findNavController().navigateUp()
        }

        binding.save.setSafeOnClickListener {
            saveContact()
        }

        binding.etTitle.setSafeOnClickListener {
            showTitleDialog()
        }

        binding.btnAddDate.setSafeOnClickListener {
            inflateDateLayout()
        }

        binding.btnAddEmail.setSafeOnClickListener {
            inflateEmailLayout()
        }

        binding.btnAddPhone.setSafeOnClickListener {
            inflatePhoneLayout()
        }

        binding.btnAddAddress.setSafeOnClickListener {
            inflateAddressLayout()
        }

        binding.btnAddWebsite.setSafeOnClickListener {
            inflateWebsiteLayout()
        }

        // Only one notice row may exist: the button is hidden once it is added, and the row's
        // delete handler shows it again.
        binding.btnAddNotice.setSafeOnClickListener {
            if (mNotices.isEmpty()) {
                binding.btnAddNotice.visibility = View.GONE
                inflateNoticeLayout()
            }
        }

        binding.btnAddInstantMsgr.setSafeOnClickListener {
            if (canAppendNewInstantMsgrItem()) {
                // Hides the button when the row about to be added is the last one allowed; with a
                // limit of 5, a click while 4 rows exist hides it and then inflates the fifth.
                if (mInstantMsgrs.size == CONTACT_MAX_INSTANT_MESSANGER_COUNT - 1) {
                    binding.btnAddInstantMsgr.visibility = View.GONE
                }
                inflateInstantMsgrLayout()
            }
        }

        binding.btnAddSocialNtw.setSafeOnClickListener {
            if (canAppendNewSocialNtwItem()) {
                if (mSocialNtws.size == CONTACT_MAX_SOCIAL_NETWORK_COUNT - 1) {
                    binding.btnAddSocialNtw.visibility = View.GONE
                }
                inflateSocialNtwLayout()
            }
        }


        // Re-evaluates the save button after every edit of the three name fields, so it turns on
        // as soon as one of them has text.
        binding.etFirstname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                checkSaveButton()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etSurname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                checkSaveButton()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etDisplayname.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                checkSaveButton()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Deleting needs the network, so without it only the no-connection dialog is shown and
        // nothing else happens.
        binding.deleteContact.setSafeOnClickListener {
            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
                return@setSafeOnClickListener
            }

            // The confirmation is built only while the fragment is attached to a MainActivity;
            // otherwise the click does nothing.
            val activity = activity as MainActivity?
            if (activity != null) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(MailApp.get(R.string.contact_delete_dialog_text))
                // Yes passes vm.contact to deleteContact; exceptions thrown while cancelling the
                // dialog are swallowed on purpose.
                builder.setPositiveButton(MailApp.get(R.string.yes)) { dialog, _ ->
                    deleteContact(vm.contact)
                    try {
                        dialog.cancel()
                    } catch (e: Exception) {}
                }
                builder.setNegativeButton(MailApp.get(R.string.no)) { dialog, _ ->
                    try {
                        dialog.cancel()
                    } catch (e: Exception) {}
                }
                builder.create().show()
            }
        }
    }

    /**
     * Offers a bottom-aligned chooser for the title field with two fixed titles, an empty choice
     * and cancel.
     */
    private fun showTitleDialog() {
        val inflater = LayoutInflater.from(requireContext())
        // This local binding belongs to the dialog and hides the fragment's binding property, so
        // the handlers below write to the title field through this.binding.
        val binding = DialogTitleBinding.inflate(inflater, null, false)

        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)

        val dialog = builder.create()
        val dialogWindow = dialog.window
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The window's attributes are copied, changed to bottom gravity and assigned back, because
        // the window applies layout changes only when its attributes are set again; with no window
        // the dialog keeps its default position.
        var wlp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            wlp = dialogWindow.attributes
        }
        wlp?.gravity = Gravity.BOTTOM
        if (dialogWindow != null) {
            dialogWindow.attributes = wlp
        }

        binding.btnDr.setSafeOnClickListener {
            this.binding.etTitle.setText(MailApp.get(R.string.title_dr))
            dialog.dismiss()
        }

        binding.btnProf.setSafeOnClickListener {
            this.binding.etTitle.setText(MailApp.get(R.string.title_prof))
            dialog.dismiss()
        }

        binding.btnNone.setSafeOnClickListener {
            // Choosing none clears the title, and doApiRequest then sends an empty title field.
            this.binding.etTitle.setText("")
            dialog.dismiss()
        }

        binding.btnCancel.setSafeOnClickListener {
            dialog.dismiss()
        }

        dialog.show()


    }

    /**
     * Save is enabled when at least one of first name, surname or display name has text; for
     * example, only a surname of "Berg" is enough.
     */
    private fun checkSaveButton() {
        binding.save.isEnabled = (!binding.etFirstname.text.isNullOrEmpty()
                || !binding.etSurname.text.isNullOrEmpty()
                || !binding.etDisplayname.text.isNullOrEmpty())
    }

    /**
     * The form is filled first so the save button state reflects any pre-filled names.
     */
    private fun initData() {
        initContact()
        checkSaveButton()
    }

    /**
     * Rebuilds every section from vm.contact when the screen edits an existing contact or starts
     * from a mail; a plain new contact leaves all sections empty apart from the photo.
     */
    private fun initContact() {
        val contact = vm.contact
        // The lists are emptied so that row i of each list lines up with item i of the contact's
        // matching list; the loops below rely on this when they read mDates[i], mEmails[i] and the
        // rest.
        listOf(mEmails, mPhones, mInstantMsgrs, mSocialNtws, mAddresses, mWebsites, mDates, mNotices).forEach { it.clear() }
        val newContactWithMail = args.newContactWithMail
        val editContactWithMail = args.editContactWithMail
        val mEmailData = args.mEmailData

        // Any of the three launch modes pre-fills the form; the delete button below is still shown
        // only for args.edit.
        if (args.edit || newContactWithMail || editContactWithMail) {
            contact.mFirstname?.let {
                binding.etFirstname.setText(it)
            }

            contact.mSurname?.let {
                binding.etSurname.setText(it)
            }

            contact.mDisplayName?.let {
                binding.etDisplayname.setText(it)
            }

            binding.etTitle.setText(contact.mTitle)

            // Each stored date gets a new row, whose default text of today is then replaced by the
            // stored date.
            for (i in contact.mDates.indices) {
                inflateDateLayout()

                val date = contact.mDates[i]
                val item = mDates[i].etDate
                // Dashes become dots because the picker and the save path split the field text on
                // "."; for example "24-12-1990" is shown as "24.12.1990".
                item.setText(date.mDate.replace("-", "."))
                val spinner = mDates[i].spinnerDate

                // Spinner positions match the save mapping in doApiRequest; any other type, such
                // as "DateOfBirth", keeps position 0.
                when (date.mType) {
                    "NameDay" -> spinner.setSelection(1)
                    "WeddingAnniversary" -> spinner.setSelection(2)
                    "Anniversary" -> spinner.setSelection(3)
                }

            }

            // Email spinner position 0 is private and 1 is not, which matches the "1"/"0" type
            // sent on save.
            for (i in contact.mMailAddresses.indices) {
                inflateEmailLayout()

                val address = contact.mMailAddresses[i]
                val item = mEmails[i].etEmail
                item.setText(address.mMailAddress)
                if (!address.mIsPrivate) {
                    val spinner = mEmails[i].spinnerEmail
                    spinner.setSelection(1)
                }
            }

            // Opening from a mail in edit mode appends one more email row after the stored
            // addresses and fills it with mEmailData.
            if (editContactWithMail) {
                inflateEmailLayout()
                val item = mEmails[mEmails.size - 1].etEmail
                item.setText(mEmailData)

            }

            // Mobiles, landlines and faxes all share the single mPhones list in that order, so
            // later groups are offset by the earlier groups' sizes.
            val mobilePhonesSize = contact.mMobilePhones.size
            for (i in contact.mMobilePhones.indices) {
                inflatePhoneLayout()
                val number = contact.mMobilePhones[i]
                val item = mPhones[i].etPhone
                item.setText(number.mNumber)
                val spinner = mPhones[i].spinnerPhone
                if (number.mIsPrivate) {
                    spinner.setSelection(0)
                } else {
                    spinner.setSelection(1)
                }
            }

            for (i in contact.mPhones.indices) {
                inflatePhoneLayout()
                val number = contact.mPhones[i]
                // Landline rows follow the mobiles; with 2 mobiles, landline 0 is mPhones[2], and
                // its spinner uses positions 2 (private) and 3.
                val item = mPhones[i + mobilePhonesSize].etPhone
                item.setText(number.mNumber)
                val spinner = mPhones[i + mobilePhonesSize].spinnerPhone
                if (number.mIsPrivate) {
                    spinner.setSelection(2)
                } else {
                    spinner.setSelection(3)
                }
            }

            // Faxes follow mobiles and landlines; with 2 mobiles and 1 landline, fax 0 is
            // mPhones[3], using positions 4 (private) and 5. Even positions always mean private,
            // which doApiRequest relies on through type % 2.
            for (i in contact.mFaxes.indices) {
                inflatePhoneLayout()
                val number = contact.mFaxes[i]
                val item = mPhones[i + mobilePhonesSize + contact.mPhones.size].etPhone
                item.setText(number.mNumber)
                val spinner = mPhones[i + mobilePhonesSize + contact.mPhones.size].spinnerPhone
                if (number.mIsPrivate) {
                    spinner.setSelection(4)
                } else {
                    spinner.setSelection(5)
                }
            }

            // Only non-null address parts are written, so missing parts keep the empty fields of
            // the new row.
            for (i in contact.mAddresses.indices) {
                inflateAddressLayout()
                val address = contact.mAddresses[i]

                address.mCompanyName?.let {
                    mAddresses[i].etAddressCompanyName.setText(it)
                }
                address.mCompanyPosition?.let {
                    mAddresses[i].etAddressCompanyPosition.setText(it)
                }
                address.mStreet?.let {
                    mAddresses[i].etAddressStreet.setText(it)
                }
                address.mSecondAddress?.let {
                    mAddresses[i].etAddressSecondAddress.setText(it)
                }
                address.mZipCode?.let {
                    mAddresses[i].etAddressZipcode.setText(it)
                }
                address.mCity?.let {
                    mAddresses[i].etAddressCity.setText(it)
                }
                address.mCountry?.let {
                    mAddresses[i].etAddressCountry.setText(it)
                }
                // Position 0, the spinner default, stands for private, so only non-private
                // addresses need a selection.
                if (!address.mIsPrivate) {
                    mAddresses[i].spinnerAddress.setSelection(1)
                }
            }

            for (i in contact.mWebsites.indices) {
                inflateWebsiteLayout()
                val website = contact.mWebsites[i]
                mWebsites[i].etWebsiteLink.setText(website.mLink)
                // Worked mapping: a "Homepage…" kind starts at 0 and anything else at 2, and
                // non-private adds 1, so a non-private blog lands on position 3, which the save
                // path decodes back as Blog with type "0".
                var selectidx = if (website.mKind.startsWith("Homepage")) 0 else 2
                if (!website.mIsPrivate) selectidx += 1
                mWebsites[i].spinnerWebsiteKind.setSelection(selectidx)
            }

            // A stored notice takes the single notice row and hides the add button, just as a
            // click on that button would.
            if (!TextUtils.isEmpty(contact.mNotice)) {
                binding.btnAddNotice.visibility = View.GONE
                inflateNoticeLayout()
                mNotices[0].etNotice.setText(contact.mNotice)
            }

            for (i in contact.mInstantMessengers.indices) {
                inflateInstantMsgrLayout()
                val messenger = contact.mInstantMessengers[i]
                mInstantMsgrs[i].etInstantMsgr.setText(messenger.mNumber)
                if (!messenger.mIsPrivate) {
                    mInstantMsgrs[i].spinnerInstantMsgrType.setSelection(1)
                }

                // "AOL", and any provider name not listed here, leaves the kind spinner at
                // position 0; the other names get fixed positions 1 to 6.
                if (messenger.mProvider != "AOL") {
                    val item = mInstantMsgrs[i].spinnerInstantMsgrKind
                    if (messenger.mProvider == "GTalk") {
                        item.setSelection(1)
                    }
                    if (messenger.mProvider == "ICQ") {
                        item.setSelection(2)
                    }
                    if (messenger.mProvider == "Jabber") {
                        item.setSelection(3)
                    }
                    if (messenger.mProvider == "MSN") {
                        item.setSelection(4)
                    }
                    if (messenger.mProvider == "Skype") {
                        item.setSelection(5)
                    }
                    if (messenger.mProvider == "Yahoo") {
                        item.setSelection(6)
                    }
                }
            }

            // Loading the maximum number of messengers hides the add button straight away, since
            // no click will hide it.
            if (!canAppendNewInstantMsgrItem()) {
                binding.btnAddInstantMsgr.visibility = View.GONE
            }

            for (i in contact.mSocialNetworks.indices) {
                inflateSocialNtwLayout()
                val network = contact.mSocialNetworks[i]
                mSocialNtws[i].etSocialNtw.setText(network.mLink)
                // "Facebook" and unmatched names stay on position 0; the listed providers get
                // fixed positions 1 to 4.
                if (network.mProvider != "Facebook") {
                    val item = mSocialNtws[i].spinnerSocialNtw
                    if (network.mProvider == "MeinVZ") {
                        item.setSelection(1)
                    }
                    if (network.mProvider == "MySpace") {
                        item.setSelection(2)
                    }
                    if (network.mProvider == "StudiVZ") {
                        item.setSelection(3)
                    }
                    if (network.mProvider == "Xing") {
                        item.setSelection(4)
                    }

                }
            }

            if (!canAppendNewSocialNtwItem()) {
                binding.btnAddSocialNtw.visibility = View.GONE
            }
        }

        // Deleting only makes sense for an existing contact, so the button appears only in plain
        // edit mode.
        binding.deleteContact.visibility = if (args.edit) View.VISIBLE else View.GONE

        setPhoto()
    }


    /**
     * Called by the save button; with all three names empty it shows the missing-name dialog
     * instead of sending anything.
     */
    private fun saveContact() {
        if (!isMissingName()) {
            doApiRequest(vm.contact)
        } else {
            showMissingContentDialog()
        }
    }

    /**
     * A non-cancelable progress dialog blocks the form while deleteContactRequest runs in the view
     * lifecycle scope and receives the dialog and this fragment.
     */
    private fun deleteContact(mContact: Contact) {
        val progress = ProgressDialog(requireActivity())
        progress.setMessage(MailApp.get(R.string.contact_delete_progress_message))
        progress.setCanceledOnTouchOutside(false)
        progress.setCancelable(false)
        progress.show()

        lifecycleScope.launch {
            deleteContactRequest(mContact, progress, this@NewContactFragment)
        }
    }

    /**
     * A picked file always wins for the preview; without one, the contact icon is computed off the
     * main thread and set back on the main thread.
     */
    private fun setPhoto() {
        val contact = vm.contact

        uploadFile?.let {
            Glide.with(requireContext())
                .load(uploadFile)
                .into(
                    binding.preview
                )
        } ?: run {
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = contactsVm.getContactsIcon(contact, 120f, 40f)
                withContext(Dispatchers.Main) {

                    setPhotoBitmap(this@NewContactFragment, bitmap)
                }
            }
        }
    }

    /**
     * True while fewer than CONTACT_MAX_INSTANT_MESSANGER_COUNT rows exist, that is for sizes 0 to
     * 4.
     */
    private fun canAppendNewInstantMsgrItem(): Boolean {
        return mInstantMsgrs.size < CONTACT_MAX_INSTANT_MESSANGER_COUNT
    }

    private fun canAppendNewSocialNtwItem(): Boolean {
        return mSocialNtws.size < CONTACT_MAX_SOCIAL_NETWORK_COUNT
    }

    /**
     * True only when all three name fields are empty; a field whose text is null does not count as
     * empty here, because the comparison is with == true.
     */
    private fun isMissingName(): Boolean {
        return binding.etDisplayname.text?.isEmpty() == true &&
                binding.etFirstname.text?.isEmpty() == true &&
                binding.etSurname.text?.isEmpty() == true
    }

    /**
     * Opens the missing-name alert and records that it is open so setupDialog can show it again
     * later.
     */
    private fun showMissingContentDialog() {
        sIsContentMissingDialogVisible = true

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(MailApp.get(R.string.missing_values))
        builder.setMessage(MailApp.get(R.string.please_enter_a_name))
        // OK clears the flag before closing; exceptions while cancelling are ignored.
        builder.setNeutralButton(MailApp.get(R.string.ok)) { dialog, _ ->
            sIsContentMissingDialogVisible = false
            try { dialog.cancel() } catch (e: Exception) {}
        }.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == 4) {
                // Returning false below leaves the key event unhandled here, so the dialog's own
                // key handling still runs after the flag is cleared.
                sIsContentMissingDialogVisible = false
            }

            false
        }

        builder.create().show()
    }

    /**
     * Adds one date row with type spinner, today's date, a picker on click and a delete button.
     */
    private fun inflateDateLayout() {
        val itemBinding = ItemContactNewDateBinding.inflate(LayoutInflater.from(requireActivity()), binding.dateLayout, false)

        val adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.date_values, R.layout.spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item)
        itemBinding.spinnerDate.adapter = adapter
        // New rows start with today's date, so a row is always sent unless the user edits the text
        // into fewer than three dot-separated parts.
        itemBinding.etDate.setText(AddressbookDatePickerFragment.getToday())

        hideKeyBoardFromView(itemBinding.etDate)

        itemBinding.etDate.setSafeOnClickListener {
            val newFragment = AddressbookDatePickerFragment()
            // The picker is seeded from the current field text split on dots, so it opens on the
            // date already shown.
            newFragment.setData(itemBinding.etDate.text.toString().split("\\.".toRegex()).toTypedArray())
            newFragment.setDateSetListener {
                itemBinding.etDate.setText(newFragment.getFormattedDate())

            }
            newFragment.show(requireActivity().getFragmentManager(), "datePicker")
        }


        // Unlike the other sections, the index comes from the row's position among dateLayout's
        // children, so it matches mDates only while the date rows are the layout's first children,
        // in list order.
        itemBinding.btnDateDelete.setSafeOnClickListener { view ->
            val layout = binding.dateLayout
            var index = layout.indexOfChild(view.parent as ViewGroup)
            binding.dateLayout.removeView(mDates[index].root)
            mDates.removeAt(index)
        }


        // The row joins the list first, then goes into the layout just before the add button, so
        // each new row appears directly above it.
        mDates.add(itemBinding)
        binding.dateLayout.addView(itemBinding.root, binding.dateLayout.indexOfChild(binding.btnAddDate))
    }

    /**
     * Adds one email row with a private or other spinner, a whitespace filter and a delete button.
     */
    private fun inflateEmailLayout() {
        val itemBinding =
            ItemContactNewEmailBinding.inflate(LayoutInflater.from(requireActivity()), binding.mailLayout, false)

        val adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.type_values, R.layout.spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item)
        itemBinding.spinnerEmail.adapter = adapter

        // rejects any input that contains whitespace
        itemBinding.etEmail.filters = arrayOf(object : InputFilter {
            // Returning "" replaces the whole inserted text with nothing, while null accepts it
            // unchanged; for example, pasting "a b" inserts nothing at all.
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Only the newly inserted range start until end is checked; text already in the
                // field is not examined again.
                for (i in start..end - 1) {
                    if (Character.isWhitespace(source[i])) return ""
                }
                return null
            }

        })

        val watcher = AddressbookTextWatcher()
        itemBinding.etEmail.addTextChangedListener(watcher)
        itemBinding.etEmail.onFocusChangeListener = watcher


        // The row is looked up by its binding, so the index stays correct after earlier rows have
        // been removed.
        itemBinding.btnEmailDelete.setSafeOnClickListener {
            val index = mEmails.indexOf(itemBinding)
            hideKeyBoardFromView(itemBinding.etEmail)
            binding.mailLayout.removeView(mEmails[index].root)
            mEmails.removeAt(index)
        }

        mEmails.add(itemBinding)
        binding.mailLayout.addView(itemBinding.root, binding.mailLayout.indexOfChild(binding.btnAddEmail))
    }

    /**
     * Adds one phone row; its spinner position chooses mobile, landline or fax, and private or
     * not, as decoded in doApiRequest.
     */
    private fun inflatePhoneLayout() {
        val itemBinding = ItemContactNewPhoneBinding.inflate(LayoutInflater.from(requireActivity()), binding.phoneLayout, false)
        val adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.phone_values, R.layout.spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item)
        itemBinding.spinnerPhone.adapter = adapter
        val watcher = AddressbookTextWatcher()
        itemBinding.etPhone.addTextChangedListener(watcher)
        itemBinding.etPhone.onFocusChangeListener = watcher

        // Removes the row from both the layout and mPhones so that their order stays the same.
        itemBinding.btnPhoneDelete.setSafeOnClickListener {
            val index = mPhones.indexOf(itemBinding)
            hideKeyBoardFromView(itemBinding.etPhone)
            binding.phoneLayout.removeView(mPhones[index].root)
            mPhones.removeAt(index)
        }

        mPhones.add(itemBinding)
        binding.phoneLayout.addView(itemBinding.root, binding.phoneLayout.indexOfChild(binding.btnAddPhone))
    }

    /**
     * Adds one address row with seven text fields, a type spinner and a delete button.
     */
    private fun inflateAddressLayout() {
        val itemBinding =
            ItemContactNewAddressBinding.inflate(LayoutInflater.from(requireActivity()), binding.addressLayout, false)

        val adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.type_values, R.layout.spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item)
        itemBinding.spinnerAddress.adapter = adapter

        val companyNameWatcher = AddressbookTextWatcher()
        itemBinding.etAddressCompanyName.addTextChangedListener(companyNameWatcher)
        itemBinding.etAddressCompanyName.onFocusChangeListener = companyNameWatcher

        val companyPositionWatcher = AddressbookTextWatcher()
        itemBinding.etAddressCompanyPosition.addTextChangedListener(companyPositionWatcher)
        itemBinding.etAddressCompanyPosition.onFocusChangeListener = companyPositionWatcher

        val streetWatcher = AddressbookTextWatcher()
        itemBinding.etAddressStreet.addTextChangedListener(streetWatcher)
        itemBinding.etAddressStreet.onFocusChangeListener = streetWatcher

        val secondAddressWatcher = AddressbookTextWatcher()
        itemBinding.etAddressSecondAddress.addTextChangedListener(secondAddressWatcher)
        itemBinding.etAddressSecondAddress.onFocusChangeListener = secondAddressWatcher

        val zipcodeWatcher = AddressbookTextWatcher()
        itemBinding.etAddressZipcode.addTextChangedListener(zipcodeWatcher)
        itemBinding.etAddressZipcode.onFocusChangeListener = zipcodeWatcher

        val cityWatcher = AddressbookTextWatcher()
        itemBinding.etAddressCity.addTextChangedListener(cityWatcher)
        itemBinding.etAddressCity.onFocusChangeListener = cityWatcher

        val countryWatcher = AddressbookTextWatcher()
        itemBinding.etAddressCountry.addTextChangedListener(countryWatcher)
        itemBinding.etAddressCountry.onFocusChangeListener = countryWatcher

        // Keeps mAddresses and the layout in step by removing the same binding from both.
        itemBinding.btnAddressDelete.setSafeOnClickListener {
                val index = mAddresses.indexOf(itemBinding)
                binding.addressLayout.removeView(mAddresses[index].root)
                mAddresses.removeAt(index)
            }

        itemBinding.spinnerAddress.onItemSelectedListener = AddressSpinnerSelectedListener(itemBinding)

        mAddresses.add(itemBinding)
        binding.addressLayout.addView(itemBinding.root, binding.addressLayout.indexOfChild(binding.btnAddAddress))
    }

    /**
     * Adds one website row; the kind spinner carries both the kind and the private flag.
     */
    private fun inflateWebsiteLayout() {
        val itemBinding =
            ItemContactNewWebsiteBinding.inflate(LayoutInflater.from(requireActivity()), binding.websiteLayout, false)
        val adapter =
            ArrayAdapter.createFromResource(requireActivity(), R.array.website_kinds, R.layout.spinner_item)
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item)
        itemBinding.spinnerWebsiteKind.adapter = adapter

        val watcher = AddressbookTextWatcher()
        itemBinding.etWebsiteLink.addTextChangedListener(watcher)
        itemBinding.etWebsiteLink.onFocusChangeListener = watcher

        itemBinding.btnWebsiteDelete.setSafeOnClickListener {
            val index = mWebsites.indexOf(itemBinding)
            hideKeyBoardFromView(itemBinding.etWebsiteLink)
            binding.websiteLayout.removeView(mWebsites[index].root)
            mWebsites.removeAt(index)
        }

        mWebsites.add(itemBinding)
        binding.websiteLayout.addView(itemBinding.root, binding.websiteLayout.indexOfChild(binding.btnAddWebsite))
    }

    /**
     * Adds the single notice row; initActions and initContact ensure it is created only while
     * mNotices is empty.
     */
    private fun inflateNoticeLayout() {
        val itemBinding = ItemContactNewNoticeBinding.inflate(LayoutInflater.from(requireActivity()), binding.noteLayout, false)
        val watcher = AddressbookTextWatcher()
        itemBinding.etNotice.addTextChangedListener(watcher)
        itemBinding.etNotice.onFocusChangeListener = watcher

        // Removing the notice brings back the add button so that a notice can be added again.
        itemBinding.btnNoticeDelete.setSafeOnClickListener {
            val index = mNotices.indexOf(itemBinding)
            hideKeyBoardFromView(itemBinding.etNotice)
            binding.noteLayout.removeView(mNotices[index].root)
            mNotices.removeAt(index)
            binding.btnAddNotice.visibility = View.VISIBLE
        }

        mNotices.add(itemBinding)
        binding.noteLayout.addView(itemBinding.root, binding.noteLayout.indexOfChild(binding.btnAddNotice))
    }

    /**
     * Adds one messenger row; provider choices come from the selected account, and the type
     * spinner uses the same private or other values as emails.
     */
    private fun inflateInstantMsgrLayout() {
        val itemBinding = ItemContactNewInstantMsgrBinding.inflate(LayoutInflater.from(requireActivity()), binding.messangerLayout, false)

        // The selected account's me must not be null here; the !! throws otherwise.
        val account = MailApp.instance.accountRepository.getSelectedAccount().me!!

        // Adapter items are the map's entries, so the save path reads the provider id from the key
        // of the selected entry.
        val providers = MapAdapter(requireContext(), account.addressbookInstantMessengers.entries.toTypedArray().toList())
        providers.setDropDownViewResource(R.layout.spinner_drop_down_item)
        itemBinding.spinnerInstantMsgrKind.adapter = providers
        val typeAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.type_values, R.layout.spinner_item)
        itemBinding.spinnerInstantMsgrType.adapter = typeAdapter
        val watcher = AddressbookTextWatcher()
        itemBinding.etInstantMsgr.addTextChangedListener(watcher)
        itemBinding.etInstantMsgr.onFocusChangeListener = watcher

        // Removing a row drops the count below the limit, so the add button is shown again.
        itemBinding.btnInstantMsgrDelete.setSafeOnClickListener {
            val index = mInstantMsgrs.indexOf(itemBinding)
            hideKeyBoardFromView(itemBinding.etInstantMsgr)
            binding.messangerLayout.removeView(mInstantMsgrs[index].root)
            mInstantMsgrs.removeAt(index)
            binding.btnAddInstantMsgr.visibility = View.VISIBLE
        }

        mInstantMsgrs.add(itemBinding)
        binding.messangerLayout.addView(itemBinding.root, binding.messangerLayout.indexOfChild(binding.btnAddInstantMsgr))
    }

    /**
     * Adds one social-network row with account-provided providers and no private flag.
     */
    private fun inflateSocialNtwLayout() {
        val itemBinding = ItemContactNewSocialNtwBinding.inflate(LayoutInflater.from(requireActivity()), binding.socialLayout, false)
        val account = MailApp.instance.accountRepository.getSelectedAccount().me!!
        val providers = MapAdapter(requireContext(), account.addressbookSocialNetworks.entries.toTypedArray().toList())
        providers.setDropDownViewResource(R.layout.spinner_drop_down_item)
        itemBinding.spinnerSocialNtw.adapter = providers

        val watcher = AddressbookTextWatcher()
        itemBinding.etSocialNtw.addTextChangedListener(watcher)
        itemBinding.etSocialNtw.onFocusChangeListener = watcher

        itemBinding.btnSocialNtwDelete.setSafeOnClickListener {
            val index = mSocialNtws.indexOf(itemBinding)
            hideKeyBoardFromView(itemBinding.etSocialNtw)
            binding.socialLayout.removeView(mSocialNtws[index].root)
            mSocialNtws.removeAt(index)
            binding.btnAddSocialNtw.visibility = View.VISIBLE
        }

        mSocialNtws.add(itemBinding)
        binding.socialLayout.addView(itemBinding.root, binding.socialLayout.indexOfChild(binding.btnAddSocialNtw))
    }

    /**
     * Collects the whole form into text/plain form fields plus an optional picture part, then
     * calls add or edit on the repository with callbacks that close the progress dialog.
     */
    private fun doApiRequest(contact: Contact) {
        // The keyboard is hidden first so that it does not stay over the progress dialog.
        if (requireActivity().currentFocus != null) {
            hideKeyBoardFromView(requireActivity().currentFocus)
        }

        val progress = ProgressDialog(requireActivity())
        progress.setMessage(MailApp.get(R.string.save_contact_progress_message))
        progress.setCanceledOnTouchOutside(false)
        progress.setCancelable(false)
        progress.show()

        // Field name to body; repeated items get 1-based numbered keys such as "mailAddress_1".
        val map = HashMap<String, RequestBody>()
        var body: MultipartBody.Part? = null

        // A "template" picture must have a pictureId, and the !! throws if it is null; "custom"
        // adds the file part only when uploadFile is set; any other value sends no picture fields.
        when (contact.pictureType) {
            "default" -> {
                map["pictureType"] = RequestBody.create("text/plain".toMediaType(), "default")
            }
            "template" -> {
                map["pictureType"] = RequestBody.create("text/plain".toMediaType(), "template")
                map["pictureId"] = RequestBody.create("text/plain".toMediaType(), contact.pictureId!!)
            }
            "custom" -> {
                map["pictureType"] = RequestBody.create("text/plain".toMediaType(), "custom")
                uploadFile?.let {
                    val requestFile = RequestBody.create(FileHelper.getMediaType(uploadFile!!.name), uploadFile!!)
                    body = MultipartBody.Part.createFormData("picture", uploadFile!!.name, requestFile)
                }
            }
        }

        val firstname = binding.etFirstname.text.toString()
        val surname = binding.etSurname.text.toString()

        // An empty display name is built from the names, with a space only when both exist; "Anna"
        // and "Berg" give "Anna Berg", and "" and "Berg" give "Berg".
        var displayname = binding.etDisplayname.text.toString()
        if (displayname == "") {
            displayname+= firstname
            if (displayname != "" && surname != "") {
                displayname+= " "
            }
            displayname+= surname
        }
        map["displayName"] = RequestBody.create("text/plain".toMediaType(), displayname)

        // Empty first names and surnames are left out, while the display name and title are always
        // sent.
        if (!TextUtils.isEmpty(firstname)) {
            map["firstname"] = RequestBody.create("text/plain".toMediaType(), firstname)
        }

        if (!TextUtils.isEmpty(surname)) {
            map["surname"] = RequestBody.create("text/plain".toMediaType(), surname)
        }

        val title = binding.etTitle.text.toString()
        map["title"] = RequestBody.create("text/plain".toMediaType(), title)

        // Date keys use the row's list position plus one, and a row whose text does not split into
        // three parts is skipped without a renumbering.
        if (mDates.size > 0) {
            for (i in mDates.indices) {
                var item = mDates[i].spinnerDate
                val etDate = mDates[i].etDate
                // The parts are read as day, month, year; for example "24.12.1990" sends dateDay
                // "24", dateMonth "12" and dateYear "1990".
                val dates = etDate.text.toString().split("\\.".toRegex())
                if (dates.size >= 3) {
                    var pos = item.selectedItemPosition
                    var type = ""
                    // Positions 0 to 3 map to the same type names that initContact turns back into
                    // spinner positions.
                    when (pos) {
                        0 -> type = "DateOfBirth"
                        1 -> type = "NameDay"
                        2 -> type = "WeddingAnniversary"
                        3 -> type = "Anniversary"
                    }

                    map["dateType_" + (i + 1)] = RequestBody.create("text/plain".toMediaType(), type)
                    map["dateDay_" + (i + 1)] =
                        RequestBody.create("text/plain".toMediaType(), dates[0])
                    map["dateMonth_" + (i + 1)] =
                        RequestBody.create("text/plain".toMediaType(), dates[1])
                    map["dateYear_" + (i + 1)] =
                        RequestBody.create("text/plain".toMediaType(), dates[2])
                }
            }
        }

        // Email numbering counts only non-empty rows, so with rows "", "a@b", "c@d" the sent keys
        // are mailAddress_1 and mailAddress_2.
        var index = 0

        for (i in mEmails.indices) {
            val etEmail = mEmails[i].etEmail
            val spinnerEmail = mEmails[i].spinnerEmail
            val text = etEmail.text.toString()

            // Position 0 means private and is sent as type "1"; every other position sends "0".
            if (text != "") {
                index++
                val pos = spinnerEmail.selectedItemPosition
                map[String.format(Locale.US, "mailAddress_%d", index)] =
                    RequestBody.create("text/plain".toMediaType(), text)
                map[String.format(Locale.US, "mailAddressType_%d", index)] =
                    RequestBody.create("text/plain".toMediaType(), if (pos == 0) "1" else "0")
            }
        }

        // The default flag is sent once whenever at least one email was added.
        if (index > 0) map["mailAddress_default"] = RequestBody.create("text/plain".toMediaType(), "1")




        // Mobiles, landlines and faxes are numbered separately by idx, ido and idof, even though
        // they share one list of rows.
        val mobiles = mPhones.size
        var key: String? = null
        var keyType: String? = null
        var idx = 0
        var ido = 0
        var idof = 0

        for (i in 0 until mobiles) {
            val etPhone = mPhones[i].etPhone
            val spinnerPhone = mPhones[i].spinnerPhone
            val number = etPhone.text.toString()

            if (number != "") {
                val type = spinnerPhone.selectedItemPosition
                // Positions 0 and 1 are mobiles, 2 and 3 landlines, 4 and 5 faxes; the first
                // number of each kind also sends that kind's default flag.
                when (type) {
                    0, 1 -> {
                        idx++
                        key = "mobilePhone_$idx"
                        keyType = "mobilePhoneType_$idx"

                        if (idx == 1) {
                            map["mobilePhone_default"] = RequestBody.create("text/plain".toMediaType(), "1")
                        }
                    }
                    2, 3 -> {
                        ido++
                        key = "phone_$ido"
                        keyType = "phoneType_$ido"

                        if (ido == 1) {
                            map["phone_default"] = RequestBody.create("text/plain".toMediaType(), "1")
                        }
                    }
                    4, 5 -> {
                        idof++
                        key = "fax_$idof"
                        keyType = "faxType_$idof"

                        if (idof == 1) {
                            map["fax_default"] = RequestBody.create("text/plain".toMediaType(), "1")
                        }
                    }
                }

                key?.let {
                    map[it] = RequestBody.create("text/plain".toMediaType(), number)
                }
                keyType?.let {
                    // Even positions, the private ones, send "1"; for example position 3, a
                    // non-private landline, sends phoneType "0".
                    map[it] = RequestBody.create("text/plain".toMediaType(), if (type % 2== 0) "1" else "0")
                }

            }
        }

        // items is reused for every address row; each row overwrites all seven slots before they
        // are read.
        val size = mAddresses.size
        idx = 0
        val items = arrayOfNulls<String>(7)

        for (i in 0 until size) {
            items[0] = mAddresses[i].etAddressCompanyName.text.toString()
            items[1] = mAddresses[i].etAddressCompanyPosition.text.toString()
            items[2] = mAddresses[i].etAddressStreet.text.toString()
            items[3] = mAddresses[i].etAddressSecondAddress.text.toString()
            items[4] = mAddresses[i].etAddressZipcode.text.toString()
            items[5] = mAddresses[i].etAddressCity.text.toString()
            items[6] = mAddresses[i].etAddressCountry.text.toString()
            val pos = mAddresses[i].spinnerAddress.selectedItemPosition

            // A row is sent only if the seven fields joined together are non-empty, so an
            // all-blank address adds no keys and uses no number.
            if (!TextUtils.isEmpty(TextUtils.join("", items.toList()))) {
                idx++
                if (!TextUtils.isEmpty(items[0])) {
                    map[String.format(Locale.US, "addressCompanyName_%d", idx)] =
                        RequestBody.create("text/plain".toMediaType(), items[0]!!)
                }
                if (!TextUtils.isEmpty(items[1])) {
                    map[String.format(Locale.US, "addressCompanyPosition_%d", idx)] =
                        RequestBody.create("text/plain".toMediaType(), items[1]!!)
                }
                if (!TextUtils.isEmpty(items[2])) {
                    map[String.format(Locale.US, "addressStreet_%d", idx)] =
                        RequestBody.create("text/plain".toMediaType(), items[2]!!)
                }
                if (!TextUtils.isEmpty(items[3])) {
                    map[String.format(Locale.US, "addressSecondAddress_%d", idx)] =
                        RequestBody.create("text/plain".toMediaType(), items[3]!!)
                }
                if (!TextUtils.isEmpty(items[4])) {
                    map[String.format(Locale.US, "addressZipCode_%d", idx)] =
                        RequestBody.create("text/plain".toMediaType(), items[4]!!)
                }
                if (!TextUtils.isEmpty(items[5])) {
                    map[String.format(Locale.US, "addressCity_%d", idx)] =
                        RequestBody.create("text/plain".toMediaType(), items[5]!!)
                }
                if (!TextUtils.isEmpty(items[6])) {
                    map[String.format(Locale.US, "addressCountry_%d", idx)] =
                        RequestBody.create("text/plain".toMediaType(), items[6]!!)
                }
                // The address type is always sent for a kept row: "1" for position 0 and "0"
                // otherwise.
                map[String.format(Locale.US, "addressType_%d", idx)] =
                    RequestBody.create("text/plain".toMediaType(), if (pos == 0) "1" else "0")
            }
        }

        if (idx > 0) map["address_default"] = RequestBody.create("text/plain".toMediaType(), "1")

        // Every website row is numbered and sent, including rows with an empty link.
        val websitesize = mWebsites.size
        index = 0
        for (i in 0 until websitesize) {
            val link = mWebsites[i].etWebsiteLink.text.toString()
            var kind = mWebsites[i].spinnerWebsiteKind.selectedItemPosition
            var kVal = ""
            var kType = ""
            when (kind) {
                0 -> {
                    kVal = "Homepage"
                    kType = "1"
                }
                1 -> {
                    kVal = "Homepage"
                    kType = "0"
                }
                2 -> {
                    kVal = "Blog"
                    kType = "1"
                }
                3 -> {
                    kVal = "Blog"
                    kType = "0"
                }
            }

            // Positions 0 to 3 give Homepage/1, Homepage/0, Blog/1 and Blog/0; kind and type stay
            // empty for any other position.
            index++
            map[String.format(Locale.US, "websiteKind_%d", index)] =
                RequestBody.create("text/plain".toMediaType(), kVal)
            map[String.format(Locale.US, "websiteLink_%d", index)] =
                RequestBody.create("text/plain".toMediaType(), link)
            map[String.format(Locale.US, "websiteType_%d", index)] =
                RequestBody.create("text/plain".toMediaType(), kType)
        }

        // Only the first notice row is read, and an empty notice sends no field.
        if (mNotices.isNotEmpty()) {
            val text = mNotices[0].etNotice.text.toString()
            if (!TextUtils.isEmpty(text)) {
                map["notice"] = RequestBody.create("text/plain".toMediaType(), text)
            }
        }

        val instMsgrSize = mInstantMsgrs.size
        index = 0
        for (i in 0 until instMsgrSize) {
            val text = mInstantMsgrs[i].etInstantMsgr.text.toString()
            // The provider id is the key of the selected adapter entry, which assumes the
            // spinner's adapter is the MapAdapter set in inflateInstantMsgrLayout.
            val adapter = mInstantMsgrs[i].spinnerInstantMsgrKind.adapter as MapAdapter
            val entry = adapter.getItem(mInstantMsgrs[i].spinnerInstantMsgrKind.selectedItemPosition) as MutableMap.MutableEntry<String, String>
            val selectedId = entry.key
            val type = mInstantMsgrs[i].spinnerInstantMsgrType.selectedItemPosition

            // Rows without text are skipped and do not use a number; type position 0 sends "1" and
            // anything else sends "0".
            if (!TextUtils.isEmpty(text)) {
                index++
                map[String.format(Locale.US, "instantMessengerProvider_%d", index)] =
                    RequestBody.create("text/plain".toMediaType(), selectedId)
                map[String.format(Locale.US, "instantMessenger_%d", index)] =
                    RequestBody.create("text/plain".toMediaType(), text)
                map[String.format(Locale.US, "instantMessengerType_%d", index)] =
                    RequestBody.create("text/plain".toMediaType(), if (type == 0) "1" else "0")
            }
        }

        val socialNtwSize = mSocialNtws.size
        index = 0
        // Same scheme as messengers: provider key plus link, numbered only for rows with text.
        for (i in 0 until socialNtwSize) {
            val adapter = mSocialNtws[i].spinnerSocialNtw.adapter as MapAdapter
            val entry = adapter.getItem(mSocialNtws[i].spinnerSocialNtw.selectedItemPosition) as MutableMap.MutableEntry<String, String>
            val selectedId = entry.key
            val text = mSocialNtws[i].etSocialNtw.text.toString()

            if (!TextUtils.isEmpty(text)) {
                index++
                map[String.format(Locale.US, "socialNetworkProvider_%d", index)] =
                    RequestBody.create("text/plain".toMediaType(), selectedId)
                map[String.format(Locale.US, "socialNetworkLink_%d", index)] =
                    RequestBody.create("text/plain".toMediaType(), text)
            }
        }

        // The file is rewritten before the request starts; because OkHttp reads a file body when
        // it writes the request, the resized image is what is uploaded. This happens whatever the
        // picture type is.
        uploadFile?.let {
            resizeImage(it)
        }


        // Runs with the server reply: the progress dialog is closed first, then a returned contact
        // means success, and no contact means an error toast that depends on output.error.
        val success = { output: GetContactResponse ->
            try {
                if (progress.isShowing) progress.cancel()
            } catch (e: Exception) {
            }

            output.contact?.let {
                val addressbookContact = it.toContact()
                // Both edit modes count as an update for contactsVm, while a new contact, with or
                // without a mail, counts as an insert.
                val update = args.edit || args.editContactWithMail
                contactsVm.update(addressbookContact, update)

                // UI work runs only while the fragment has a live activity, so a reply that
                // arrives after leaving the screen changes no views or navigation.
                if (activity != null && !requireActivity().isFinishing) {
                    MailApp.showToast(R.string.contact_saved)
                    // Only the plain edit flow replaces the shared contact, so the screen that
                    // opened it sees the saved data; the result bundle tells that screen the save
                    // succeeded.
                    if (args.edit) vm.contact = addressbookContact
                    setFragmentResult("contactResult", bundleOf("result" to "ok"))
                    findNavController().navigateUp()
                }

            } ?: run {
                // "invalid_data_input" gets its own message, and every other error, or a reply
                // without a contact, gets the generic one.
                if (output.error == "invalid_data_input") {
                    MailApp.showToast(R.string.save_contact_error)
                } else {
                    MailApp.showToast(R.string.save_contact_unknown_error)
                }
            }
        }

        // Transport failures show the generic error and close the progress dialog; the error text
        // is not used.
        val onError = { error: String ->
            MailApp.showToast(R.string.save_contact_unknown_error)
            try {
                if (progress.isShowing) progress.cancel()
            } catch (e: Exception) {
            }
        }

        // Runs in the view lifecycle scope; the add and edit choice follows the same flags as the
        // update decision in success.
        lifecycleScope.launch {
            if (!args.edit && !args.editContactWithMail) {
                MailApp.instance.addressbookRepository.addAdressbookContact(map, body, success, onError)
            } else{
                // Editing identifies the contact by the shared contact's id, which is added to the
                // fields only on this path.
                map["contactId"] = RequestBody.create("text/plain".toMediaType(), contact.mId)
                MailApp.instance.addressbookRepository.editAddressbookContact(map, body, success, onError)
            }

        }
    }

    /**
     * Replaces the file's content with a 240 by 320 PNG, whatever the original aspect ratio was.
     */
    private fun resizeImage(upload_file: File) {
        val bitmap = BitmapFactory.decodeFile(upload_file.absolutePath)
        // false turns off bilinear filtering, so the scaling is faster but coarser.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 240, 320, false)
        // The original file is overwritten inside use, which closes the stream even if compress
        // throws; both bitmaps are recycled after they are written.
        FileOutputStream(upload_file).use { stream ->
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            scaledBitmap.recycle()
            bitmap.recycle()
        }
    }

    /**
     * A null view is ignored; otherwise the soft keyboard attached to that view's window is
     * hidden.
     */
    private fun hideKeyBoardFromView(view: View?) {
        view?.let {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
