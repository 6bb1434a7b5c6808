/*
 * Builds the mail composer screen used for new mails, replies, reply-all, forwards and draft
 * edits, and turns what the user enters into a send or save-draft request. onCreateView runs init,
 * which either shows a logged-out dialog or wires listeners and copies the navigation args into
 * NewMailViewModel, then fills sender, recipients, attachments and focus. Sending goes from
 * onSendClicked through checkBubblesBeforeEmailSend to sendMail, which validates recipients and
 * may run the body through the OpenPGP API. When encrypting with attachments, it then chains
 * encryptFiles, downloadOnlineFilesAndEncrypt and doEncryptFiles before request builds the
 * multipart upload. The ViewModel holds the shared state (attachments, filesToEncrypt,
 * encryptedFileMap, mailText, mode flags), and back handling can save a draft through
 * request(true).
 */
package de.pelraro.android.mailapp.compose.sendMail

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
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
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.AdressbookFragmentArgs
import de.pelraro.android.mailapp.addressbook.ContactCategory
import de.pelraro.android.mailapp.addressbook.ContactDetailsFragmentArgs
import de.pelraro.android.mailapp.addressbook.ContactDetailsViewModel
import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.api.BasicApiResponse
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.api.ProgressRequestBody
import de.pelraro.android.mailapp.app.FileHelper
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.compose.ContactsAdapter
import de.pelraro.android.mailapp.databinding.FragmentNewMailBinding
import de.pelraro.android.mailapp.databinding.ItemAttachmentBinding
import de.pelraro.android.mailapp.databinding.PopupAttachmentsBinding
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import de.pelraro.android.mailapp.mails.maildetails.PGP
import de.pelraro.android.mailapp.mails.ogury.AdManager
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.utilities.FilePickHelper
import de.pelraro.android.mailapp.utilities.FileUtils
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.openintents.openpgp.OpenPgpError
import org.openintents.openpgp.util.OpenPgpApi

/**
 * Fragment whose binding type comes from the generic Hilt base; the base also supplies contactsVm,
 * listVm, mvm, onBackPressedCallback and the suspend helpers loadPreview, downloadFile and
 * sendRequest used below.
 */
@AndroidEntryPoint
class NewMailFragment : Hilt_NewMailFragment<FragmentNewMailBinding>() {

    /**
     * Request code used when the sign-key lookup needs user interaction; onActivityResult matches
     * it to read the chosen key.
     */
    private val signingRequestKey = 43
    /**
     * Key id passed as EXTRA_SIGN_KEY_ID when signing; -1 until getSignKey or onActivityResult
     * stores a value, and getSignKey writes -1 back when the API result carries no key.
     */
    private var signKeyId: Long = -1
    /**
     * Assigned in initData, which runs only on the logged-in branch of init.
     */
    private lateinit var args: NewMailFragmentArgs
    /**
     * Created in onCreate with this fragment as owner, so it exists before any view code reads it
     * and keeps the compose state across view recreation.
     */
    lateinit var vm: NewMailViewModel

    private lateinit var spinneradapter: ArrayAdapter<String>

    /**
     * Non-null only between showProgressDialog and cancelProgressDialog; the upload progress
     * callback checks it before writing a percentage.
     */
    private var sProgressDialog: ProgressDialog? = null

    /**
     * Filled by the FilePickHelper.takePhoto callback and read in onActivityResult when the camera
     * result arrives.
     */
    private var currentPhoto: File? = null

    /**
     * Single watcher instance so enableTextWatcher can detach exactly the listener it attached
     * while the code edits the body itself.
     */
    private var textWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done here rather than in onCreateView so the ViewModel exists before init binds it to
        // the layout.
        vm = ViewModelProvider(this)[NewMailViewModel::class.java]
    }

    override fun createBinding() = FragmentNewMailBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(savedInstanceState: Bundle?) {
        init()
    }

    /**
     * The binding must be set before init because init reads its views; the address book load for
     * ContactCategory.BOTH is requested every time the view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setBinding(createBinding())

        init()

        val activity = requireActivity() as MainActivity
        activity.loadAddressBook(ContactCategory.BOTH)

        return binding.root
    }


    /**
     * Splits on login state: without a logged-in selected account the compose controls are hidden
     * and a dialog ends the task; otherwise the screen is shown and fully wired.
     */
    private fun init() {

        // True when no account is selected or the selected one is not logged in; either case
        // blocks composing.
        if (!MailApp.instance.accountRepository.hasSelectedAccount() || !MailApp.instance.accountRepository.selectedAccount.loggedIn) {
            binding.cancel.visibility = View.GONE
            binding.send.visibility = View.GONE
            binding.scrollview.visibility = View.GONE
            binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.window_background)
            )
            binding.title.setTextColor(Color.BLACK)

            // The app name is the single format argument for logged_out_message.
            val os = arrayOf<Any>(getString(R.string.app_name))
            val alertDlg = AlertDialog.Builder(requireContext())
            alertDlg.setTitle(R.string.logged_out_title)
            alertDlg.setMessage(getString(R.string.logged_out_message, *os))
            // OK removes the whole task, not just this screen, since there is no usable account to
            // compose with.
            alertDlg.setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                requireActivity().finishAndRemoveTask()
            }
            alertDlg.create().show()

        } else {
            binding.cancel.visibility = View.VISIBLE
            binding.send.visibility = View.VISIBLE
            binding.scrollview.visibility = View.VISIBLE
            binding.vm = vm
            // When the CC/BCC rows are already open from earlier ViewModel state, the scroll
            // view's layout transition is dropped so they are not animated in again.
            if (vm.isCcBccVisible) {
                binding.scrollview.layoutTransition = null
            }
            initListeners()
            initData()
        }
    }


    /**
     * Wires all click, focus, checkbox, result and back listeners, then hands the ViewModel the
     * lambdas it uses to drive the body text.
     */
    private fun initListeners() {

        binding.cancel.setSafeOnClickListener { handleOnBackPressed() }

        binding.newMailTo.setOnBubbleClickListener { showContact(it) }
        binding.newMailCc.setOnBubbleClickListener { showContact(it) }
        binding.newMailBcc.setOnBubbleClickListener { showContact(it) }

        // Tapping the From row toggles the CC/BCC section based on the flag stored in the
        // ViewModel.
        binding.newMailFromLayout.setSafeOnClickListener { showCcBcc(!vm.isCcBccVisible) }

        // Focusing the body collapses an open CC/BCC section.
        binding.newMailText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) if (vm.isCcBccVisible) showCcBcc(false) }

        // The To field collapses CC/BCC on focus, and each recipient field shows its add-contact
        // button only while it has focus.
        binding.newMailTo.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (vm.isCcBccVisible) showCcBcc(false)
            }
            binding.addContactTo.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.newMailCc.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.addContactCc.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding.newMailBcc.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.addContactBcc.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        // One listener serves both PGP checkboxes and dispatches on the view id.
        val l = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.id == R.id.cb_encrypt_content) {
                vm.isEncryptionOn = isChecked
            } else if (buttonView.id == R.id.cb_sign_content) {
                vm.isSigningOn = isChecked

                // Only a check triggers a key lookup; unchecking just clears the flag and keeps
                // the last signKeyId.
                if (isChecked) {
                    val senderMail = vm.from.get() as String
                    val intent = Intent()
                    // The sender address from the From selection is passed under "user_id" so the
                    // API can look up its signing key.
                    intent.putExtra("user_id", senderMail)
                    intent.action = OpenPgpApi.ACTION_GET_SIGN_KEY_ID
                    getSignKey(intent)
                }
            }
        }
        binding.cbEncryptContent.setOnCheckedChangeListener(l)
        binding.cbSignContent.setOnCheckedChangeListener(l)

        // Result of the contact picker; pickContactHelper, set just before navigating, chooses the
        // target field, so a result with any other value adds nothing.
        setFragmentResultListener("email_result") { _, bundle ->
            val pair = bundle["mail"] as EmailNamePair
            val c = ContactBubble(pair.name, pair.email, false, false)
            if (vm.pickContactHelper == "to") binding.newMailTo.addObject(c)
            if (vm.pickContactHelper == "cc") binding.newMailCc.addObject(c)
            if (vm.pickContactHelper == "bcc") binding.newMailBcc.addObject(c)
        }
        // One args instance is reused for all three picker buttons, so the picker opens the same
        // way for To, CC and BCC.
        val f = AdressbookFragmentArgs(false, true, true, null)
        binding.addContactTo.setSafeOnClickListener {
            vm.pickContactHelper = "to"
            findNavController().navigate(
                R.id.nav_dialog_pick_contact,
                f.toBundle()
            )
        }
        binding.addContactCc.setSafeOnClickListener {
            vm.pickContactHelper = "cc"
            findNavController().navigate(
                R.id.nav_dialog_pick_contact,
                f.toBundle()
            )
        }
        binding.addContactBcc.setSafeOnClickListener {
            vm.pickContactHelper = "bcc"
            findNavController().navigate(
                R.id.nav_dialog_pick_contact,
                f.toBundle()
            )
        }

        binding.btnAttachment.setSafeOnClickListener { showAttachmentPicker() }

        binding.send.setSafeOnClickListener {
            onSendClicked()
        }

        // Routes system back presses to handleOnBackPressed; the callback is tied to
        // viewLifecycleOwner and is also removed explicitly in goBack before leaving.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@NewMailFragment.handleOnBackPressed()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Mirrors every edit of the body into vm.mailText and marks it changed, which
        // handleOnBackPressed uses to decide whether to offer a draft save.
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                vm.mailText = s.toString()
                vm.textChanged = true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }
        // The ViewModel gets lambdas that call back into this fragment, so it can toggle the
        // watcher, replace the body and add or drop the signature without a view reference.
        vm.enableTextWatcher = {
            enableTextWatcher(it)
        }
        // Attaches the watcher right away so user typing is tracked from the start.
        vm.enableTextWatcher.invoke(true)
        vm.setText = { setText(it) }
        vm.setOrRemoveSignature = { signature, set ->
            setOrRemoveSignature(signature, set)
        }
    }

    /**
     * Order matters: args must be read before initViewModel, and setFocus runs last because it
     * inspects the recipients, subject and body that the earlier steps fill.
     */
    private fun initData() {
        args = NewMailFragmentArgs.fromBundle(requireArguments())

        initViewModel()
        // Attachments passed in the navigation args are added to the ViewModel and then drawn by
        // showAttachments.
        args.attachments?.forEach {
            vm.addAttachment(it)
        }
        showAttachments()

        showCcBcc(vm.isCcBccVisible)

        initAutoComplete()

        initSender()
        initReceivers()

        setFocus()
    }

    /**
     * Derives the compose mode from which header arrived. For example, a replyHeader with
     * replayAll false gives reply true and replyAll false, and forward and fromDraft stay false
     * unless their headers are set.
     */
    private fun initViewModel() {
        vm.draftHeader = args.draftHeader
        vm.forwardHeader = args.forwardHeader
        vm.replyHeader = args.replyHeader

        vm.reply = args.replyHeader != null && !args.replayAll
        vm.replyAll = args.replyHeader != null && args.replayAll
        vm.forward = args.forwardHeader != null
        vm.fromDraft = args.draftHeader != null

        // The header picked for inReplyTo is chosen in the order draft, then forward, then reply,
        // so a draft's own message id wins over the others.
        val theHeader = if (vm.draftHeader != null) {
            vm.draftHeader
        } else if (vm.forwardHeader != null) {
            vm.forwardHeader
        } else {
            vm.replyHeader
        }
        vm.inReplyTo = theHeader?.messageId

        // Reply folder and uid are kept only in reply or reply-all mode and are null otherwise.
        vm.inReplyToFolder = if (vm.reply || vm.replyAll) args.replyHeader?.folder else null
        vm.inReplyToFolder = if (vm.reply || vm.replyAll) args.replyHeader?.folder else null

        vm.inReplyToUniqueId = if (vm.reply || vm.replyAll) args.replyHeader?.uid else null
        vm.inReplyToUniqueId = if (vm.reply || vm.replyAll) args.replyHeader?.uid else null

        // Forward folder and uid are kept only in forward mode.
        vm.forwardedFolder = if (vm.forward) args.forwardHeader?.folder else null
        vm.forwardedFolder = if (vm.forward) args.forwardHeader?.folder else null

        vm.forwardedUniqueId = if (vm.forward) args.forwardHeader?.uid else null
        vm.forwardedUniqueId = if (vm.forward) args.forwardHeader?.uid else null

        // For a draft, its uid is stored as oldUniqueIds.
        vm.oldUniqueIds = if (vm.fromDraft) args.draftHeader?.uid else null

        // Missing subject or body becomes an empty string before it reaches the ViewModel.
        vm.initSubject(args.subject ?: "")
        vm.initText(args.body ?: "")
    }


    /**
     * Rebuilds the recipient suggestions each time the contact list changes. Each contact is
     * flattened into one (address, contact) pair per address, and distinctBy keeps the first
     * contact for a repeated address. So if two contacts share one address, the suggestion shows
     * the first contact's display name.
     */
    private fun initAutoComplete() {
        contactsVm.contacts.observe(viewLifecycleOwner) {

            val list = it.allContacts
                .flatMap { contact -> contact.mMailAddresses.map { address -> address.mMailAddress to contact } }
                .distinctBy { (mail, _) -> mail }
                .toMap()
                .map { contact ->
                    ContactBubble(
                        contact.value.mDisplayName,
                        contact.key,
                        false,
                        false
                    )
                }
            // Each field gets its own adapter over the same list; a threshold of 1 starts
            // suggestions after one typed character.
            val adapterTo = ContactsAdapter(requireActivity(), list)
            val adapterCc = ContactsAdapter(requireActivity(), list)
            val adapterBcc = ContactsAdapter(requireActivity(), list)
            binding.newMailTo.threshold = 1
            binding.newMailTo.setDataTypeEmail()
            binding.newMailCc.threshold = 1
            binding.newMailCc.setDataTypeEmail()
            binding.newMailBcc.threshold = 1
            binding.newMailBcc.setDataTypeEmail()
            binding.newMailTo.setAdapter(adapterTo)
            binding.newMailCc.setAdapter(adapterCc)
            binding.newMailBcc.setAdapter(adapterBcc)
        }
    }


    private fun initSender() {
        val draftHeader = args.draftHeader
        val originalTo =
            args.draftHeader?.originalTo
                ?: (args.forwardHeader?.originalTo
                    ?: (args.replyHeader?.originalTo ?: ""))
        val senderMail =
            args.draftHeader?.fromEmail
                ?: args.forwardHeader?.fromEmail ?: (args.replyHeader?.fromEmail
                    ?: "")
        val i = MailApp.instance.accountRepository
        // Spinner entries are the selected account's addresses; the non-null assertion throws if
        // the account's me is null.
        val senderList = i.selectedAccount.me!!.addresses

        spinneradapter = ArrayAdapter(requireActivity(), R.layout.item_bubble_spinner, senderList)
        spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.newMailFrom.adapter = spinneradapter
        val spCount = spinneradapter.count
        // Inside the loop, i is the Int index and shadows the repository variable above.
        for (i in 0 until spCount) {
            spinneradapter.getItem(i)
                ?.lowercase(Locale.getDefault())
                ?.let {
                    if (draftHeader != null) {
                        //look for from field in case we originated from a draft
                        if (!TextUtils.isEmpty(senderMail)) {
                            val lowerMail = senderMail.lowercase(Locale.getDefault())
                            if (it == lowerMail) {
                                binding.newMailFrom.setSelection(i)
                                return
                            }
                        }
                    } else {
                        //look for from field in original message if applicable
                        if (!TextUtils.isEmpty(originalTo)) {
                            val lowerOriginalTo = originalTo.lowercase(Locale.getDefault())
                            if (it == lowerOriginalTo) {
                                binding.newMailFrom.setSelection(i)
                                return
                            }
                        }
                    }
                }
        }
    }


    /**
     * Fills the recipient fields by mode. A reply header with replyFromSend copies its To, CC and
     * BCC; reply and reply-all address the sender; a draft restores its lists; a new mail takes
     * args.to. A forward starts with no recipients.
     */
    private fun initReceivers() {
        binding.newMailTo.expand()
        binding.newMailCc.expand()
        binding.newMailBcc.expand()
        val r = args.replyHeader
        // This branch is checked first, so with replyFromSend set the reply-to logic below is
        // skipped even in reply mode.
        if (r != null && args.replyFromSend) {
            r.toArray.forEach {
                binding.newMailTo.addObject(ContactBubble(it.name, it.email, false, false))
            }
            vm.getCcPairs(r, false).forEach {
                binding.newMailCc.addObject(ContactBubble(it.name, it.email, false, false))
            }

            r.bccArray.forEach {
                binding.newMailBcc.addObject(ContactBubble(it.name, it.email, false, false))
            }
        } else if (vm.reply || vm.replyAll) {
            val theHeader = args.replyHeader!!

            // A non-empty replyTo wins over the sender. Its display name falls back to the replyTo
            // address, so replyTo "a@x" with an empty replyToName gives a bubble named "a@x".
            var mail: String?
            val personal: String?
            if (theHeader.replyTo != "") {
                mail = theHeader.replyTo
                personal =
                    if (theHeader.replyToName != "") theHeader.replyToName else theHeader.replyTo
            } else {
                personal = theHeader.fromName
                mail = theHeader.fromEmail
            }

            binding.newMailTo.addObject(ContactBubble(personal, mail, false, false))

            // Reply-all also adds the pairs from vm.getCcPairs(theHeader, true) to CC and those
            // from getToPairsWithoutOwnEmail to To.
            if (vm.replyAll) {
                //cc
                vm.getCcPairs(theHeader, true).forEach {
                    binding.newMailCc.addObject(ContactBubble(it.name, it.email, false, false))
                }
                //to
                vm.getToPairsWithoutOwnEmail(theHeader).forEach {
                    binding.newMailTo.addObject(ContactBubble(it.name, it.email, false, false))
                }
            }
        } else if (vm.fromDraft) {
            //from drafts
            val draftHeader = args.draftHeader!!

            //to
            draftHeader.toArray.forEach {
                binding.newMailTo.addObject(ContactBubble(it.name, it.email, false, false))
            }
            vm.getCcPairs(draftHeader, false).forEach {
                binding.newMailCc.addObject(ContactBubble(it.name, it.email, false, false))
            }
            draftHeader.bccArray.forEach {
                binding.newMailBcc.addObject(ContactBubble(it.name, it.email, false, false))
            }
        } else if (!vm.forward) {
            args.to?.map { ContactBubble(it.name, it.email, false, false) }?.let {
                it.forEach { b ->
                    binding.newMailTo.addObject(b)
                }
            }
            return
        }
    }


    /**
     * Hides the keyboard, then leaves at once if nothing was entered; otherwise asks whether to
     * save a draft before leaving.
     */
    override fun handleOnBackPressed() {
        if (requireActivity().currentFocus != null) {
            val `in` =
                requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            requireActivity().currentFocus?.let {
                `in`.hideSoftInputFromWindow(
                    it.windowToken, 0
                )
            }
        }

        // A filled recipient or subject field, an edited body or any attachment counts as unsaved
        // content.
        var empty = true
        //any non-empty field or changed text counts as unsaved content
        if (binding.newMailTo.text.isNotEmpty()) empty = false
        if (binding.newMailCc.text.isNotEmpty()) empty = false
        if (binding.newMailBcc.text.isNotEmpty()) empty = false
        if (binding.newMailSubject.text.isNotEmpty()) empty = false
        if (vm.textChanged) empty = false
        if (vm.attachments.isNotEmpty()) empty = false

        // Three exits: a task started with the "widget_intent_newMail" action is closed; a normal
        // launch refreshes the mail list, restores the FAB and nav bar and navigates up; a share
        // launch closes the task.
        fun goBack() {
            // The callback is removed first so it cannot catch another back press while the screen
            // is being left.
            onBackPressedCallback.remove()
            //if launched by widget, close the task
            val action = requireActivity().intent.action ?: ""
            if (action == "widget_intent_newMail") {
                requireActivity().finishAndRemoveTask()
            } else if (!args.share) {
                listVm.refreshMailList()
                (requireActivity() as MainActivity).hideKeyboard()
                mvm.fabVisible.set(true)
                mvm.setNavbarVisible(true)
                findNavController().navigateUp()
            } else {
                requireActivity().finishAndRemoveTask()
            }
        }
        //do not ask when no changes have been made
        if (empty) {
            goBack()
        } else {
            // Yes runs the same checks as sending (network, then To, CC and BCC validity) and
            // saves through request(true). Cancel keeps editing, and No clears the form and
            // leaves. The dialog is not cancelable, so only these buttons close it.
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(MailApp.get(R.string.save_draft_dialog_title))
            builder.setMessage(MailApp.get(R.string.save_draft_dialog_message))
            builder.setPositiveButton(MailApp.get(R.string.yes)) { _: DialogInterface?, _: Int ->
                if (!mvm.isNetworkAvailable) {
                    MailApp.dialogHelper.showNoConnectionDialog()
                } else if (binding.newMailTo.hasDuplicatesOrInvalidMails(false)) {
                    //error to field
                    MailApp.showToast(R.string.invalid_receipent_mail_address)
                } else if (binding.newMailCc.hasDuplicatesOrInvalidMails(false)) {
                    //error cc field
                    MailApp.showToast(R.string.invalid_receipent_mail_address)
                    // A CC or BCC error opens the section and focuses the faulty field so the user
                    // can see it.
                    showCcBcc(true)
                    setFocusOnEditText(binding.newMailCc)
                } else if (binding.newMailBcc.hasDuplicatesOrInvalidMails(false)) {
                    //error bcc
                    MailApp.showToast(R.string.invalid_receipent_mail_address)
                    showCcBcc(true)
                    setFocusOnEditText(binding.newMailBcc)
                } else {
                    request(true)
                }
            }
            builder.setNeutralButton(MailApp.get(R.string.cancel)) { _: DialogInterface?, _: Int -> }
            builder.setNegativeButton(MailApp.get(R.string.no)) { _: DialogInterface?, _: Int ->
                clear()
                goBack()
            }
            builder.setCancelable(false)
            builder.create().show()
        }
    }



    /**
     * Opens the details screen for the first contact whose addresses contain the tapped bubble's
     * raw data; with no matching contact nothing happens.
     */
    private fun showContact(it: ContactBubble) {
        val rawData = it.rawdata

        val contact =
            contactsVm.contacts.value?.allContacts?.asSequence()?.firstOrNull { c ->
                c.containsEmail(
                    rawData
                )
            }

        contact?.let{
            // The contact is handed over through the activity-scoped ContactDetailsViewModel,
            // which the details screen can read after navigation.
            ViewModelProvider(requireActivity())[ContactDetailsViewModel::class.java].contact = it
            val f = ContactDetailsFragmentArgs(true, true, false)
            findNavController().navigate(R.id.nav_fragment_pick_contact, f.toBundle())
        }
    }


    /**
     * Hides the keyboard, then starts the send flow only when mvm reports a network.
     */
    private fun onSendClicked() {
        if (requireActivity().currentFocus != null) {
            val `in` =
                requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            requireActivity().currentFocus?.let {
                `in`.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
        //send email only if network available
        if (!mvm.isNetworkAvailable) {
            MailApp.dialogHelper.showNoConnectionDialog()
        } else {
            checkBubblesBeforeEmailSend()
        }
    }


    /**
     * Adds or removes the signature inside the body. The signature is tracked by a
     * SignatureSpannable span and quoted text by an OriginalTextSpannable span. The watcher is
     * detached during the edit so it does not mark the body changed, and mailText is then synced
     * by hand.
     */
    private fun setOrRemoveSignature(signature: String, set: Boolean) {

        val text = binding.newMailText.text!!
        val selectionStart = binding.newMailText.selectionStart
        val selectionEnd = binding.newMailText.selectionEnd
        val alreadySetSignature = text.getSpans(0, text.length, SignatureSpannable::class.java)
        val alreadySetOriginalText = text.getSpans(0, text.length, OriginalTextSpannable::class.java)
        vm.enableTextWatcher.invoke(false)
        // A signature is inserted only if no signature span exists. With no original text it goes
        // at the end: in a 3-char body, a 6-char signature spans 3..9. Otherwise it goes at the
        // quote's start: a quote at 10 gives span 10..16, pushing the quote back.
        if (set) {
            //insert the signature in front of the original text, or at the end
            if (alreadySetSignature.isNullOrEmpty()) {
                val sStart: Int
                val sEnd: Int
                if (alreadySetOriginalText.isEmpty()) {
                    sStart = text.length
                    sEnd = text.length + signature.length
                } else {
                    sStart = text.getSpanStart(alreadySetOriginalText[0])
                    sEnd = sStart + signature.length
                }
                val hs = SignatureSpannable(signature)
                binding.newMailText.text!!.insert(sStart, signature)
                // Exclusive bounds mean text typed right before or after the signature does not
                // become part of its span.
                binding.newMailText.text!!.setSpan(hs, sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        } else {
            // Removal needs exactly one signature span whose text still equals the given
            // signature, so a signature the user has edited stays in the body.
            if (alreadySetSignature.size == 1) {
                //remove only if the text still matches the signature
                val sStart = text.getSpanStart(alreadySetSignature[0])
                val sEnd = text.getSpanEnd(alreadySetSignature[0])
                val textSignature = text.toString().substring(sStart, sEnd)
                if (textSignature == signature) {
                    binding.newMailText.text!!.delete(sStart, sEnd)
                    text.removeSpan(alreadySetSignature[0])
                }
            }
        }
        vm.enableTextWatcher.invoke(true)

        vm.mailText = binding.newMailText.text.toString()
        // The old selection can point past the shortened text after a removal; the caret then
        // moves to the end instead.
        try {
            binding.newMailText.setSelection(selectionStart, selectionEnd)
        } catch (e: IndexOutOfBoundsException) {
            binding.newMailText.setSelection(binding.newMailText.text!!.length)
        }
    }

    /**
     * Replaces the body with text + signature + originalText and marks the parts with spans. For
     * example, with 5 chars of text, 4 of signature and 10 of original, the original span is 9..19
     * and the mail span 0..5.
     */
    private fun setText(t: NewMailViewModel.MailText) {

        binding.newMailText.setText(t.text + t.signature + t.originalText)

        if (!TextUtils.isEmpty(t.originalText)) {
            val hs = OriginalTextSpannable(t.originalText)
            val sStart = t.text.length + t.signature.length
            val sEnd = t.text.length + t.signature.length + t.originalText.length
            binding.newMailText.text!!.setSpan(hs, sStart, sEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (!TextUtils.isEmpty(t.text)) {
            val hs = MailSpannable(t.text)
            val spl = t.text.length
            // Inclusive bounds let typing at either edge of the user's text extend the
            // MailSpannable.
            binding.newMailText.text!!.setSpan(hs, 0, spl, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }


    /**
     * Attaches or detaches the single watcher instance.
     */
    private fun enableTextWatcher(b: Boolean) {
        if (b) binding.newMailText.addTextChangedListener(textWatcher)
        else binding.newMailText.removeTextChangedListener(textWatcher)
    }


    /**
     * Loads the preview in the fragment's lifecycleScope, so the work is cancelled when the
     * fragment is destroyed.
     */
    private fun requestPreview(fileId: String, imageView: ImageView) {
        lifecycleScope.launch {
            loadPreview(fileId, imageView)
        }
    }


    /**
     * Shows the bottom sheet-style dialog offering online storage, device files or the camera as
     * attachment sources.
     */
    private fun showAttachmentPicker() {
        if (requireActivity().currentFocus != null) {
            if ((requireActivity().currentFocus is EditText)) {
                // The keyboard is hidden after a 100 ms delay, and only when an EditText holds
                // focus.
                Handler(Looper.getMainLooper()).postDelayed({
                    val `in` =
                        requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    requireActivity().currentFocus?.let {
                        `in`.hideSoftInputFromWindow(it.windowToken, 0)
                    }
                }, 100)
            }
        }

        val dlg = Dialog(requireActivity())
        val binding = PopupAttachmentsBinding.inflate(LayoutInflater.from(requireContext()))
        dlg.setContentView(binding.root)
        dlg.setTitle(R.string.add_attachment)
        val window = dlg.window!!
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        // Clears FLAG_DIM_BEHIND by masking with its inverse, so the screen behind stays undimmed.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dlg.show()
        binding.btnMailAttachmentOnlineStorage.setSafeOnClickListener {
            // Each choice dismisses the dialog before starting its flow.
            dlg.dismiss()
            onPickAttachmentFromStorageClicked()
        }
        binding.btnMailAttachmentDevice.setSafeOnClickListener {
            dlg.dismiss()
            FilePickHelper.pickFile(this@NewMailFragment, ChooseFileType.ALL_FILES)
        }
        binding.btnMailAttachmentCamera.setSafeOnClickListener {
            dlg.dismiss()
            // The callback stores the photo file; it is added as an attachment only when
            // onActivityResult gets the camera result.
            FilePickHelper.takePhoto(this) {
                currentPhoto = it
            }
        }
        binding.btnCancel.setSafeOnClickListener { dlg.dismiss() }
    }


    /**
     * Opens the online storage folder picker unless the account lists "OnlineStorage" among its
     * disabled features, in which case a dialog explains this and nothing is opened.
     */
    private fun onPickAttachmentFromStorageClicked() {
        try {
            val selectedAccount = MailApp.instance.accountRepository.selectedAccount
            val me = selectedAccount.me
            if (me!=null && me.disabledFeatures.contains("OnlineStorage")){
                MailApp.dialogHelper.showDisabledFeaturesDialog(
                    "OnlineStorage",
                    findNavController()
                )
                return
            }
            // The result listener is registered before navigating, so the picked StorageFile is
            // delivered to addStorageFile.
            setFragmentResultListener("pick_storage_file_result") { _, bundle ->
                val o = bundle["storage_file"] as StorageFile
                addStorageFile(o)
            }
            val args = OnlineStoragePickFolderFragmentArgs(
                ChooseFileType.ALL_FILES,
                true,
                false,
                emptyArray()
            )
            findNavController().navigate(
                R.id.nav_dialog_storage_folders,
                args.toBundle()
            )
        } catch (_: IllegalStateException) {

        }
    }


    /**
     * Skips a storage file already attached; only online attachments are compared, using
     * StorageFile equality.
     */
    private fun addStorageFile(storageFileObject: StorageFile) {
        //don't add same storage file twice
        for (i in vm.attachments) {
            if (!i.isLocalFile && i.storageFile == storageFileObject) return
        }
        val mailAttachment = Attachment.fromStorage(storageFileObject)
        vm.addAttachment(mailAttachment)
        showAttachments()
    }


    /**
     * Scrolling is turned back on 500 ms after resuming. The PGP controls show only when the "pgp"
     * preference is true and the key app installation check passes.
     */
    override fun onResume() {
        super.onResume()
        binding.scrollview.postDelayed({ binding.scrollview.scrollEnabled = true }, 500)
        val pgp = MailApp.instance.prefs.getBoolean("pgp", false)
        if (MailApp.checkOpenKeychainInstallation() && pgp) {
            binding.llPgpContainer.visibility = View.VISIBLE
        } else {
            binding.llPgpContainer.visibility = View.GONE
        }
    }


    /**
     * Rebuilds the whole attachment list from vm.attachments on every call and updates the count
     * label.
     */
    private fun showAttachments() {
        binding.llAttachments.removeAllViews()
        binding.btnAttachmentCount.text = vm.attachments.size.toString()

        for (i in vm.attachments) {
            val child = ItemAttachmentBinding.inflate(
                LayoutInflater.from(requireContext()), binding.llAttachments, false
            )

            if (i.isLocalFile) {
                setIcons(child.storageFileIcon, i.name)
                // Local sizes use decimal units: 2,500,000 bytes become 2500 KB, which
                // getFileSizeFromKb prints as "2 MB".
                val sizeLong = (i.file.length() / 1000.0).toLong()
                child.attachmentItemSize.text = getFileSizeFromKb(sizeLong)
                // For local images, Glide loads the file itself into the icon view, replacing the
                // type icon set just before.
                if (i.isImage) Glide.with(requireContext()).load(i.file).into(child.storageFileIcon)
            } else {
                val sizeLong = i.storageFile.filesizeInKb.toLong()
                child.attachmentItemSize.text = getFileSizeFromKb(sizeLong)
                setOnlineIcon(child.storageFileIcon, i.storageFile.icon)
                // Online files show a type icon first, and when a preview is possible it is loaded
                // asynchronously into the same view.
                if (i.storageFile.previewPossible()) {
                    requestPreview(
                        fileId = i.storageFile.id,
                        imageView = child.storageFileIcon
                    )
                }
            }

            child.attachmentItemName.text = i.name

            binding.llAttachments.addView(child.root)

            child.delete.visibility = View.VISIBLE
            // Delete removes this attachment and redraws the list.
            child.delete.setSafeOnClickListener {
                vm.removeAttachment(i)
                showAttachments()
            }
        }
    }

    /**
     * Maps the icon file name the storage reports to a local drawable; any unknown name gets the
     * general icon.
     */
    private fun setOnlineIcon(imageView: ImageView, icon: String) {
        imageView.setImageDrawable(
            when (icon) {
                "xls.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.xls)
                }
                "image.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.image)
                }
                "pdf.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.pdf)
                }
                "ppt.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ppt)
                }
                "audio.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.audio)
                }
                "general.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.general)
                }
                "video.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.video)
                }
                "doc.png" -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.doc)
                }
                else -> {
                    ContextCompat.getDrawable(requireContext(), R.drawable.general)
                }
            }
        )
    }

    /**
     * Picks an icon by testing the MIME type for substrings in order, so the first match wins.
     * "text/plain" and "application/msword" give doc, "application/vnd.ms-excel" gives xls, and an
     * unknown or null type gives general.
     */
    private fun setIcons(imageView: ImageView, fileName: String) {
        val mimeType: String? = FileHelper.getMimeType(fileName)
        imageView.setImageDrawable(
            if (mimeType == null) {
                ContextCompat.getDrawable(requireContext(), R.drawable.general)
            } else {
                when {
                    mimeType.contains("image") -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.image)
                    }
                    mimeType.contains("video") -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.video)
                    }
                    mimeType.contains("pdf") -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.pdf)
                    }
                    mimeType.contains("word") || mimeType.contains("text") -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.doc)
                    }
                    mimeType.contains("excel") -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.xls)
                    }
                    mimeType.contains("powerpoint") -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.ppt)
                    }
                    mimeType.contains("audio") -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.audio)
                    }
                    else -> {
                        ContextCompat.getDrawable(requireContext(), R.drawable.general)
                    }
                }
            }
        )
    }

    /**
     * Formats a kB count with 1000-based units and strict thresholds. 1,500,000 gives "1.5 GB",
     * 1,000,000 gives "1000 MB", 2500 gives "2 MB", and 1500 gives "1500 KB" because 1500 / 1000
     * is 1, which is not above 1.
     */
    private fun getFileSizeFromKb(sizeKb: Long): String {
        val sizeGb: Double = sizeKb / 1000.0 / 1000.0
        return if (sizeGb > 1) {
            "$sizeGb GB"
        } else {
            val sizeMb = sizeKb / 1000
            if (sizeMb > 1) {
                "$sizeMb MB"
            } else {
                "$sizeKb KB"
            }
        }
    }


    /**
     * Asks the OpenPGP service synchronously for the sign key. If user interaction is needed, the
     * returned PendingIntent is started with signingRequestKey and the answer arrives in
     * onActivityResult. Any other result code stores EXTRA_SIGN_KEY_ID, or -1 when the result has
     * none.
     */
    private fun getSignKey(data: Intent) {
        val api = OpenPgpApi(requireContext(), PGP.getmServiceConnection().service)
        val result: Intent = api.executeApi(data, null, null)
        when (result.getIntExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR)) {
            OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED -> try {
                val pi: PendingIntent? = result.getParcelableExtra(OpenPgpApi.RESULT_INTENT)
                if (pi != null) {
                    startIntentSenderForResult(pi.intentSender, signingRequestKey, null, 0, 0, 0, null)
                }
            } catch (e: SendIntentException) {
                e.printStackTrace()
            }

            else -> signKeyId =
                result.getLongExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, -1)
        }
    }

    /**
     * Runs downloadFile in lifecycleScope; the callback receives the file, or null.
     */
    private fun startdownload(name: String, fileId: String, onDownloadFinished: (File?) -> Unit) {
        lifecycleScope.launch {
            downloadFile(
                fileId = fileId,
                fileName = name,
                onDownloadFinished = onDownloadFinished
            )
        }
    }


    /**
     * Shows or hides the CC and BCC rows with their dividers and stores the state in the
     * ViewModel. The From title shows the plain label when the rows are open and the combined
     * label when they are collapsed.
     */
    private fun showCcBcc(show: Boolean) {
        binding.ccLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.bccLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.ccDivider.visibility = if (show) View.VISIBLE else View.GONE
        binding.bccDivider.visibility = if (show) View.VISIBLE else View.GONE
        vm.isCcBccVisible = show
        if (vm.isCcBccVisible) {
            binding.newMailFromTitle.text = MailApp.get(R.string.from)
        } else {
            binding.newMailFromTitle.text = MailApp.get(R.string.mail_cc_bcc_from)
        }
    }


    /**
     * Every field that reports unfinished tokens gets checkBubbles before sendMail reads the
     * fields' data.
     */
    private fun checkBubblesBeforeEmailSend() {
        if (binding.newMailTo.hasUnfinishedTokens()) {
            binding.newMailTo.checkBubbles()
        }
        if (binding.newMailCc.hasUnfinishedTokens()) {
            binding.newMailCc.checkBubbles()
        }
        if (binding.newMailBcc.hasUnfinishedTokens()) {
            binding.newMailBcc.checkBubbles()
        }

        sendMail()
    }


    /**
     * Gathers raw recipients from all three fields and stops on the first error in the order To,
     * CC, BCC, then empty. Without PGP it sends directly. With PGP, the body is signed and/or
     * encrypted first, and the armored result replaces vm.mailText before the send.
     */
    private fun sendMail() {
        val receipents = mutableListOf<String>()
        binding.newMailTo.data.forEach { receipents += it.rawdata }
        binding.newMailCc.data.forEach { receipents += it.rawdata }
        binding.newMailBcc.data.forEach { receipents += it.rawdata }

        if (binding.newMailTo.hasDuplicatesOrInvalidMails(false)) {
            //error to field
            MailApp.showToast(R.string.invalid_receipent_mail_address)
            return
        } else if (binding.newMailCc.hasDuplicatesOrInvalidMails(false)) {
            //error cc field
            MailApp.showToast(R.string.invalid_receipent_mail_address)
            showCcBcc(true)
            return
        } else if (binding.newMailBcc.hasDuplicatesOrInvalidMails(false)) {
            //error bcc
            MailApp.showToast(R.string.invalid_receipent_mail_address)
            showCcBcc(true)
            return
        } else if (receipents.isEmpty()) {
            //receipents are empty
            MailApp.showToast(R.string.empty_receipent)
            return
        }
        // All recipients become the EXTRA_USER_IDS, so their keys are used for encryption.
        val arr = receipents.toTypedArray()

        if (vm.isEncryptionOn || vm.isSigningOn) {
            val mailText: String
            val modeIntent = Intent()
            mailText = binding.newMailText.text.toString()
            if (vm.isEncryptionOn && vm.isSigningOn) {
                //sign and encrypt
                modeIntent.putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, signKeyId)
                modeIntent.action = OpenPgpApi.ACTION_SIGN_AND_ENCRYPT
            } else if (vm.isEncryptionOn) {
                //only encrypt
                modeIntent.action = OpenPgpApi.ACTION_ENCRYPT
            } else if (vm.isSigningOn) {
                //only sign
                modeIntent.putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, signKeyId)
                modeIntent.action = OpenPgpApi.ACTION_SIGN
            }
            modeIntent.putExtra(OpenPgpApi.EXTRA_USER_IDS, arr)
            modeIntent.putExtra(OpenPgpApi.EXTRA_REQUEST_ASCII_ARMOR, true)

            // The body is converted with Kotlin's default UTF-8 before being streamed to the API.
            val inputStream: InputStream = ByteArrayInputStream(mailText.toByteArray())
            val os = ByteArrayOutputStream()
            val api = OpenPgpApi(requireContext(), PGP.getmServiceConnection().service)
            val result = api.executeApi(modeIntent, inputStream, os)
            when (result.getIntExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR)) {
                OpenPgpApi.RESULT_CODE_SUCCESS -> {
                    vm.mailText = os.toString()

                    // Attachments go through the file encryption chain only when encryption is on;
                    // with signing alone they are sent as they are.
                    if (vm.isEncryptionOn) {
                        //Encryption is not only applied to the email text but also to every attachment
                        if (vm.attachments.isNotEmpty()) {
                            //If there are attachments, we proceed with the encryption of the attachments and the
                            //actual sending of the emails text is performed in 'doEncryptFiles'
                            encryptFiles()
                            return
                        }
                    }
                    request(false)
                }

                // If the API needs user interaction, its PendingIntent is started with request
                // code 42 and the send stops here.
                OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED -> {
                    val pi = result.getParcelableExtra<PendingIntent>(OpenPgpApi.RESULT_INTENT)
                    try {
                        startIntentSenderForResult(pi!!.intentSender, 42, null, 0, 0, 0, null)
                    } catch (e: SendIntentException) {
                        e.printStackTrace()
                    }
                }


                // On an error the API message is shown as a toast and nothing is sent.
                OpenPgpApi.RESULT_CODE_ERROR -> {
                    val error = result.getParcelableExtra<OpenPgpError>(OpenPgpApi.RESULT_ERROR)!!
                    Toast.makeText(
                        requireContext(),
                        error.message,
                        Toast.LENGTH_LONG
                    ).show()

                }
            }

        } else {
            request(false)
        }
    }


    /**
     * Shows the progress dialog at 0%. Back can cancel it, but an outside touch cannot. Any
     * exception, such as a finished activity, just abandons the dialog.
     */
    private fun showProgressDialog(progressMessage: String) {
        try {
            sProgressDialog = MailApp.instance.getProgressDialog(requireActivity())
            sProgressDialog!!.setCanceledOnTouchOutside(false)
            sProgressDialog!!.setCancelable(true)
            sProgressDialog!!.setMessage("$progressMessage 0%")
            sProgressDialog!!.show()
        } catch (ex: Exception) {
            return
        }
    }


    /**
     * Setting the field to null also stops the upload progress callback from writing to the closed
     * dialog.
     */
    private fun cancelProgressDialog() {
        try {
            if (sProgressDialog != null) {
                sProgressDialog!!.cancel()
                sProgressDialog = null
            }
        } catch (ex: Exception) {
            return
        }
    }


    /**
     * Local attachments are copied into filesToEncrypt, and the attachment list is emptied only
     * once every file is encrypted. By the time request() runs, only their encrypted copies in
     * encryptedFileMap get uploaded, never the plain files.
     */
    private fun encryptFiles() {
        // The queue starts empty each time, so only the current attachments are encrypted.
        vm.filesToEncrypt.clear()
        val pending = vm.attachments.toMutableList()
        // The for loop runs on the same list iterator, so remove() drops the current element
        // safely. For example, [local A, online B, local C] leaves filesToEncrypt [A, C] and
        // pending [B].
        pending.listIterator().run {
            for (i in this) {
                if (i.isLocalFile) {
                    vm.filesToEncrypt.add(i.file)
                    remove()
                }
            }
        }
        downloadOnlineFilesAndEncrypt(pending.iterator())
    }


    /**
     * Downloads the online attachments one at a time: each callback removes the item and recurses,
     * and the last step hands over to doEncryptFiles, or sends at once when nothing is left to
     * encrypt. A download that returns null or a missing file is dropped, and its item is still
     * removed from the iterator.
     */
    private fun downloadOnlineFilesAndEncrypt(iter: MutableIterator<Attachment>) {
        // Downloads run one after another: the next download starts only from the previous
        // callback.
        if (iter.hasNext()) {
            val toDownload = iter.next()
            startdownload(toDownload.storageFile.filename, toDownload.storageFile.id){
                if (it != null && it.exists()){
                    vm.filesToEncrypt.add(it)
                }
                iter.remove()
                downloadOnlineFilesAndEncrypt(iter)
            }
        } else if (vm.filesToEncrypt.isEmpty()) {
            vm.attachments.clear()
            request(false)
        } else{
            doEncryptFiles()
        }
    }


    /**
     * Encrypts the head of filesToEncrypt and recurses on success. Callers reach it only with a
     * non-empty queue. For example, [a.pdf, b.png] stores "a.pdf", drops it, then processes b.png;
     * after that, attachments are cleared and request(false) sends.
     */
    private fun doEncryptFiles() {
        val r = mutableListOf<String>()
        binding.newMailTo.data.forEach { r += it.rawdata }
        binding.newMailCc.data.forEach { r += it.rawdata }
        binding.newMailBcc.data.forEach { r += it.rawdata }
        val arr = r.toTypedArray()

        val file = vm.filesToEncrypt[0]
        try {
            val fileBytes = FileHelper.getBytesFromFile(file)

            val modeIntent = Intent()
            if (vm.isEncryptionOn && vm.isSigningOn) {
                //sign and encrypt
                modeIntent.putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, signKeyId)
                modeIntent.action = OpenPgpApi.ACTION_SIGN_AND_ENCRYPT
            } else if (vm.isEncryptionOn) {
                //only encrypt
                modeIntent.action = OpenPgpApi.ACTION_ENCRYPT
            } else {
                //only sign
                modeIntent.putExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, signKeyId)
                modeIntent.action = OpenPgpApi.ACTION_SIGN
            }
            // The original file name is passed to the API along with the same recipient key list
            // used for the body.
            modeIntent.putExtra(OpenPgpApi.EXTRA_ORIGINAL_FILENAME, file.name)
            modeIntent.putExtra(OpenPgpApi.EXTRA_USER_IDS, arr)
            modeIntent.putExtra(OpenPgpApi.EXTRA_REQUEST_ASCII_ARMOR, true)

            val inputStream: InputStream = ByteArrayInputStream(fileBytes)
            val os = ByteArrayOutputStream()
            val api = OpenPgpApi(requireContext(), PGP.getmServiceConnection().service)
            val result = api.executeApi(modeIntent, inputStream, os)
            when (result.getIntExtra(OpenPgpApi.RESULT_CODE, OpenPgpApi.RESULT_CODE_ERROR)) {
                OpenPgpApi.RESULT_CODE_SUCCESS -> {
                    // The armored bytes are keyed by file name; request later uploads them as
                    // "<name>.gpg".
                    vm.encryptedFileMap[file.name] = os.toByteArray()
                    vm.filesToEncrypt.removeAt(0)
                    if (vm.filesToEncrypt.isEmpty()){
                        //All files are encrypted and the actual sending can proceed
                        vm.attachments.clear()
                        request(false)
                    } else{
                        //Not all files are encrypted yet, we call the encryption method again for further files
                        doEncryptFiles()
                    }
                }

                // An error or interaction result ends the chain with the remaining queue and
                // attachments untouched.
                OpenPgpApi.RESULT_CODE_ERROR -> {
                    val error = result.getParcelableExtra<OpenPgpError>(OpenPgpApi.RESULT_ERROR)!!
                    Toast.makeText(
                        requireContext(),
                        error.message,
                        Toast.LENGTH_LONG
                    ).show()

                }

                OpenPgpApi.RESULT_CODE_USER_INTERACTION_REQUIRED -> {
                    val pi = result.getParcelableExtra<PendingIntent>(OpenPgpApi.RESULT_INTENT)
                    try {
                        startIntentSenderForResult(pi!!.intentSender, 42, null, 0, 0, 0, null)
                    } catch (e: SendIntentException) {
                        MyLog.e("SendIntentException $e")
                    }
                }
            }
        } catch (e: IOException) {
            MailApp.showToast(R.string.mail_send_crypt_file_error)
            cancelProgressDialog()
        }
    }


    /**
     * Request codes: signingRequestKey is the sign-key choice, REQUEST_IMAGE_CAPTURE is the camera photo stored in
     * currentPhoto, and any other result with data is treated as picked files.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled. A sign-key answer that is missing or equal to 0
        // unchecks the sign box, whose listener then turns signing off without a new lookup.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == signingRequestKey) {
                if (data!!.hasExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID)) {
                    signKeyId = data.getLongExtra(OpenPgpApi.EXTRA_SIGN_KEY_ID, 0)
                    if (signKeyId == 0L) {
                        binding.cbSignContent.isChecked = false
                    }
                } else {
                    binding.cbSignContent.isChecked = false
                }
            } else if (requestCode == FilePickHelper.REQUEST_IMAGE_CAPTURE) {
                // The camera branch attaches the file kept in currentPhoto.
                val a = Attachment.fromLocalFile(currentPhoto)
                vm.addAttachment(a)
                showAttachments()
            } else if (data != null) {
                addFile(data)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("Deprecation")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty()) {
            val permissionResult = grantResults[0]
        }
    }
    
    /**
     * A multi-select result carries its URIs in clipData; otherwise the single URI in data is
     * used.
     */
    private fun addFile(data: Intent) {
        val clipData = data.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { addFile(it) }
            }

        } else if (data.data != null) {
            data.data?.let { addFile(it)}
        }
    }

    /**
     * Copies the picked content into the app's external files directory under its display name and
     * attaches the copy. If that directory is unavailable nothing happens; any exception shows an
     * error toast.
     */
    private fun addFile(uri: Uri) {
        try {
            val f = FileUtils.getFileName(uri)
            val externalFilesDir = requireActivity().getExternalFilesDir(null)
            if (externalFilesDir != null) {
                val tempFile = File(externalFilesDir.toString() + "/" + f)
                // A name such as "../x" resolves outside the folder and is rejected with an
                // IOException, which ends in the error toast.
                if (!isInsideFolder(externalFilesDir, tempFile)) {
                    throw IOException("File name outside of target folder: $f")
                }
                FileUtils.copyFileStream(tempFile, uri, requireContext())

                val a = Attachment.fromLocalFile(tempFile)
                vm.addAttachment(a)
                showAttachments()
            }
        } catch (e: Exception) {
            MailApp.showToast(R.string.pick_file_open_error)
            e.printStackTrace()
        }
    }


    /**
     * Canonical paths resolve ".." and symlinks. The appended separator keeps "/files2/a" from
     * counting as inside "/files", and the folder itself does not count as inside either.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val folderPath = folder.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(folderPath + File.separator)
    }


    /**
     * Builds one multipart part per local attachment and per encrypted file, with a shared
     * progress total, then launches sendRequest for the selected account in lifecycleScope.
     */
    private fun request(saveAsDraft: Boolean) {

        val progressMessage =
            MailApp.get(if (saveAsDraft) R.string.mail_save_draft_progress else R.string.mail_send_progress)

        showProgressDialog(progressMessage)

        // A lazy sequence, so the filter runs again on each of the two uses below.
        val localAttachments = vm.attachments.asSequence().filter { it.isLocalFile }
        var totalBytes = 0L
        localAttachments.forEach {
            totalBytes += it.file.length()
        }

        var totalEncryptedLength = 0
        vm.encryptedFileMap.values.forEach {
            totalEncryptedLength += it.size
        }
        // The total counts plain local bytes plus encrypted bytes; it is the denominator for every
        // progress body.
        totalBytes = totalBytes + totalEncryptedLength

        val filesToBeUploaded = mutableListOf<Pair<String, ByteArray>>()
        localAttachments.forEach {
            // Every file is read fully into memory before upload.
            filesToBeUploaded.add(Pair(it.name, it.file.readBytes()))
        }

        vm.encryptedFileMap.forEach {
            val fileName = "${it.key}.gpg"
            filesToBeUploaded.add(Pair(fileName, it.value))
        }
        // Despite its name, this counts percentage points of finished files: with files of 300 and
        // 700 bytes out of 1000, finishing the first adds 30, and the second file's progress is
        // then added on top of 30.
        var uploadedBytes = 0

        val account = MailApp.instance.accountRepository.selectedAccount

        val multipartBodies = filesToBeUploaded.map {
            val fileBody = it.second
            val fileName = it.first

            val requestBodyData = ProgressRequestBody(
                FileHelper.getMediaType(fileName),
                fileBody,
                fileBody.size.toLong(),
                totalBytes,
                { percentForThisFile ->
                    val actualProgress = percentForThisFile.toInt() + uploadedBytes
                    MyLog.e("Mail Send Progress: $uploadedBytes $percentForThisFile $actualProgress")
                    if (sProgressDialog != null && activity != null && !requireActivity().isFinishing) {
                        // The dialog message is posted to the UI thread, and only while the dialog
                        // and activity are still alive.
                        requireActivity().runOnUiThread {
                            sProgressDialog!!.setMessage("$progressMessage $actualProgress%")
                        }
                    }
                },
                { finishedUpload ->
                    uploadedBytes += ((finishedUpload / totalBytes.toDouble()) * 100).toInt()
                    MyLog.e("Mail Send File Finished Progress: $uploadedBytes")
                }
            )
            Pair(fileName, requestBodyData)
        }
        val multiBodyList = mutableListOf<MultipartBody.Part>()
        for (i in multipartBodies) {
            // Every file goes in the same "attachments[]" form field with its own file name.
            val multieBody = MultipartBody.Part.createFormData("attachments[]", i.first, i.second)
            multiBodyList.add(multieBody)
        }

        lifecycleScope.launch {
            sendRequest(saveAsDraft, account, multiBodyList)
        }
    }

    /**
     * Handles the server answer on the UI thread. An error whose description is not one of the two
     * known strings closes the dialog without a toast. On success, the form is cleared and the
     * screen is left through deleteDraft or handleOnBackPressed, which now finds the form empty.
     * Null or other failures show the raw result.
     */
    internal fun onMailRequestResult(saveDraft: Boolean, output: BasicApiResponse?) {
        if (activity != null && !requireActivity().isFinishing) {
            requireActivity().runOnUiThread {
                cancelProgressDialog()
                if (output?.error!=null){
                    val error = output.error_description
                    if (error == "One or more files were not found"){
                        MailApp.showToast(R.string.mail_send_attachment_not_found)
                    } else if (error == "attachment_too_big"){
                        MailApp.showToast(R.string.mail_send_attachment_too_big)
                    }
                } else if (output!=null && output.ok()) {
                    val id = if (saveDraft) R.string.mail_save_draft_success else R.string.mail_send_success
                    MailApp.showToast(id)

                    clear()

                    // Only a real send, not a draft save, allows the interstitial to be shown.
                    if (!saveDraft) AdManager.mayShowInterstitial = true

                    if (vm.fromDraft) {
                        deleteDraft()
                    } else {
                        handleOnBackPressed()
                    }

                } else {
                    val applicationContext = MailApp.instance.applicationContext
                    if (output == null) {
                        val m = "sendMail result == null"
                        Toast.makeText(applicationContext, m, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(
                            applicationContext, output.toString(), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }


    /**
     * Resets what handleOnBackPressed checks; the body text stays, but textChanged false makes it
     * count as empty.
     */
    private fun clear() {
        binding.newMailTo.text.clear()
        binding.newMailCc.text.clear()
        binding.newMailBcc.text.clear()
        binding.newMailSubject.text.clear()
        vm.textChanged = false
        vm.attachments.clear()
        vm.checkAttachments()
    }

    /**
     * Closes the dialog and shows the unknown-error message matching the draft or send action.
     */
    internal fun onMailRequestFailed(saveDraft: Boolean) {
        if (activity != null && !requireActivity().isFinishing) {
            requireActivity().runOnUiThread {
                cancelProgressDialog()
                MailApp.showToast(if (saveDraft) R.string.mail_save_unknown_error else R.string.mail_send_unknown_error)
            }
        }
    }


    /**
     * After an edited draft is sent or saved, the old draft is deleted and the screen is left from
     * the deletion callback.
     */
    private fun deleteDraft() {
        val draftHeader = args.draftHeader
        if (draftHeader != null) {
            listVm.selectedGlobalIds.add(draftHeader.globalUid)
            listVm.deleteSelectedMails(setOf(draftHeader.globalUid), draftHeader.folder){
                handleOnBackPressed()
            }
        }
    }


    /**
     * Focuses the first empty field among To, subject and body; when all are filled, focus is left
     * as it is.
     */
    private fun setFocus() {
        if (binding.newMailTo.data.isEmpty()) {
            setFocusOnEditText(binding.newMailTo)
        } else if (vm.subject.get().isNullOrEmpty()) {
            setFocusOnEditText(binding.newMailSubject)
        } else if (vm.mailText.isEmpty()) {
            setFocusOnEditText(binding.newMailText)
        }
    }

    private fun setFocusOnEditText(editText: EditText) {
        editText.requestFocus()

        // The keyboard is requested after 200 ms, and only if the fragment is still attached by
        // then.
        editText.postDelayed({
            if (activity != null) {
                val mgr =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                mgr.showSoftInput(editText, 0)
            }
        }, 200L)
    }
}
