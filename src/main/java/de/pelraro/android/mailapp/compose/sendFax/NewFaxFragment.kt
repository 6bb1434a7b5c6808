/*
 * Runs the screen for composing and sending a fax. Receivers are entered as bubbles in a
 * BubbleTextView, with suggestions built from the fax numbers in the address book. The user can
 * add body text and one attachment from the device, the camera or online storage. Fragment
 * arguments can preset the receivers, body, a local file or a storage file. NewFaxViewModel holds
 * the attachment state (file, uploadFile, onlineStorageFile, onlineStorageFileId) and the price
 * figures, and part of that state is also kept in the saved-state bundle. Edits to the receivers
 * or the text call updateInfo to reprice, and sendFax validates the input before launching
 * sendFaxCoroutine behind a progress dialog.
 */
package de.pelraro.android.mailapp.compose.sendFax

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.MainActivity
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.ContactCategory
import de.pelraro.android.mailapp.addressbook.ContactDetailsFragmentArgs
import de.pelraro.android.mailapp.addressbook.ContactDetailsViewModel
import de.pelraro.android.mailapp.addressbook.model.Contact
import de.pelraro.android.mailapp.addressbook.model.ContactBubble
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeDialogFragment
import de.pelraro.android.mailapp.compose.BubbleTextView
import de.pelraro.android.mailapp.compose.ContactsAdapter
import de.pelraro.android.mailapp.databinding.FragmentNewFaxBinding
import de.pelraro.android.mailapp.databinding.PopupAttachmentsBinding
import de.pelraro.android.mailapp.storage.filelist.StorageFile
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.utilities.BitmapWorkerTask
import de.pelraro.android.mailapp.utilities.FilePickHelper
import de.pelraro.android.mailapp.utilities.FileUtils
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.File
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.launch

/**
 * You can start the fragment with three options:
 * 1. As a share fragment with parameters to, fileName and body
 * 2. As a storageShare fragment with parameter storageFile
 * 3. As a regular fragment without any parameters
 */
class NewFaxFragment : MailDeDialogFragment<FragmentNewFaxBinding>() {

    /**
     * Assigned in initData. goBack reads args.share, so goBack must not run before init has
     * finished.
     */
    private lateinit var args: NewFaxFragmentArgs
    lateinit var vm: NewFaxViewModel
    /**
     * A single reference is shared by the send dialog and the download dialog. Showing one
     * replaces the reference, and cancelProgressDialog closes whichever dialog is current.
     */
    var sProgressDialog: ProgressDialog? = null


    override fun createBinding(): FragmentNewFaxBinding = FragmentNewFaxBinding.inflate(layoutInflater, null, false)


    /**
     * The order matters. The view model must exist before init binds it, and initData sets vm.file
     * from the arguments. The saved-state block then runs last, so restored values override the
     * argument values.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        vm = ViewModelProvider(this)[NewFaxViewModel::class.java]

        init()

        savedInstanceState?.let { state ->
            state.getString(PARAM_FILEPATH)?.let { vm.file = File(it) }
            // The current view model value is the default, so a bundle without the key leaves the
            // flag unchanged.
            vm.uploadFile = state.getBoolean("uploadFile", vm.uploadFile)
            vm.onlineStorageFile = state.getBoolean("onlineStorageFile", vm.onlineStorageFile)
            showPreviewImage()
            updateInfo()
        }

        // load the address book for the receiver suggestions
        (requireActivity() as MainActivity).loadAddressBook(ContactCategory.BOTH)
    }

    override fun handleOnBackPressed() {
        deleteFax()
    }

    private fun init() {
        binding.cancel.setSafeOnClickListener { deleteFax() }

        binding.vm = vm
        binding.newFaxReceivers.threshold = 1
        binding.newFaxReceivers.requestFocus()
        binding.newFaxReceivers.setDataTypeFax()

        initActions()
        initData()

        // firstStart lives in the view model, so the focus and keyboard logic runs only when the
        // view model is first created, not after recreation.
        if (vm.firstStart) {
            setFocusOnEmptyEditText()
            vm.firstStart = false
        }
    }

    /**
     * Focuses the receiver field when it has no bubbles, otherwise the body. The keyboard request
     * waits 200 ms so the focus change can settle. The activity check skips it if the fragment has
     * detached in the meantime.
     */
    private fun setFocusOnEmptyEditText() {
        if (binding.newFaxReceivers.data.isEmpty()) {
            binding.newFaxReceivers.requestFocus()

            binding.newFaxReceivers.postDelayed({
                if (activity != null) {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.newFaxReceivers, 0)
                }
            }, 200)
        } else {
            binding.newFaxText.requestFocus()

            binding.newFaxText.postDelayed({
                if (activity != null) {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.newFaxText, 0)
                }
            }, 200)
        }
    }

    /**
     * Hides the keyboard, then decides whether discarding needs confirmation. Receiver text, body
     * text and a local file all count as input.
     */
    private fun deleteFax() {
        if (requireActivity().currentFocus != null) {
            val inputMethodManager = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
        }

        // if there is no input go back directly
        var goBackDirectly = binding.newFaxReceivers.text.isEmpty()
        if (binding.newFaxText.text!!.isNotEmpty()) {
            goBackDirectly = false
        }
        // an attached file counts as input too
        if (vm.file != null) {
            goBackDirectly = false
        }

        // An online storage attachment forces the dialog too. For example, with only a storage
        // file picked, goBackDirectly stays true but onlineStorageFileId is set, so the user is
        // still asked.
        if (vm.onlineStorageFileId != null || !goBackDirectly) {
            val alertDialogBuilder = AlertDialog.Builder(activity)
            alertDialogBuilder.setTitle(MailApp.get(R.string.discard_fax_title))
            alertDialogBuilder.setMessage(MailApp.get(R.string.discard_fax_message))
            alertDialogBuilder.setPositiveButton(MailApp.get(R.string.yes)) { _, _ -> goBack() }
            alertDialogBuilder.setNegativeButton(MailApp.get(R.string.no), null)
            // The dialog cannot be dismissed by tapping outside, so the user must choose yes or
            // no.
            alertDialogBuilder.setCancelable(false)

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        } else {
            goBack()
        }
    }

    /**
     * Only the local file path and the two mode flags are written. They are read back in
     * onViewCreated under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (vm.file != null)
            outState.putString(PARAM_FILEPATH, vm.file!!.absolutePath)

        outState.putBoolean("uploadFile", vm.uploadFile)
        outState.putBoolean("onlineStorageFile", vm.onlineStorageFile)
    }

    private fun initActions() {
        // Sending checks connectivity first, so no validation or pricing runs while offline.
        binding.send.setSafeOnClickListener {
            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                checkBubblesBeforeSend()
            }
        }

        // Finds the first contact whose fax numbers contain the bubble's raw data. If no contact
        // matches, the tap does nothing.
        binding.newFaxReceivers.setOnBubbleClickListener {
            val contact: Contact? = (contactsVm.contacts.value?.allContacts ?: listOf()).firstOrNull { c -> c.containsFax(it.rawdata) }

            contact?.let {
                // The contact goes into the activity-scoped ContactDetailsViewModel, so the
                // destination screen can read it after navigation.
                ViewModelProvider(requireActivity()).get(ContactDetailsViewModel::class.java).setContact(it)

                findNavController().navigate(
                    R.id.nav_fragment_pick_contact,
                    ContactDetailsFragmentArgs(true, true, false).toBundle()
                )
            }
        }

        binding.newFaxReceivers.setTokenListener { updateInfo() }
        binding.creditsReloadLayout.setSafeOnClickListener {
            if (!mvm.isNetworkAvailable()) {
                MailApp.dialogHelper.showNoConnectionDialog()
            } else {
                // hide the keyboard before we navigate
                if (activity != null && requireActivity().currentFocus != null) {
                    val inputMethodManager = (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
                }

                // The keyboard is hidden first so it does not stay open over the credit screen.
                findNavController().navigate(R.id.nav_fragment_credit)
            }
        }
        // Tapping anywhere in the scroll area focuses the body field. The 200 ms delay before
        // showing the keyboard matches setFocusOnEmptyEditText.
        binding.faxScrolltextAreaLayout.setSafeOnClickListener {
            binding.newFaxText.requestFocus()

            binding.newFaxText.postDelayed({
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.newFaxText, 0)
            }, 200)
        }


        binding.newFaxText.addTextChangedListener(object : TextWatcher {
            // dont need these methods
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            // calculate the price when adding text to the fax
            override fun afterTextChanged(editable: Editable) {
                // The price depends on whether the body is empty, so every edit reprices. For
                // example, typing the first character adds one file per receiver.
                updateInfo()
            }
        })


        binding.btnAttachment.setSafeOnClickListener {
            showAttachmentPicker()
        }

    }

    private fun initData() {
        args = NewFaxFragmentArgs.fromBundle(requireArguments())

        // expand the receivers so the fax numbers can easily be seen
        binding.newFaxReceivers.expand()
        binding.newFaxReceivers.setTokenListener { updateInfo() }
        // Each contact is expanded into (number, contact) pairs. distinctBy keeps the first pair
        // for each number, so when two contacts share a fax number, one suggestion appears under
        // the first contact's name.
        contactsVm.contacts.observe(viewLifecycleOwner) { addressbook ->
            val bubbles: List<ContactBubble> = addressbook.allContacts.map { c -> c.mFaxes.map { Pair(it.mNumber, c) } }.flatten()
                .distinctBy { it.first }
                .map { (number, c) -> ContactBubble(c.mDisplayName, number, true, false) }

            // The adapter is rebuilt on every emission of the address book.
            binding.newFaxReceivers.setAdapter(ContactsAdapter(requireActivity(), bubbles))
        }

        // set values passed in the arguments
        setBubbles(binding.newFaxReceivers, (args.to ?: "".replace(",", ", ")))
        if (args.body != null) binding.newFaxText.setText(args.body)
        // A storage file argument switches the attachment to online storage mode and starts
        // loading its preview.
        if (args.sendStorageFile != null) downloadPreviewImage(args.sendStorageFile!!)
        // The selected account must have its me data loaded here. The sender field stays empty
        // when the fax number is empty or is the literal text "null".
        val faxNumber = MailApp.instance.accountRepository.selectedAccount.me!!.faxNumber
        if (!TextUtils.isEmpty(faxNumber) && faxNumber != "null") binding.newFaxSender.setText(faxNumber) else binding.newFaxSender.setText("")
        // A fileName argument becomes the local attachment and marks it for upload. With no
        // fileName, vm.file is set to null.
        vm.file = if (args.fileName == null) null else File(args.fileName!!)
        if (vm.file != null) {
            vm.uploadFile = true
            showPreviewImage()
        }
        // The price label starts at 0.00, and updateInfo below replaces it once account data is
        // available.
        binding.faxPrice.text = MailApp.get(
            R.string.price,
            String.format(
                Locale.getDefault(), MailApp.get(
                    R.string.currency_format
                ), 0.00
            )
        )
        // Recomputes the price and the availability label from the account data.
        updateInfo()
    }

    /**
     * Hides the keyboard after 100 ms when a text field has focus, then shows the attachment menu
     * as a transparent dialog pinned to the bottom.
     */
    private fun showAttachmentPicker() {
        // hide the keyboard if an input field has the focus
        if (requireActivity().currentFocus is EditText) {
            Handler(Looper.getMainLooper()).postDelayed({
                val inputMethodManager =
                    (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                if(requireActivity().currentFocus != null){
                    inputMethodManager.hideSoftInputFromWindow((requireActivity().currentFocus)!!.windowToken, 0)
                }
            }, 100)
        }
        val inflater = LayoutInflater.from(requireContext())
        val popupBinding = PopupAttachmentsBinding.inflate(inflater, null, false)

        val builder = AlertDialog.Builder(activity)
        builder.setView(popupBinding.root)
        val dialog: AlertDialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window?.attributes?.let {
            it.gravity = Gravity.BOTTOM
            dialog.window?.attributes = it
        }

        // Make minus attachment button visible if there is an attachment
        popupBinding.btnRemoveAttachment.visibility = when {
            vm.file != null -> View.VISIBLE
            vm.onlineStorageFileId != null -> View.VISIBLE
            else -> View.GONE
        }
        // Make divider visible if there is an attachment
        popupBinding.deleteAttachmentDivider.visibility = when {
            vm.file != null -> View.VISIBLE
            vm.onlineStorageFileId != null -> View.VISIBLE
            else -> View.GONE
        }
        // Clears both the local and the storage attachment state and hides the preview area,
        // leaving no attachment mode set.
        popupBinding.btnRemoveAttachment.setSafeOnClickListener {
            vm.file = null
            vm.onlineStorageFileId = null
            binding.faxImageLayout.visibility = View.GONE
            binding.newFaxImage.setImageBitmap(null)
            binding.faxPdfFileName.text = ""
            vm.uploadFile = false
            vm.onlineStorageFile = false
        }

        popupBinding.btnMailAttachmentOnlineStorage.setSafeOnClickListener {
            dialog.dismiss()
            // Navigation calls throw IllegalStateException when the fragment has no NavController
            // or is no longer attached. Such taps are ignored.
            try {
                // A disabled OnlineStorage feature shows an explanation dialog instead of the
                // folder picker.
                if (MailApp.instance.accountRepository.selectedAccount.me != null && MailApp.instance.accountRepository.selectedAccount.me!!.disabledFeatures.contains("OnlineStorage")) {
                    MailApp.dialogHelper.showDisabledFeaturesDialog(
                        "OnlineStorage",
                        findNavController()
                    )
                } else {
                    // The listener is registered before navigating, so the StorageFile chosen in
                    // the picker arrives under this key. Its id is stored and its preview
                    // downloaded.
                    setFragmentResultListener("pick_storage_file_result") { _, bundle ->
                        val file = bundle.get("storage_file") as StorageFile
                        vm.onlineStorageFileId = file.id
                        downloadPreviewFile(file.folder, file.filename, vm.onlineStorageFileId!!)
                    }

                    findNavController().navigate(
                        R.id.nav_dialog_storage_folders,
                        OnlineStoragePickFolderFragmentArgs(ChooseFileType.IMAGE_ONLY, true, false, arrayOf()).toBundle()
                    )
                }
            } catch (_: IllegalStateException) {
            }
        }

        popupBinding.btnMailAttachmentDevice.setSafeOnClickListener {
            dialog.dismiss()
            // The picked file arrives later in onActivityResult.
            FilePickHelper.pickFile(this, ChooseFileType.PDF_OR_IMAGE)
        }

        popupBinding.btnMailAttachmentCamera.setSafeOnClickListener {
            dialog.dismiss()
            // The callback stores the photo file before the result arrives. The camera branch of
            // onActivityResult then validates that same vm.file.
            FilePickHelper.takePhoto(this) {
                vm.file = it
            }
        }

        popupBinding.btnCancel.setSafeOnClickListener {
            dialog.dismiss()
        }
        dialog.show()


    }

    /**
     * Splits on commas and uses each part as both the label and the data of a bubble. For example,
     * "123,456" gives two bubbles, and an empty string gives none.
     */
    private fun setBubbles(textview: BubbleTextView, text: String) {
        if (text == "") return
        for (part in text.split(",")) {
            textview.addObject(ContactBubble(part, part, true, false))
        }
    }

    /**
     * Returns early without account data. With free faxes left (faxAvail not 0) the price is 0 and
     * the remaining count is shown. Otherwise the price is computed per receiver and per file, and
     * the balance is shown. Duplicate or invalid numbers replace the price with "-".
     */
    private fun updateInfo() {
        val me = MailApp.instance.accountRepository.selectedAccount.me ?: return
        vm.faxAvail = me.fax.avail.toInt()
        // Account prices and balance are divided by 1000. Example: price 90 and priceInt 250 give
        // 0.09 and 0.25. With 2 inland receivers, 1 overseas receiver, body text and an
        // attachment, the files count is 2 and the price is 2*0.09*2 + 1*0.25*2 = 0.86.
        val costForInland = me.fax.price.toDouble() / 1000.0
        val costForOverseas = me.fax.priceInt.toDouble() / 1000.0
        vm.balance = me.balance!!.toDouble() / 1000.0

        if (!binding.newFaxReceivers.hasDuplicateOrInvalidFaxNumbers()) {
            if (vm.faxAvail == 0) {
                var inlandReceiver = 0
                var overseasReceiver = 0

                // Counts from 0 to 2: one for non-empty body text, one for a local or storage
                // attachment. With neither, the price is 0.
                val numberOfFilesToSend = (if (binding.newFaxText.text!!.isNotEmpty()) 1 else 0) +
                        (if (vm.uploadFile || vm.onlineStorageFile) 1 else 0)

                // Calculate the costs with different prices for different fax numbers
                if (binding.newFaxReceivers.data.isNotEmpty()) {
                    for (bubble in binding.newFaxReceivers.data) {
                        if (isInternationalFaxNumber(bubble.cleareddata!!)) overseasReceiver += 1 else inlandReceiver += 1
                    }
                }

                vm.price = (inlandReceiver * costForInland * numberOfFilesToSend) +
                        (overseasReceiver * costForOverseas * numberOfFilesToSend)
                binding.faxAvailable.text = MailApp.get(
                    R.string.balance, String.format(
                        MailApp.get(
                            R.string.currency_format
                        ), vm.balance
                    )
                )
            } else {
                vm.price = 0.0
                binding.faxAvailable.text = MailApp.get(R.string.fax_available, vm.faxAvail)
            }
            binding.faxPrice.text = MailApp.get(
                R.string.price, String.format(
                    Locale.getDefault(),
                    MailApp.get(R.string.currency_format),
                    vm.price
                )
            )
        } else {
            binding.faxPrice.text = "-"
        }
    }

    /**
     * Returns false only for numbers starting with "0049" that start with neither "004918" nor
     * "0049700". For example, "00493012345" gives false, while "0049180..." and "0033..." give
     * true, as does any number without the "0049" prefix.
     */
    private fun isInternationalFaxNumber(number: String): Boolean {
        if (!number.startsWith("004918") && !number.startsWith("0049700") && number.startsWith("0049")) {
            return false
        }
        return true
    }

    /**
     * When the field reports unfinished tokens, checkBubbles is called, so typed text is handled
     * before the addresses are read in sendFax.
     */
    private fun checkBubblesBeforeSend() {
        activity.let {

            // remove last bubble automatically
            if (binding.newFaxReceivers.hasUnfinishedTokens()) {
                binding.newFaxReceivers.checkBubbles()
            }
            sendFax()
        }
    }

    /**
     * Joins the cleared data of all bubbles with ";". For example, two bubbles give
     * "0049301;0049302". An empty list gives "", which sendFax treats as having no receiver.
     */
    private fun getAddresses(receivers: List<ContactBubble>): String {
        val list: MutableList<String?> = ArrayList()
        if (receivers.isEmpty()) return ""
        for (contactBubble in receivers) {
            list.add(contactBubble.cleareddata)
        }
        return TextUtils.join(";", list)
    }

    /**
     * The checks run in order: a receiver exists, a sender number exists, the numbers are valid,
     * then the balance. Each failure shows a toast and stops before any dialog appears.
     */
    private fun sendFax() {
        val receivers = getAddresses(binding.newFaxReceivers.data)
        if (receivers == "") {
            MailApp.showToast(R.string.empty_receipent)
            return
        }

        val body: String = binding.newFaxText.text.toString()
        if (TextUtils.isEmpty(binding.newFaxSender.text)) {
            MailApp.showToast(R.string.no_fax_number_given)
            return
        }

        if (binding.newFaxReceivers.hasDuplicateOrInvalidFaxNumbers()) {
            MailApp.showToast(R.string.invalid_receipent_number)
            return
        }

        // check if enough money is availabe on the account
        if (vm.faxAvail == 0 && vm.price > vm.balance) {
            MailApp.showToast(R.string.insufficient_balance)
            return
        }
        showProgressDialog(MailApp.get(R.string.fax_send_progress))
        lifecycleScope.launch { sendFaxCoroutine(receivers, body, this@NewFaxFragment) }
    }

    /**
     * Maps error codes to toasts. Null or any unlisted code falls back to the generic send error.
     */
    internal fun displayError(error: String?) {
        when (error) {
            "message_too_long" -> MailApp.showToast(R.string.message_too_long)
            "not_enough_money" -> MailApp.showToast(R.string.insufficient_balance)
            "no_file_found" -> MailApp.showToast(R.string.file_not_found)
            "empty_phone_number" -> MailApp.showToast(R.string.empty_receipent)
            "no_valid_phone_number" -> MailApp.showToast(R.string.invalid_fax_number)
            else -> MailApp.showToast(R.string.send_error)
        }
    }

    private fun downloadPreviewFile(folder: String, name: String, fileId: String) {
        showDownloadProgressDialog(name)
        lifecycleScope.launch { downloadPreviewFileCoroutine(fileId, this@NewFaxFragment, folder, name) }
    }

    /**
     * Horizontal dialog with a range of 0 to 100. Nothing is shown if the activity is gone or
     * finishing.
     */
    private fun showDownloadProgressDialog(name: String) {
        if (activity != null && (!requireActivity().isFinishing)) {
            requireActivity().runOnUiThread {
                sProgressDialog = ProgressDialog(requireActivity()).apply {
                    setTitle(MailApp.get(R.string.download_file_progress, name))
                    setMessage(MailApp.get(R.string.download_progress))
                    setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    progress = 0
                    max = 100
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
    }

    /**
     * The message starts at "0%". Cancelling only closes the dialog, and any failure while
     * creating it is swallowed.
     */
    private fun showProgressDialog(progressMessage: String) {
        try {
            if (activity != null) {
                requireActivity().runOnUiThread {
                    sProgressDialog = MailApp.instance.getProgressDialog(requireActivity()).apply {
                        setCanceledOnTouchOutside(false)
                        isCancelable = true
                        setMessage("$progressMessage 0%")
                        setOnCancelListener {
                            // NOOP
                        }
                        show()
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    internal fun cancelProgressDialog() {
        try {
            sProgressDialog?.cancel()
            sProgressDialog = null
        } catch (_: Exception) {
        }
    }

    /**
     * Only RESULT_OK is handled. The camera branch relies on vm.file having been set by the
     * takePhoto callback.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Handle image picker result
        if (resultCode == Activity.RESULT_OK) {
            // result of the camera
            if (requestCode == FilePickHelper.REQUEST_IMAGE_CAPTURE) {
                addFile(vm.file!!)
                showPreviewImage()
            } else {
                // For a multi-item result, each URI goes through addFile in turn, so each valid
                // file overwrites vm.file and the last one wins. intent.data is then processed as
                // well.
                intent!!.clipData?.let { clipData ->
                    for (i in 0 until clipData.itemCount) {
                        val uri = intent.clipData!!.getItemAt(i).uri
                        addFile(uri)
                        showPreviewImage()
                    }
                }

                intent.data?.let { uri ->
                    addFile(uri)
                    showPreviewImage()
                }
            }
        }
    }

    /*
     * Add a new file from uri and save it to filesdir on mobile device
     */
    private fun addFile(uri: Uri) {
        try {
            // read the filename and save it to filesDir
            val name = FileUtils.getFileName(uri)
            // The file is copied into the app's external files folder under its reported name. A
            // name that resolves outside that folder raises a SecurityException, which the catch
            // below reports as an open error.
            val baseDir = File(requireActivity().getExternalFilesDir(null).toString())
            val file = File(baseDir.toString() + "/" + name)
            if (!isInsideFolder(baseDir, file)) {
                throw SecurityException("File name leaves the target folder: $name")
            }
            FileUtils.copyFileStream(file, uri, requireContext())

            // Empty files and files of 2^31 bytes or more are refused with a toast. Only accepted
            // files become the upload attachment, and they switch off storage mode.
            if (isFileEmpty(file)) {
                MailApp.showToast(R.string.pick_file_empty)
            } else if (isFileToBig(file)) {
                MailApp.showToast(R.string.pick_file_too_large)
            } else { // save the file object in the viewmodel so we can access the path and display the preview image
                vm.file = file
                vm.uploadFile = true
                vm.onlineStorageFile = false
            }
        } catch (e: Exception) {
            MailApp.showToast(R.string.pick_file_open_error)
            e.printStackTrace()
        }
    }

    /*
     * Add an existing file
     */
    private fun addFile(f: File) {
        // Same size rules as the URI version, applied to a file that already exists, such as a
        // camera photo.
        if (isFileEmpty(f)) {
            MailApp.showToast(R.string.pick_file_empty)
        } else if (isFileToBig(f)) {
            MailApp.showToast(R.string.pick_file_too_large)
        } else { // save the file object in the viewmodel so we can access the path and display the preview image
            vm.file = f
            vm.uploadFile = true
            vm.onlineStorageFile = false
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Requiring the separator stops a sibling
     * such as "/base-other" from matching "/base", and the folder itself is rejected.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val folderPath = folder.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(folderPath + File.separator) && filePath != folderPath
    }

    private fun isFileEmpty(file: File): Boolean {
        // File.length returns 0 for a missing file, so a missing file also counts as empty.
        return (file.length() <= 0)
    }

    private fun isFileToBig(file: File): Boolean {
        // The limit is 2^31 = 2147483648 bytes. A file of exactly that size is already too big.
        return file.length() >= 2.0.pow(31.0)
    }

    /**
     * Storage mode is set before the coroutine starts, so pricing counts the attachment even while
     * the preview is still loading.
     */
    private fun downloadPreviewImage(sendStorageFile: StorageFile) {
        vm.onlineStorageFileId = sendStorageFile.id
        vm.onlineStorageFile = true
        vm.uploadFile = false

        lifecycleScope.launch { downloadPreviewImageCoroutine(sendStorageFile, this@NewFaxFragment) }
    }

    /*
     * Try to display preview images
     */
    internal fun showPreviewImage() {
        // Names ending in "pdf" show a PDF icon and the file name. Other files are decoded in the
        // background by BitmapWorkerTask, which gets the progress bar and a callback that sets the
        // bitmap.
        if (vm.file != null) {
            // show the progress bar while the preview image is loaded
            binding.faxPreviewProgress.visibility = View.VISIBLE

            if (vm.file!!.name.endsWith("pdf")) {
                binding.newFaxImage.setImageDrawable(resources.getDrawable(R.drawable.online_storage_pdf))
                binding.faxPdfFileName.text = vm.file!!.name
            } else if (activity != null) { // load image in background with progress circle
                lifecycleScope.launch {
                    BitmapWorkerTask(
                        vm.file!!.absolutePath,
                        binding.faxPreviewProgress, // the progressbar variable; used to show and to hide bar
                        { binding.newFaxImage.setImageBitmap(it) }
                    ) // the function, called after the image decode, it set the image into view
                        .execute()
                }
            }
            binding.faxImageLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Share launches end the whole task. Otherwise the keyboard is hidden, the FAB and the nav bar
     * are restored, and navigation moves up one level.
     */
    internal fun goBack() {
        if (args.share) {
            requireActivity().finishAndRemoveTask()
        } else {
            (requireActivity() as MainActivity).hideKeyboard()
            mvm.fabVisible.set(true)
            mvm.setNavbarVisible(true)
            findNavController().navigateUp()
        }
    }


    companion object {
        /**
         * Bundle key for the local attachment path, written in onSaveInstanceState and read in
         * onViewCreated.
         */
        private const val PARAM_FILEPATH = "NewFaxFragment_file_path"
    }
}
