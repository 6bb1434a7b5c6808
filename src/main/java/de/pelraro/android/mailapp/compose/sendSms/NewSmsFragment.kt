/*
 * Composes and sends one SMS: the user adds receivers as bubbles, may pick a sender identification
 * in a spinner and types the text, while a live counter shows free characters, pages and price.
 * onViewCreated attaches the listeners before init fills the spinner, observes contacts for
 * suggestions and applies the navigation arguments. Every change to the text, the receivers or the
 * sender runs updateInfo, which stores sms, sms_available, credits and pages in fields that
 * sendSMS later reads for its balance check. Sending runs checkBubblesBeforeSend, then sendSMS and
 * the compose repository; after a success the account is refreshed and goBack leaves.
 */
package de.pelraro.android.mailapp.compose.sendSms

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.gson.JsonElement
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.ContactCategory
import de.pelraro.android.mailapp.addressbook.ContactDetailsFragmentArgs
import de.pelraro.android.mailapp.addressbook.ContactDetailsViewModel
import de.pelraro.android.mailapp.addressbook.ContactsViewModel
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.compose.BubbleTextView
import de.pelraro.android.mailapp.compose.ContactsAdapter
import de.pelraro.android.mailapp.databinding.FragmentNewSmsMmsBinding
import de.pelraro.android.mailapp.login.model.Me
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.Locale

class NewSmsFragment : MailDeDialogFragment<FragmentNewSmsMmsBinding>() {

    /**
     * Held in a field so the send callbacks can close it through cancelProgressDialog.
     */
    private var sProgressDialog: ProgressDialog? = null
    private lateinit var vm: NewSmsViewModel
    /**
     * Price of one page in currency units, set by updateInfo from a value in thousandths, so a
     * price of 90 becomes 0.09.
     */
    private var sms = 0.0
    /**
     * Free contingent left for the chosen kind of SMS, set by updateInfo; when it is zero, sendSMS
     * compares the cost with the balance.
     */
    private var sms_available = 0
    private var credits = 0.0
    private lateinit var args: NewSmsFragmentArgs
    /**
     * init runs for every new view, but focus and keyboard are requested only on the first one.
     */
    private var firstStart = true
    /**
     * Canceled when the user cancels the progress dialog.
     */
    private var smsRequest: Call<JsonElement>? = null
    /**
     * True while the spinner is on a sender identification; updateInfo then uses the pro limit and
     * price and grants no free contingent.
     */
    private var withProSms = false
    private val proSmsSenders: MutableList<String> = ArrayList()
    /**
     * Page count of the current text, written only by updateInfo.
     */
    var pages = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The contacts view model is taken from the activity scope, so it is shared with the other
        // screens of the activity; the SMS view model belongs to this fragment.
        contactsVm = ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java)
        vm = ViewModelProvider(this).get(NewSmsViewModel::class.java)
    }

    override fun createBinding(): FragmentNewSmsMmsBinding {
        return FragmentNewSmsMmsBinding.inflate(layoutInflater, null, false)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The listeners are attached before init, so the body and receivers that init sets from
        // the arguments already trigger updateInfo through the watchers.
        initListeners()
        init()
        (requireActivity() as MainActivity).loadAddressBook(ContactCategory.BOTH)
    }

    /**
     * The back key goes through the same discard confirmation as the cancel button.
     */
    override fun handleOnBackPressed() {
        deleteSMS()
    }

    private fun init() {
        binding.newSmsMmsReceivers.expand()
        // Keeps the price current as receiver bubbles are added or removed.
        binding.newSmsMmsReceivers.setTokenListener { updateInfo() }
        binding.vm = vm
        if (firstStart) {
            setFocusOnEmptyEditText()
            firstStart = false
        }
        // init requires a loaded account profile and its list of valid SMS numbers, and it throws
        // if either is null, while updateInfo simply returns without a profile.
        val me = MailApp.instance.accountRepository.selectedAccount.me!!
        // The sender identification numbers come first and the option without identification is
        // always appended last; the spinner, withProSms and sendSMS all rely on that last
        // position. The list is a field, so it is emptied for a view built again.
        proSmsSenders.clear()
        me.validSmsNumbers!!.forEach {
            proSmsSenders.add(it.number)
        }
        proSmsSenders.add(MailApp.get(R.string.without_sender_identification))
        updateInfo()
        val adapter = ArrayAdapter(
            requireActivity(),
            R.layout.item_bubble_spinner,
            proSmsSenders
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Once laid out, the spinner reports its first position, so when at least one sender
        // number exists, the screen starts with identification and pro pricing.
        binding.newSmsMmsSender.adapter = adapter

        // The observer is tied to the view lifecycle and builds a new suggestion adapter each time
        // the contact list changes.
        contactsVm.contacts.observe(viewLifecycleOwner) { addressbook ->
            val contacts = addressbook.allContacts
            // one bubble per mobile number, contacts deduplicated by their numbers
            val contactBubbles = contacts
                .flatMap { contact -> contact.mMobilePhones.map { number -> Pair(number.mNumber, contact) } }
                .distinctBy { it.first }
                .toMap().map {
                    ContactBubble(
                        it.value.mDisplayName,
                        it.key,
                        false,
                        false
                    )
                }
            val contactAdapter = ContactsAdapter(requireActivity(), contactBubbles)
            // Suggestions appear from the first typed character.
            binding.newSmsMmsReceivers.setThreshold(1)
            binding.newSmsMmsReceivers.setDataTypeMobile()
            binding.newSmsMmsReceivers.setAdapter(contactAdapter)
        }
        binding.smsPrice.text = MailApp.get(R.string.price, String.format(Locale.getDefault(), MailApp.get(R.string.currency_format), 0.0))

        args = NewSmsFragmentArgs.fromBundle(requireArguments())
        if (args.to != null) {
            setBubbles(binding.newSmsMmsReceivers, args.to!!.replace(",", ", "))
        }
        if (args.body != null) {
            // Setting the body fires the text watcher, so the counter and price match the
            // prefilled text.
            binding.newSmsMmsText.setText(args.body)
        }
    }

    private fun initListeners() {
        binding.cancel.setSafeOnClickListener { deleteSMS() }
        binding.creditsReloadLayout.setSafeOnClickListener {
            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                // The keyboard is hidden before the navigation, while the focused view is still
                // present.
                if (activity != null && requireActivity().currentFocus != null) {
                    val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
                }
                findNavController().navigate(R.id.nav_fragment_credit)
            }
        }
        binding.smsScrolltextAreaLayout.setSafeOnClickListener {
            binding.newSmsMmsText.requestFocus()
            // The 200 ms delay lets the focus settle before the keyboard is requested; the
            // activity check skips it if the fragment was detached meanwhile.
            binding.newSmsMmsText.postDelayed({
                if (activity != null) {
                    val keyboard = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    keyboard.showSoftInput(binding.newSmsMmsText, 0)
                }
            }, 200)
        }
        binding.newSmsMmsText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateInfo()
            }

            override fun afterTextChanged(editable: Editable) {}
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        })
        // keep the last lines visible when a new line is entered at the end of the text
        binding.newSmsMmsText.setOnKeyListener { _, keyCode, _ ->
            val textLength = binding.newSmsMmsText.text.length
            val textSelectionIndex = binding.newSmsMmsText.selectionStart
            val textLine = getLine(textLength)
            val textLineNow = getLine(textSelectionIndex)
            if (textLine != -1 && textLineNow != -1 && textLine - 1 > 0 && textLineNow >= textLine - 1 && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Posted so that the scroll runs after the pending layout pass.
                binding.scrollView.post {
                    val y = binding.newSmsMmsText.layout.getLineBottom(textLine)
                    binding.scrollView.scrollTo(0, y)
                }
            }
            false
        }
        binding.newSmsMmsReceivers.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                updateInfo()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        binding.newSmsMmsSender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // the last entry is the option without sender identification
                withProSms = binding.newSmsMmsSender.selectedItemPosition < proSmsSenders.size - 1
                // With two sender numbers the list has three entries, so positions 0 and 1 give
                // true and position 2 gives false.
                updateInfo()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        binding.send.setSafeOnClickListener {
            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                checkBubblesBeforeSend()
            }
        }
        // Opens the details of the first contact that owns the tapped number; if no contact
        // matches, the tap does nothing.
        binding.newSmsMmsReceivers.setOnBubbleClickListener {
            val item: ContactBubble = it
            val number = item.rawdata
            val contactByNumber: Contact? = contactsVm.contacts.value?.allContacts?.firstOrNull { contact -> contact.containsNumber(number!!) }

            contactByNumber?.let { contact ->
                val vm = ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java)
                vm.setContact(contact)
                val args = ContactDetailsFragmentArgs(true, true, false)
                findNavController().navigate(R.id.nav_fragment_pick_contact, args.toBundle())
            }
        }
    }

    /**
     * Focuses the receivers field while it holds no bubble, and the message text otherwise.
     */
    private fun setFocusOnEmptyEditText() {
        if (binding.newSmsMmsReceivers.data.isEmpty()) {
            binding.newSmsMmsReceivers.requestFocus()
            binding.newSmsMmsReceivers.postDelayed({
                if (activity != null) {
                    val keyboard = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    keyboard.showSoftInput(binding.newSmsMmsReceivers, 0)
                }
            }, 200)
        } else {
            binding.newSmsMmsText.requestFocus()
            binding.newSmsMmsText.postDelayed({
                if (activity != null) {
                    val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(binding.newSmsMmsText, 0)
                }
            }, 200)
        }
    }

    private fun deleteSMS() {
        if (requireActivity().currentFocus != null) {
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
        }
        // Emptiness is judged by the raw field text, so typed but unconfirmed receivers also lead
        // to the confirmation.
        val recipientEtIsEmpty = binding.newSmsMmsReceivers.text.isEmpty()
        val smsContentEtIsEmpty = binding.newSmsMmsText.text.isEmpty()
        if (smsContentEtIsEmpty && recipientEtIsEmpty) {
            goBack()
        } else {
            // Because it cannot be canceled, the dialog closes only through yes, which leaves, or
            // no, which stays.
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(MailApp.get(R.string.discard_sms_dialog_title))
                .setMessage(MailApp.get(R.string.discard_sms_dialog_message))
                .setPositiveButton(
                    MailApp.get(R.string.yes)
                ) { _, _ -> goBack() }
                .setNegativeButton(MailApp.get(R.string.no), null)
                .setCancelable(false)
                .create().show()
        }
    }

    private fun getLine(selectionIndex: Int): Int {
        val layout: Layout = binding.newSmsMmsText.layout
        // An index of -1 passes through as -1, which the key listener treats as no line.
        return if (selectionIndex != -1) layout.getLineForOffset(selectionIndex) else -1
    }

    /**
     * An empty string adds nothing; otherwise each comma-separated item becomes a bubble whose
     * name and number are both that item.
     */
    private fun setBubbles(textview: BubbleTextView, data: String) {
        if (data == "") {
            return
        }
        val receivers = data.split(",")
        for (item in receivers) {
            textview.addObject(ContactBubble(item, item, false, true))
        }
    }

    private fun updateInfo() {
        val me: Me = MailApp.instance.accountRepository.selectedAccount.me ?: return
        // The limits, contingents and prices come as strings and must parse as integers, or this
        // throws.
        val smsMaxChars = Integer.parseInt(me.sms.chars)
        val proSmsMaxChars = Integer.parseInt(me.pro.chars)
        val smsAvailable = Integer.parseInt(me.sms.avail)
        val proSmsAvailable = Integer.parseInt(me.pro.avail)
        sms = Integer.parseInt(me.sms.price) / 1000.0
        val pro = Integer.parseInt(me.pro.price) / 1000.0
        credits = me.balance!!.toDouble() / 1000.0
        // chars starts as the pro limit and is replaced by the standard limit when no
        // identification is chosen.
        var chars = proSmsMaxChars
        if (withProSms) {
            sms_available = proSmsAvailable
            sms = pro
        } else {
            sms_available = smsAvailable
            chars = smsMaxChars
        }
        // With 160 chars: 170 typed gives usedChars 10 and 150 free; 160 typed gives 0 free
        // because one full page is used; 0 typed gives 160 free.
        val textLength = binding.newSmsMmsText.text.length
        val usedChars = if (chars == 0) 0 else textLength % chars
        val freeUsedChars =
            if (chars != 0 && (textLength / chars < 1 || usedChars != 0)) chars - usedChars else 0
        // Pages start at one for an empty text and grow only after a page is overfilled: with 160
        // chars, 160 typed gives 159 / 160 + 1 = 1 page, 161 gives 2 and 321 gives 3. A limit of
        // zero yields zero pages and so a price of zero.
        pages = if (chars == 0) 0 else (textLength - 1) / chars + 1
        binding.smsNumCharsPages.text = MailApp.get(R.string.sms_char_page_counter, freeUsedChars, pages)
        val format = MailApp.get(R.string.currency_format)
        // free contingent only applies to a single receiver without sender identification
        val price = if (sms_available == 0 || withProSms || binding.newSmsMmsReceivers.data.size > 1 || textLength > smsMaxChars) {
            binding.smsAvailable.text = MailApp.get(R.string.balance, String.format(Locale.getDefault(), format, credits))
            sms * pages * binding.newSmsMmsReceivers.data.size
        } else {
            binding.smsAvailable.text = MailApp.get(R.string.sms_available, sms_available)
            0.0
        }
        binding.smsPrice.text = MailApp.get(R.string.price, String.format(Locale.getDefault(), format, price))
    }

    private fun checkBubblesBeforeSend() {
        this.activity
        // Text typed but not yet turned into a bubble is converted first, so it counts in the
        // checks and the receiver list of sendSMS.
        if (binding.newSmsMmsReceivers.hasUnfinishedTokens()) {
            binding.newSmsMmsReceivers.checkBubbles()
        }
        sendSMS()
    }

    private fun sendSMS() {

        // Each check returns after its toast, so at most one of these problems is reported per
        // tap.
        if (binding.newSmsMmsReceivers.hasDuplicateOrInvalidMobileNumbers()) {
            MailApp.showToast(R.string.invalid_receipent_number)
            return
        }

        // Uses the values of the last updateInfo run, and only checks when no contingent is left.
        if (sms_available == 0 && sms * pages * binding.newSmsMmsReceivers.data.size > credits) {
            MailApp.showToast(R.string.insufficient_balance)
            return
        }

        // The sender is sent as the spinner position, so the second number gives "1", while the
        // last entry, without identification, gives "-1".
        var sender = "-1"
        val spinnerSelection = binding.newSmsMmsSender.selectedItemPosition
        if (spinnerSelection != binding.newSmsMmsSender.adapter.count - 1) {
            sender = spinnerSelection.toString()
        }

        // The cleared numbers of the bubbles are joined with semicolons, so two bubbles x and y
        // give "x;y".
        val list = ArrayList<String>()
        for (item in binding.newSmsMmsReceivers.data) {
            list.add(item.cleareddata)
        }
        val receivers = if (list.isEmpty()) {
            ""
        } else {
            TextUtils.join(";", list)
        }
        if (receivers == "") {
            MailApp.showToast(R.string.empty_receipent)
            return
        }
        var content = ""
        val text = binding.newSmsMmsText.text.toString()
        // An empty text only shows a toast; content stays empty, so the block below sends nothing.
        if (text != "") {
            content = text
        } else {
            MailApp.showToast(R.string.missing_sms_text)
        }
        if (content != "") {
            showProgressDialog(MailApp.get(R.string.sms_send_progress))
            // Launched in the fragment's lifecycle scope, so the coroutine is canceled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                MailApp.instance.composeRepository.sendSms(
                    sender,
                    receivers,
                    content,
                    {
                        // The first callback receives the server answer; a failed answer without
                        // an error code closes the dialog with no toast.
                        if (it.ok()) {
                            val account = MailApp.instance.accountRepository.selectedAccount
                            lifecycleScope.launch {
                                // The account is refreshed before leaving, so the balance and
                                // contingent shown next include this message; the dialog closes
                                // and the screen leaves once that refresh ends, even if it fails.
                                MailApp.instance.accountRepository.updateMe(account, false)
                                cancelProgressDialog()
                                MailApp.showToast(R.string.sms_send_succes)
                                goBack()
                            }
                        } else {
                            cancelProgressDialog()
                            if (it.error != null) {
                                when (it.error) {
                                    "empty_phone_number" -> {
                                        MailApp.showToast(R.string.empty_receipent)
                                        MailApp.showToast(R.string.empty_or_invalid_sms_number)
                                        MailApp.showToast(R.string.send_error)
                                    }

                                    "no_valid_phone_number" -> {
                                        MailApp.showToast(R.string.empty_or_invalid_sms_number)
                                        MailApp.showToast(R.string.send_error)
                                    }

                                    "message_too_long" -> MailApp.showToast(R.string.message_too_long)
                                    "not_enough_money" -> MailApp.showToast(R.string.insufficient_balance)
                                    else -> MailApp.showToast(R.string.send_error)
                                }
                            }
                        }
                    },
                    {
                        // The second callback handles a send that failed without an answer,
                        // closing the dialog with a generic error.
                        cancelProgressDialog()
                        MailApp.showToast(R.string.send_error)
                    }
                )
            }
        }
    }

    private fun showProgressDialog(progressMessage: String) {
        // Any failure while building or showing the dialog is ignored, so the send goes on without
        // a dialog.
        try {
            sProgressDialog = MailApp.instance.getProgressDialog(requireActivity())
            sProgressDialog!!.setCanceledOnTouchOutside(false)
            sProgressDialog!!.setCancelable(true)
            sProgressDialog!!.setMessage("$progressMessage 0%")
            // Cancellation, for example by the back key, also cancels the stored request if one is
            // set.
            sProgressDialog!!.setOnCancelListener { smsRequest?.cancel() }
            sProgressDialog!!.show()
        } catch (ignored: Exception) {
        }
    }

    fun cancelProgressDialog() {
        try {
            sProgressDialog?.cancel()
            // Cleared so that a second call does nothing.
            sProgressDialog = null
        } catch (ignored: Exception) {
        }
    }

    fun goBack() {
        // A screen opened from a share ends its activity and removes the task, while normal use
        // shows the floating button and navigation bar again and navigates up.
        if (args.share) {
            requireActivity().finishAndRemoveTask()
        } else {
            (requireActivity() as MainActivity).hideKeyboard()
            mvm.fabVisible.set(true)
            mvm.setNavbarVisible(true)
            findNavController().navigateUp()
        }
    }
}
