/*
 * Prepares the share screen from incoming shared content: onEnter turns the given URIs into local
 * files, totals their sizes, classifies a single file by extension and fills the view state with
 * accounts and with which send options to show or enable. Each URI is first copied through the
 * content resolver into the app data directory; if that throws, a resolved path is used only when
 * it lies outside that directory. writeMail later reads the paths and flags that onEnter stored,
 * builds compose data and navigates to a new mail, so onEnter must run first. selectAccount
 * updates both the stored and the shown selection, and uploadFile passes a file to the upload use
 * case through the base executor.
 */
package de.pelraro.android.mailapp.viewmodel

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.MailTo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Attachment
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.EmailNamePair
import de.pelraro.android.mailapp.model.StorageFolderObject
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.repository.AccountRepository
import de.pelraro.android.mailapp.settings.AccountListDomainToPresentationMapper
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.storage.UploadFileUseCase
import de.pelraro.android.mailapp.utilities.FileUtils
import de.pelraro.android.mailapp.viewstate.ShareViewState
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import javax.inject.Inject
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope

/**
 * The executor provider is handed to BaseViewModel, whose execute runs the upload use case for
 * uploadFile.
 */
class ShareViewModel @Inject constructor(
    private var uploadFileUploadFileUseCase: UploadFileUseCase,
    private val accountRepository: AccountRepository,
    private val accountUseCases: AccountUseCases,
    useCaseExecutorProvider: (scope: CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<ShareViewState, Unit>(useCaseExecutorProvider) {

    /**
     * Path of the first accepted file, or null when none was accepted; set by onEnter and read or
     * replaced through getFilePath and setFilePath.
     */
    private var filePath: String? = null
    /**
     * Sum in bytes of the accepted files' lengths, each converted to Int; writeMail passes it to
     * the attachment check.
     */
    var fileSize: Int = 0
    var multipleFiles: Boolean = false

    override fun initialState(): ShareViewState {
        return ShareViewState()
    }

    private val accountListToPresentationMapper = AccountListDomainToPresentationMapper()
    var selectHintVisible: ObservableBoolean = ObservableBoolean(false)
    var mailText: ObservableField<String> = ObservableField("")

    /**
     * Type flags set by onEnter; the JPEG, GIF, PDF and PNG flags can only be true when exactly
     * one file was accepted.
     */
    var isPlainText: Boolean = false
    var isJPEG: Boolean = false
    var isGIF: Boolean = false
    var isPDF: Boolean = false
    var isPNG: Boolean = false
    var isOther: Boolean = false

    var isMailAddress: Boolean = false
    var shareText: String = ""

    var sendMultiple: Boolean = false
    /**
     * Absolute paths of the accepted files, cleared at the start of each onEnter and turned into
     * attachments by writeMail.
     */
    var shareFilePaths: ArrayList<String> = ArrayList()

    /**
     * Resets the per-share state first, so repeated calls do not accumulate files or sizes from an
     * earlier share.
     */
    fun onEnter(sendMultiple: Boolean, isPlainText: Boolean, isMailAddress: Boolean, shareText: String, uris: ArrayList<Uri>) {
        shareFilePaths.clear()
        fileSize = 0
        this.sendMultiple = sendMultiple
        this.isPlainText = isPlainText
        this.shareText = shareText
        this.isMailAddress = isMailAddress

        val files = uris.map { uri ->
            try {
                // Any exception here, such as a null cursor or stream, leads to the path fallback
                // below.
                getFile(MailApp.instance, uri)

            } catch (e: Exception) {
                val path = FileUtils.getPath(MailApp.instance, uri)
                path?.let {
                    if (it.isNotEmpty()) {
                        val file = File(it)
                        // A resolved path inside the app's own data directory is dropped, as is
                        // any path whose canonical form cannot be computed.
                        if (!isInsideAppDataDir(MailApp.instance, file)) {
                            return@map file
                        }
                    }
                }
                null
            }
        }.filterNotNull().filter { file -> file.exists() && !shareFilePaths.contains(file.absolutePath) }
            .distinctBy { it.absolutePath }
        // For example, accepted files of 1000 and 2500 bytes leave fileSize at 3500 and two
        // entries in shareFilePaths.
        files.forEach {
            // Adds to the total, which is reset at the start of onEnter.
            fileSize += it.length().toInt()
            shareFilePaths.add(it.absolutePath)
        }

        multipleFiles = files.size > 1
        // Holds the first file's path, so with several files only the first is kept here.
        this.filePath = files.firstOrNull()?.path

        // The path is lower-cased before the suffix check, so a name ending in ".PDF" also counts;
        // ".jpeg" and ".jpg" both set isJPEG below.
        isPDF = if (!multipleFiles && filePath?.lowercase(Locale.getDefault())?.endsWith(".pdf") == true) true else false
        isJPEG = if (!multipleFiles && (filePath?.lowercase(Locale.getDefault())?.endsWith(".jpeg") == true || filePath?.lowercase(Locale.getDefault())?.endsWith(".jpg") == true)) true else false
        isGIF = if (!multipleFiles && filePath?.lowercase(Locale.getDefault())?.endsWith(".gif") == true) true else false
        isPNG = if (!multipleFiles && filePath?.lowercase(Locale.getDefault())?.endsWith(".png") == true) true else false

        // False only for a single or empty share that is plain text or a known type; for example,
        // two PDFs give true, and one PNG gives false.
        isOther = !(!multipleFiles && (isPlainText || isPDF || isGIF || isJPEG || isPNG))
        selectHintVisible.set(!isMailAddress)
        // The mail button label depends only on isPlainText, not on the file flags.
        mailText.set(if (isPlainText) MailApp.get(R.string.share_send_text_mail) else MailApp.get(R.string.share_send_file_mail))

        val accounts = accountRepository.getAllAccounts()
        val selectedAccount = accountUseCases.getSelectedAccount()

        // A missing selected account makes each hidden-feature check count as hidden, so SMS, fax
        // and postcard are then not shown; every enabled flag requires the selected account to be
        // logged in.
        updateViewState {
            copy(
                accounts = accounts.map { accountListToPresentationMapper.toPresentation(it) },
                selectedAccount = selectedAccount,
                selectAccountVisible = !isMailAddress,
                showSMSSelected = (!(selectedAccount?.let { accountUseCases.isSmsHiddenFeature(it) } ?: true) && this@ShareViewModel.isPlainText),
                showFaxSelected = (!(selectedAccount?.let { accountUseCases.isFaxHiddenFeature(it) } ?: true) && !isMailAddress && !isOther),
                showPostcardSelected = (!(selectedAccount?.let { accountUseCases.isPostcardHiddenFeature(it) } ?: true) && !isMailAddress && !isPDF && !isOther),
                showLetterSelected = (!isMailAddress && !isPlainText),
                isLetterEnabled = (selectedAccount?.loggedIn == true),
                isSMSEnabled = (selectedAccount?.loggedIn == true),
                isFaxEnabled = (selectedAccount?.loggedIn == true),
                isPostcardEnabled = (selectedAccount?.loggedIn == true),
                isMailEnabled = (selectedAccount?.loggedIn == true),
            )

        }
    }

    /**
     * Canonical paths resolve links and relative parts; appending the separator stops a sibling
     * directory whose name merely begins with the base name from matching.
     */
    private fun isInsideAppDataDir(context: Context, file: File): Boolean {
        return try {
            val base = File(context.applicationInfo.dataDir).canonicalFile
            val target = file.canonicalFile
            target == base || target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Both the query and the stream are force-unwrapped, so a missing provider result throws and
     * onEnter falls back to the path lookup.
     */
    private fun getFile(activity: Context, uri: Uri?): File {
        val returnCursor: Cursor =
            activity.contentResolver.query(uri!!, null, null, null, null)!!
        /*
         * Get the column indexes of the data in the Cursor,
         * move to the first row in the Cursor and get the data.
         */
        val name: String = returnCursor.use { cursor ->
            val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            // The display name is read from the first row of the query result.
            cursor.getString(nameIndex)
        }
        val inputStream: InputStream? = activity.contentResolver.openInputStream(uri)
        // Only the last path segment of the provided name is used, so the copy stays inside the data directory
        val file = File(activity.applicationInfo.dataDir, File(name).name)
        inputStream!!.use { input ->
            FileOutputStream(file).use { outputStream ->
                var read = 0
                val buffers = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1; an existing file with the same
                // name in the data directory is overwritten.
                while (input.read(buffers).also { read = it } != -1) {
                    outputStream.write(buffers, 0, read)
                }
            }
        }
        println("Done!")
        return file
    }

    /**
     * Each of these checks returns true when there is no view state or no selected account.
     */
    fun isSmsHiddenFeature(): Boolean {
        return viewState.value?.selectedAccount?.let {
            accountUseCases.isSmsHiddenFeature(it)
        } ?: true
    }

    fun isFaxHiddenFeature(): Boolean {
        return viewState.value?.selectedAccount?.let {
            accountUseCases.isFaxHiddenFeature(it)
        } ?: true
    }

    /**
     * Without a selected account this also reports true, like the hidden-feature checks.
     */
    fun isFaxPossible(): Boolean {
        return viewState.value?.selectedAccount?.let {
            accountUseCases.isFaxPossible(it)
        } ?: true
    }

    fun isPostcardHiddenFeature(): Boolean {
        return viewState.value?.selectedAccount?.let {
            accountUseCases.isPostcardHiddenFeature(it)
        } ?: true
    }

    fun getFilePath(): String? {
        return filePath
    }

    fun setFilePath(path: String?) {
        this.filePath = path
    }

    /**
     * Only completion and errors reach the caller; data emissions are ignored and progress goes
     * through the listener inside the parameters.
     */
    fun uploadFile(
        account: Account,
        folder: StorageFolderObject,
        file: File,
        name: String,
        progressListener: (Int) -> Unit,
        callback: (BasicApiResponse) -> Unit,
        onError: (AppError) -> Unit
    ) {
        execute(
            useCase = uploadFileUploadFileUseCase,
            params = UploadFileUseCase.Parameters(
                account,
                folder,
                file,
                name,
                progressListener
            ),
            onData = {},
            onComplete = callback,
            onError = onError
        )
    }

    /**
     * Marks as selected only the listed account whose email matches, and copies the login state
     * into every enabled flag.
     */
    fun selectAccount(account: Account) {
        accountRepository.selectedAccount = account
        updateViewState {
            copy(
                accounts = viewState.value?.accounts?.map {
                    it.copy(
                        selected = it.email == account.email
                    )
                } ?: listOf(),
                selectedAccount = account,
                isLetterEnabled = account.loggedIn,
                isSMSEnabled = account.loggedIn,
                isFaxEnabled = account.loggedIn,
                isPostcardEnabled = account.loggedIn,
                isMailEnabled = account.loggedIn
            )
        }
    }

    /**
     * Non-text shares are checked before navigating; when the check returns true the method
     * returns without opening a mail.
     */
    fun writeMail(account: Account) {
        if (!isPlainText && checkShareMailAttachmentError(account, fileSize)) return
        val receiver = ArrayList<EmailNamePair>()
        val cc = ArrayList<EmailNamePair>()
        val bcc = ArrayList<EmailNamePair>()
        var subject = ""
        var body = shareText
        if(isMailAddress) {
            // For mailto shares, subject and body come from the parsed URI, replacing the raw
            // share text.
            val mailTo = MailTo.parse(shareText)
            subject = mailTo.subject.orEmpty()
            body = mailTo.body.orEmpty()

            // Each recipient list is split on commas, trimmed and stripped of blank entries, so
            // "one, ,two" yields two receivers, each used as both address and name.
            mailTo.to
                ?.split(",")
                ?.filterNot { it.trim().isBlank() }
                ?.forEach { entry ->
                    receiver.add(EmailNamePair(entry.trim(), entry.trim()))
                }

            mailTo.cc
                ?.split(",")
                ?.filterNot { it.trim().isBlank() }
                ?.forEach { entry ->
                    cc.add(EmailNamePair(entry.trim(), entry.trim()))
                }

            mailTo.bcc
                ?.split(",")
                ?.filterNot { it.trim().isBlank() }
                ?.forEach { entry ->
                    bcc.add(EmailNamePair(entry.trim(), entry.trim()))
                }
        }
        // Attachments come from shareFilePaths for any share type, giving an empty list when no
        // file was accepted.
        navigateTo(
            PresentationDestination.NewMail(
                ComposeData(
                    receiver = receiver,
                    cc = cc,
                    bcc = bcc,
                    subject = subject,
                    body = body,
                    attachments = shareFilePaths.map { Attachment.fromLocalFile(File(it)) },
                    shareTextToMail = true
                )
            )
        )

    }

    /**
     * Returns true only when the account has no me value, which makes writeMail stop.
     */
    private fun checkShareMailAttachmentError(currentAccount: Account, attachmentSize: Int): Boolean {
        if (currentAccount.me == null) return true

        if (attachmentSize >= 2.0.pow(31.0)) {
            MailApp.getDialogHelper().showFileToBigErrorDialog()
            return false
        }
        return false
    }
}
