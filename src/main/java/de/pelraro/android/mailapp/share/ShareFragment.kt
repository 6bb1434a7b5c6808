/*
 * Offers content that another app shared into this one as a mail, SMS, fax, postcard or
 * online-storage upload, and shows only the targets that fit the shared data type. The fragment
 * reads the shared text, file paths and type flags from a ShareViewModel scoped to the activity,
 * lets the user pick a logged-in account, and runs a check against that account's profile, quota,
 * balance or size before each navigation. Mail, fax and postcard open their compose screens and
 * pop this fragment; online storage opens a folder picker whose result starts a one-by-one upload
 * of every shared file. The account selected before this screen opened is remembered and restored
 * when the user backs out or cancels.
 */
package de.pelraro.android.mailapp.share

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.net.MailTo
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.addressbook.model.EmailNamePair
import de.pelraro.android.mailapp.api.ChooseFileType
import de.pelraro.android.mailapp.api.ProgressRequestBody
import de.pelraro.android.mailapp.app.FileHelper
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MailDeFragment
import de.pelraro.android.mailapp.compose.sendFax.NewFaxFragmentArgs
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragmentArgs
import de.pelraro.android.mailapp.compose.sendPostcard.NewPostcardFragmentArgs
import de.pelraro.android.mailapp.compose.sendSms.NewSmsFragmentArgs
import de.pelraro.android.mailapp.databinding.FragmentShareBinding
import de.pelraro.android.mailapp.login.model.Account
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import de.pelraro.android.mailapp.settings.AccountListAdapter
import de.pelraro.android.mailapp.storage.folderlist.OnlineStoragePickFolderFragmentArgs
import de.pelraro.android.mailapp.storage.folderlist.StorageFolderObject
import de.pelraro.android.mailapp.utilities.setSafeOnClickListener
import java.io.File
import kotlin.math.pow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ShareFragment : MailDeFragment() {
    /**
     * Taken from the activity's ViewModelProvider, so the instance outlives this fragment and is
     * shared with anything else in the activity that asks the same provider.
     */
    private lateinit var vm: ShareViewModel
    private lateinit var binding: FragmentShareBinding
    private lateinit var adapter: AccountListAdapter
    /**
     * Account selected before this screen opened; stays null when there was none, and then back
     * and cancel leave the user's last choice in place.
     */
    private var currentAccount: Account? = null
    /**
     * One dialog field reused by every recursive upload call; set in showProgressDialog and
     * cleared in cancelProgressDialog.
     */
    private var sProgressDialog: ProgressDialog? = null
    /**
     * Counts files that failed or got a non-ok response across the recursive upload calls; read
     * once the last file is done to build the toast.
     */
    var errorFiles = 0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(requireActivity()).get(ShareViewModel::class.java)

        val accountsList =
            MailApp.instance.accountRepository.allAccounts
        // With exactly one account the choice is made at once, before onCreateView runs, so the
        // adapter is not yet set; for a mailto share this goes straight on to the mail screen.
        if (accountsList.size == 1) onAccountClicked(accountsList[0])

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Wenn vor dem Öffnen des ShareFragments bereits ein Account ausgewählt war, wird dieser gespeichert
        if ( MailApp.instance.accountRepository.hasSelectedAccount() ) {
            currentAccount =  MailApp.instance.accountRepository.selectedAccount
        }
        binding = FragmentShareBinding.inflate(inflater, container, false)

        // Tied to the view lifecycle so the callback goes away with the view; finishAffinity
        // closes this activity and those below it in the task instead of popping the nav stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Wenn vor dem Öffnen des ShareFragments bereits ein Account ausgewählt war und
                // im ShareFragment ein anderer Account ausgewählt wurde, wird wieder der ursprüngliche Account ausgewählt
                if ( currentAccount != null && currentAccount !=  MailApp.instance.accountRepository.selectedAccount) {
                     MailApp.instance.accountRepository.selectedAccount =
                        currentAccount!!
                }
                (requireActivity()).finishAffinity()
            }
        })

        // Same restore-then-finish logic as the back callback above; both must change together.
        binding.btnCancel.setSafeOnClickListener {
            // Wenn vor dem Öffnen des ShareFragments bereits ein Account ausgewählt war und
            // im ShareFragment ein anderer Account ausgewählt wurde, wird wieder der ursprüngliche Account ausgewählt
            if ( currentAccount != null && currentAccount !=  MailApp.instance.accountRepository.selectedAccount) {
                 MailApp.instance.accountRepository.selectedAccount =
                    currentAccount!!
            }
            (requireActivity()).finishAffinity()
        }
        binding.tvShareMail.setSafeOnClickListener { onShareMailClicked() }
        binding.tvShareSms.setSafeOnClickListener { onShareSmsClicked() }
        binding.tvShareFax.setSafeOnClickListener { onShareFaxClicked() }
        binding.tvSharePostcard.setSafeOnClickListener { onSharePostcardClicked() }
        binding.tvShareOnline.setSafeOnClickListener { onShareOnlineClicked() }

        binding.vm = vm
        // Only the account-click callback acts; the other two lambdas do nothing.
        adapter = AccountListAdapter(
            false,
            null,
            { account ->  onAccountClicked(account)},
            { _ -> },
            { _ -> })
        binding.rvAccounts.adapter = adapter

        // Fills the observable flags and text that the binding reads through binding.vm.
        setupViewModel()
        return binding.root
    }

    /**
     * Setup logic for the buttons.
     */
    private fun setupViewModel() {
        // Fax also depends on a boolean resource, so it can be turned off without touching this
        // logic.
        val canSendFax = requireContext().resources.getBoolean(R.bool.can_send_fax)

        // For a mailto share every target, mail included, is hidden and picking an account opens
        // mail directly; SMS appears only for plain text, online storage only for non-text, and
        // postcard never for a PDF.
        vm.mailVisible.set(!vm.isMailAddress())
        vm.smsVisible.set(vm.isPlainText())
        vm.faxVisible.set(canSendFax && !vm.isMailAddress() && !vm.isOther())
        vm.postcardVisible.set(!vm.isMailAddress() && !vm.isPDF() && !vm.isOther())
        vm.onlinestorageVisible.set(!vm.isMailAddress() && !vm.isPlainText())
        vm.selectHintVisible.set(!vm.isMailAddress())
        vm.mailText.set(
            requireContext().getString(
                if (vm.isPlainText()) R.string.share_send_text_mail else R.string.share_send_file_mail
            )
        )
    }

    /**
     * Accounts that are not logged in are ignored. The choice is written to the repository for the
     * whole app, which back or cancel may later revert to currentAccount.
     */
    private fun onAccountClicked( account: Account ) {
        if (account.loggedIn) {
            val selectedAccountChanged =  account !=  MailApp.instance.accountRepository.selectedAccount
            if (selectedAccountChanged) {
                 MailApp.instance.accountRepository.selectedAccount = account
                // Not refreshed for mailto shares, which leave this screen on the next line; the
                // isInitialized guard covers the call from onCreate.
                if (!vm.isMailAddress() && ::adapter.isInitialized) adapter.notifyDataSetChanged()
            }

            if (vm.isMailAddress()) onShareMailClicked()
        }
    }

    private fun onShareMailClicked() {

        // Size and profile checks apply only to file shares; plain text skips them.
        if (!vm.isPlainText()) {
            if (checkShareMailAttachmentError(vm.getFileSize())) {
                return
            }
        }

        // Parse the mailto: string.
        var subject = ""
        var body = ""
        val to = ArrayList<EmailNamePair>()
        val cc = ArrayList<EmailNamePair>()
        val bcc = ArrayList<EmailNamePair>()

        if (vm.isMailAddress()) {
            // Each recipient field is split on commas, trimmed and stripped of blanks, so "a@x,
            // ,b@x" gives two pairs; the address fills both the email and the name of the pair.
            val uri = MailTo.parse(vm.shareText)
            subject = uri.subject ?: ""
            body = uri.body ?: ""
            uri.to?.split(",")
                ?.map { it.trim() }
                ?.filter { s -> s != "" }
                ?.forEach { to.add(EmailNamePair(it, it)) }
            uri.cc?.split(",")
                ?.map { it.trim() }
                ?.filter { s -> s != "" }
                ?.forEach { cc.add(EmailNamePair(it, it)) }
            uri.bcc?.split(",")
                ?.map { it.trim() }
                ?.filter { s -> s!= "" }
                ?.forEach { bcc.add(EmailNamePair(it, it)) }
        }
        else {
            // A non-mailto share puts the shared text into the body, with an empty subject and no
            // recipients.
            body = vm.shareText
        }

        // Parse the attached files.
        val files = vm.shareFilePaths.map { path -> Attachment.fromLocalFile( File(path) ) }

        // Navigate to NewMailFragment and pop the ShareFragment.
        val args = NewMailFragmentArgs(
            to.toTypedArray(),
            cc.toTypedArray(),
            bcc.toTypedArray(),
            subject,
            body,
            files.toTypedArray(),
            null,
            false,
            false,
            null,
            null,
            true
        )

        // Popping up to and including shareFragment means back from the compose screen does not
        // return here.
        val options = NavOptions.Builder()
            .setPopUpTo(R.id.shareFragment, true)
            .build()

        findNavController().navigate(R.id.newMailFragment, args.toBundle(), options)
    }

    private fun onShareSmsClicked() {
        // Only plain text goes by SMS; unlike the other targets no popUpTo is set, so this
        // fragment stays on the back stack.
        if (vm.isPlainText() && !checkShareSmsError()) {

            val args = NewSmsFragmentArgs(
                null,
                vm.shareText,
                true
            )
            findNavController().navigate(R.id.nav_fragment_new_sms, args.toBundle())
        }
    }

    private fun onShareFaxClicked() {
        if (!vm.isPlainText()) {
            if (checkShareFaxError(vm.getFileSize())) {
                return
            }
        }

        // Fax and postcard take only the first shared path, and firstOrNull gives null when no
        // file was shared.
        val args = NewFaxFragmentArgs(
            null,
            vm.shareFilePaths.firstOrNull(),
            vm.shareText,
            null,
            true
        )

        val options = NavOptions.Builder()
            .setPopUpTo(R.id.shareFragment, true)
            .build()

        findNavController().navigate(R.id.nav_fragment_new_fax, args.toBundle(), options)
    }

    private fun onSharePostcardClicked() {
        if (!vm.isPlainText()) {
            if (checkSharePostcardError(vm.getFileSize())) {
                return
            }
        }

        val args = NewPostcardFragmentArgs(
            null,
            vm.shareFilePaths.firstOrNull(),
            vm.shareText,
            true
        )

        val options = NavOptions.Builder()
            .setPopUpTo(R.id.shareFragment, true)
            .build()

        findNavController().navigate(R.id.nav_fragment_new_postcard, args.toBundle(), options)
    }

    private fun onShareOnlineClicked() {
        // Unlike the other targets, this check runs for text shares too.
        if (!checkShareOnlineStorageError(vm.getFileSize())) {
            val args =
                OnlineStoragePickFolderFragmentArgs(
                    ChooseFileType.ALL_FILES,
                    false,
                    true,
                    arrayOf(StorageFolderObject.trash))
            // Registered before navigating so the picker's "storage_move_result" reaches this
            // fragment; the value under "storage_folder" is cast to StorageFolderObject and every
            // shared path is uploaded there.
            setFragmentResultListener("storage_move_result") { _, bundle ->
                val folderObject = bundle.get("storage_folder") as StorageFolderObject
                upload(vm.shareFilePaths, folderObject)
            }
            findNavController().navigate(R.id.nav_dialog_storage_folders, args.toBundle())
        }
    }


    /**
     * A missing me profile on the selected account stops the mail flow.
     */
    private fun checkShareMailAttachmentError(attachmentSize: Int): Boolean {
        if ( MailApp.instance.accountRepository.selectedAccount.me ==
            null) return true

        // 2.0.pow(31.0) is 2147483648.0; the Int size is widened to Double for the comparison.
        val maxMultipartSize = 2.0.pow(31.0)
        //testen, ob Anhang zu groß ist
        if (attachmentSize >= maxMultipartSize) {
             MailApp.dialogHelper.showFileToBigErrorDialog()
            return false
        }

        return false
    }

    private fun checkShareSmsError(): Boolean {
        val account = MailApp.instance.accountRepository.selectedAccount
        if (account.me == null) return true

        // avail is a string parsed to Int, so a non-numeric value throws NumberFormatException;
        // balance is divided by 1000 before the comparison.
        val smsNumber = Integer.parseInt(account.me!!.SMS.avail)
        val smsPrice = account.me!!.SMS.price.toDouble()
        val balance = account.me!!.balance!!.toDouble() / 1000


        //testen ob Account genügend Anzheitenkontingent besitzt oder er ausreichend Guthaben besitzt
        if (smsNumber == 0 && smsPrice > balance) {
             MailApp.dialogHelper.showInsufficientBalanceDialog()
            return true
        }

        return false
    }

    private fun checkSharePostcardError(attachmentSize: Int): Boolean {
        val account = MailApp.instance.accountRepository.selectedAccount
        if (account.me == null) return true

        val maxMultipartSize = 2.0.pow(31.0)
        //testen, ob Anhang zu groß ist
        if (attachmentSize >= maxMultipartSize) {
             MailApp.dialogHelper.showFaxErrorDialog()
        }

        // Both price and balance are divided by 1000: availInt "0", priceNat 1800 gives 1.8,
        // balance 1500 gives 1.5, so sending is refused.
        val postcardNumber = Integer.parseInt(account.me!!.postcard.availInt)
        val postcardPrice = account.me!!.postcard.priceNat.toDouble() / 1000
        val balance = account.me!!.balance!!.toDouble() / 1000

        //testen ob Account genügend Kontiguntkontingent besitzt oder er ausreichend Guthaben dür einen versand besitzt
        if (postcardNumber == 0 && postcardPrice > balance) {
             MailApp.dialogHelper.showInsufficientBalanceDialog()
            return true
        }

        return false
    }

    private fun checkShareOnlineStorageError(attachmentSize: Int): Boolean {
        val account = MailApp.instance.accountRepository.selectedAccount
        if (account.me == null) return true
        val me = account.me!!

        // The feature is matched by the literal name "OnlineStorage" in the profile's disabled
        // list.
        if (me.disabledFeatures.contains("OnlineStorage")) {
             MailApp.dialogHelper.showDisabledFeaturesDialog("OnlineStorage", findNavController())
            return true
        }

        val maxMultipartSize = 2.0.pow(31.0)
        // All three conditions are ORed into error, so any one of them shows a single upload error
        // dialog whose wording depends on vm.sendMultiple; space and traffic are checked against
        // the size from vm.getFileSize().
        var error = attachmentSize >= maxMultipartSize
        error = !me.isEnoughFreeSpace(attachmentSize) || error
        error = !me.isEnoughFreeTraffic(attachmentSize) || error

        if (error) {
             MailApp.dialogHelper.showUploadErrorDialog(vm.sendMultiple)
        }
        return error
    }

    private fun checkShareFaxError(attachmentSize: Int): Boolean {
        val account = MailApp.instance.accountRepository.selectedAccount
        if (account.me == null) return true
        val me = account.me!!

        //testen, ob Gast Fax versenden kann.
        if (TextUtils.isEmpty(me.faxNumber) || me.faxNumber.equals("null")) {
            MailApp.dialogHelper.showNoFaxNumberErrorDialog()
            return true
        }

        val maxMultipartSize = 2.0.pow(31.0)
        //testen, ob Anhang zu groß ist
        if (attachmentSize >= maxMultipartSize) {
             MailApp.dialogHelper.showFileToBigErrorDialog()
        }

        // Example: avail "0", price 2500 gives 2.5, balance 1000 gives 1.0, so the balance dialog
        // shows and true is returned.
        val faxNumber = Integer.parseInt(me.fax.avail)
        val faxPrice = me.fax.price.toDouble() / 1000
        val balance = me.balance!!.toDouble() / 1000
        //testen ob Account genügend Faxkontingent besitzt oder er ausreichend Guthaben dür einen versand besitzt
        if (faxNumber == 0 && faxPrice > balance) {
             MailApp.dialogHelper.showInsufficientBalanceDialog()
            return true
        }
        return false
    }

    /**
     * Uploads files[0], removes it and calls itself from the coroutine until the list is empty, so
     * files go one at a time in order and the passed list is emptied in place; from
     * onShareOnlineClicked that list is vm.shareFilePaths. The list must not be empty on entry.
     */
    fun upload(files: ArrayList<String>, folderObject: StorageFolderObject) {
        val file = File(files[0])

        // Shows a dialog at 0% naming this file.
        showProgressDialog(activity, MailApp.get(R.string.file_upload_progress, file.name));

        // The whole file is read into memory with readBytes before the request body is built.
        val body = ProgressRequestBody(
            FileHelper.getMediaType(file.name),
            file.readBytes(),
            file.length(),
            file.length(),
            ({
                // The dialog is updated through runOnUiThread because views must be touched on the
                // UI thread; the progress value is cut to a whole-number percent.
                val progress = it.toInt()
                activity?.runOnUiThread{
                    sProgressDialog?.setMessage( MailApp.get(R.string.file_upload_progress, file.name) + " " + progress.toString() + "%" );
                }
            }) ,
            {  })

        // lifecycleScope cancels the coroutine when the fragment is destroyed, which also stops
        // the rest of the chain.
        lifecycleScope.launch{
            // The folder's globalName goes as a text/plain part and the file as form field "file".
            val result = MailApp.instance.storageRepository.uploadStorageFile(
                folderObject.globalName.toRequestBody("text/plain".toMediaType()),
                MultipartBody.Part.createFormData("file", file.name, body))
            val response = result.getOrNull()

            // A failed Result or a null body counts as an error just like a non-ok response; both
            // branches drop the file and carry on. Example: three files where the second is not ok
            // gives errorFiles 1 and one toast at the end.
            if (!result.isFailure && response != null){

                files.removeAt(0);
                if (!response.ok()){
                    errorFiles++
                }

                if (files.isEmpty()) {
                    if (errorFiles > 0) {
                        Toast.makeText(activity, errorFiles.toString() + " Datei(en) konnte(n) nicht hochgeladen werden", Toast.LENGTH_SHORT).show()
                    }
                    cancelProgressDialog()
                    // Once every file is done, the activity closes and its task is removed from
                    // recents.
                    activity?.finishAndRemoveTask()
                } else {
                    upload(files, folderObject)
                }

            } else {
                errorFiles++;

                files.removeAt(0);
                if (files.isEmpty()) {
                    cancelProgressDialog();
                    if (errorFiles > 0) {
                        Toast.makeText(activity, errorFiles.toString() + " Datei(en) konnte(n) nicht hochgeladen werden", Toast.LENGTH_SHORT).show()
                    }
                    activity?.finishAndRemoveTask()
                } else{
                    upload(files, folderObject)
                }
            }
        }
    }

    private fun showProgressDialog(context: Context?, progressMessage: String?) {
        try {
            // Exceptions are swallowed so a dialog failure does not stop the upload itself.
            sProgressDialog = MailApp.instance.getProgressDialog(context)

            sProgressDialog!!.setCanceledOnTouchOutside(false)
            // The dialog can be dismissed with back but not by touching outside; cancelling it
            // does not stop the upload coroutine.
            sProgressDialog!!.setCancelable(true)
            sProgressDialog!!.setMessage(progressMessage + " 0%")
            sProgressDialog!!.show()
        } catch (error: Exception) {
        }
    }

    /**
     * Does nothing when no dialog exists, and clears the field so later calls also do nothing.
     */
    fun cancelProgressDialog() {
        try {
            if (sProgressDialog != null) {
                sProgressDialog!!.cancel()
                sProgressDialog = null
            }
        } catch (error: Exception) {
        }
    }
}
