/*
 * Backs a mail compose screen. The subject, attachment list and encrypted payloads live in fields
 * of the class, and everything else goes into NewMailViewState through updateViewState.
 * init(ComposeData) fills the screen from a draft, reply or forward. saveMailAsDraft,
 * autoSaveDraft and sendMail each combine the caller's form values with the reply and forward
 * references kept in state, then pass them to a compose use case through execute. The
 * autoSavedDraft field links auto-saving to sending: after a successful send, deletesDrafts
 * removes both the auto-saved copy and the draft the screen was opened from. Sender addresses are
 * computed at construction and again after onEnter.
 */
package de.pelraro.android.mailapp.viewmodel

import android.graphics.Bitmap
import android.util.Base64
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.SaveAsDraftResponse
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.compose.sendMail.AutoSaveDraft
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Attachment
import de.pelraro.android.mailapp.model.ComposeData
import de.pelraro.android.mailapp.model.ContactBubble
import de.pelraro.android.mailapp.model.StorageFile
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.account.UpdateAccountMeUseCase
import de.pelraro.android.mailapp.usecases.compose.ComposeUseCases
import de.pelraro.android.mailapp.usecases.compose.GetSenderEmailsUseCase
import de.pelraro.android.mailapp.usecases.compose.SaveAsDraftUseCase
import de.pelraro.android.mailapp.usecases.compose.SendMailUseCase
import de.pelraro.android.mailapp.usecases.storage.DownloadFileUseCase
import de.pelraro.android.mailapp.usecases.storage.PreviewFileUseCase
import de.pelraro.android.mailapp.viewstate.NewMailViewState
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class NewMailViewModel @Inject constructor(
    private val getSenderEmails: GetSenderEmailsUseCase,
    private val composeUseCases: ComposeUseCases,
    private val previewFileUseCase: PreviewFileUseCase,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val accountUseCases: AccountUseCases,
    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) :
    BaseViewModel<NewMailViewState, Unit>(useCaseExecutorProvider) {

    var subject: ObservableField<String> = ObservableField("")

    var attachmentCountText: ObservableField<String> = ObservableField("")

    var attachmentCountVisible: ObservableBoolean = ObservableBoolean(false)

    /**
     * Holds both kinds of attachment, split by isLocalFile. Server-side ones are sent only as
     * storage file ids, while local ones are read fully into memory as bytes whenever a draft is
     * built.
     */
    var attachments: ArrayList<Attachment> = arrayListOf()

    var filesToEncrypt: ArrayList<File> = arrayListOf()

    /**
     * Maps a name to already encrypted bytes. Draft builders upload each entry under the name plus
     * ".gpg", and sendMail passes the whole map through unchanged.
     */
    var encryptedFileMap: HashMap<String, ByteArray> = hashMapOf()

    var pickContactHelper = ""

    var isCcBccVisible = false

    var isEncryptionOn = false

    var isSigningOn = false

    /**
     * Holds the last auto-saved draft the server accepted with a non-empty uid. It is used to skip
     * identical re-saves, to reuse that uid on the next auto-save, and to delete the copy after
     * sending.
     */
    private var autoSavedDraft: AutoSaveDraft? = null

    override fun initialState(): NewMailViewState {
        return NewMailViewState()
    }

    init {
        // Fills the sender list as soon as the view model exists, so the screen has addresses
        // before onEnter runs.
        updateViewState {
            copy(
                senderEmails = getSenderEmails(),
            )
        }
    }

    /**
     * Returns silently when no account is selected. If the account has no "me" data or no active
     * addresses, it refreshes them first, and onMeUpdated only runs once that use case succeeds;
     * otherwise the addresses are already usable and the list is rebuilt directly.
     */
    fun onEnter(onError: ((AppError) -> Unit)) {
        val account: Account = accountUseCases.getSelectedAccount() ?: return
        val me = account.me
        if (me == null || me.allActiveEmailAddresses.mails().isEmpty()) {
            execute(
                accountUseCases.updateAccountMe,
                UpdateAccountMeUseCase.Parameters(account, false),
                {},
                { onMeUpdated() },
                onError
            )
        } else {
            onMeUpdated()
        }
    }

    fun setShowSaveDraftMessage(show: Boolean) {
        updateViewState {
            copy(
                showSaveDraftMessage = show
            )
        }
    }

    fun isShowSaveDraftMessage(): Boolean {
        // Reports false while no view state has been published yet.
        return viewState.value?.showSaveDraftMessage ?: false
    }

    fun onMeUpdated() {
        updateViewState {
            copy(
                senderEmails = getSenderEmails(),
            )
        }
    }

    /**
     * Reads the signature settings from preferences keyed by the account's mailMd5. The
     * primary-only setting counts only when the chosen sender's id is "0", so isSignatureChanged
     * is true for every sender with the all-addresses setting and only for that id with the
     * primary setting. The stored text, or the default built from the app name, is prefixed with
     * two newlines so it sits below the body.
     */
    fun changeSignature(from: String) {
        val account = accountUseCases.getSelectedAccount()!!
        val me = account.me!!
        val emailId = me.allActiveEmailAddresses.getMailIdForEmail(from)
        val signatureMd5 = account.mailMd5
        val sigForAll = MailApp.getInstance().prefs.getBoolean("${signatureMd5}@SignatureFragment_Signature_for_all", false)
        val sigPrimary = MailApp.getInstance().prefs.getBoolean("${signatureMd5}@SignatureFragment_Signature_for_main", false) && emailId == "0"
        val defaultSignature = MailApp.get(R.string.signature_default, MailApp.get(R.string.app_name))
        val signatureText = MailApp.getInstance().prefs.getString("${signatureMd5}@SignatureFragment_Signature_text", defaultSignature)
        updateViewState {
            copy(
                isSignatureChanged = sigForAll || sigPrimary,
                signatureText = "\n\n$signatureText"
            )
        }
    }

    /**
     * Callers that fill the list programmatically, as init does, pass false so that loading
     * existing attachments does not mark the mail as changed.
     */
    fun addAttachment(attachment: Attachment, setShowSaveDraftMessage: Boolean) {
        attachments.add(attachment)
        checkAttachments()
        if (setShowSaveDraftMessage) {
            this.setShowSaveDraftMessage(true)
        }
    }

    /**
     * Removing an attachment always counts as an edit, so the save-draft prompt is turned on.
     */
    fun removeAttachment(attachment: Attachment) {
        attachments.remove(attachment)
        checkAttachments()
        setShowSaveDraftMessage(true)
    }

    fun checkAttachments() {
        // For example, three attachments give the text "3" with the badge visible, and an empty
        // list gives "0" with the badge hidden.
        attachmentCountText.set(attachments.size.toString())
        attachmentCountVisible.set(attachments.isNotEmpty())
    }

    internal fun init(data: ComposeData) {
        subject.set(data.subject)
        // For a reply or forward the incoming body becomes the quoted text and the editable body
        // starts empty; for a new mail or draft it is the reverse. For example, replying to "Hi"
        // gives bodyText "" and quotedText "Hi".
        val body = if (data.inReplyToUniqueId == null && data.forwardedUniqueId == null) data.body else ""
        val quote = if (data.inReplyToUniqueId != null || data.forwardedUniqueId != null) data.body else ""
        // Attachments are appended to whatever the list already holds.
        for (a in data.attachments) {
            addAttachment(a, false)
        }
        updateViewState {
            copy(
                isDraft = data.draftId != null,
                bodyText = body,
                quotedText = quote,
                inReplyTo = data.inReplyTo,
                inReplyToFolder = data.inReplyToFolder,
                inReplyToUniqueId = data.inReplyToUniqueId,
                forwardedFolder = data.forwardedFolder,
                forwardedUniqueId = data.forwardedUniqueId,
                oldUniqueIds = data.draftId
            )
        }
    }

    fun getStoragePreview(account: Account, file: StorageFile, callback: (Bitmap) -> Unit, onError: (AppError) -> Unit) {
        execute(
            previewFileUseCase,
            PreviewFileUseCase.Parameters(account, file),
            {},
            callback,
            onError
        )
    }

    fun downloadStorageFile(account: Account, attachment: StorageFile, callback: (File) -> Unit, onError: (AppError) -> Unit) {
        execute(
            downloadFileUseCase,
            DownloadFileUseCase.Parameters(account, attachment),
            {},
            callback,
            onError
        )
    }

    fun saveMailAsDraft(
        from: String,
        bodyText: String,
        to: List<ContactBubble>,
        cc: List<ContactBubble>,
        bcc: List<ContactBubble>,
        progressListener: (Int) -> Unit,
        successCallback: (SaveAsDraftResponse) -> Unit,
        onError: (AppError) -> Unit
    ) {
        // Nothing is saved while no view state exists, and in that case no callback runs.
        val state = viewState.value ?: return

        // Recipients are joined by their raw data with ";", so two bubbles "a" and "b" become
        // "a;b".
        val toText = to.joinToString(";") { ad -> ad.rawdata }
        val ccText = cc.joinToString(";") { ad -> ad.rawdata }
        val bccText = bcc.joinToString(";") { ad -> ad.rawdata }
        val subject = subject.get()!!
        val body = bodyText

        val inReplyTo = state.inReplyTo
        val inReplyToFolder = state.inReplyToFolder
        val inReplyToUniqueId = state.inReplyToUniqueId
        val forwardedFolder = state.forwardedFolder
        val forwardedUniqueId = state.forwardedUniqueId

        val serverAttachments = attachments
            .filter { !it.isLocalFile }
            .map { it.storageFile }
        val attachmentIds = serverAttachments
            .joinToString(",") { it.id }
        val oldUid = state.oldUniqueIds
        // Local files are read here on the calling thread, so large attachments cost memory and
        // time before execute is reached.
        val localAttachments = attachments
            .filter { it.isLocalFile }
            .map { Pair(it.name, it.file.readBytes()) }
        // For example, an entry keyed "report.pdf" is uploaded as "report.pdf.gpg" next to the
        // plain local files.
        val encryptedAttachments = encryptedFileMap
            .map { Pair(it.key + ".gpg", it.value) }
        val finalAttachments = localAttachments + encryptedAttachments

        // oldUid takes the slot where autoSaveDraft passes the auto-saved uid, so an edited draft
        // is saved against the draft it came from.
        val draft = AutoSaveDraft(
            null,
            from,
            toText,
            ccText,
            bccText,
            subject,
            body,
            null,
            "3",
            inReplyTo,
            inReplyToFolder,
            inReplyToUniqueId,
            forwardedFolder,
            forwardedUniqueId,
            "0",
            attachmentIds,
            oldUid,
            finalAttachments,
            1,
            null
        )

        val parameters =
            SaveAsDraftUseCase.Parameters(
                draft,
                progressListener
            )
        this.execute(
            composeUseCases.saveMailAsDraft,
            parameters,
            {},
            successCallback,
            onError,
        )
    }

    fun sendMail(
        from: String,
        bodyText: String,
        to: List<ContactBubble>,
        cc: List<ContactBubble>,
        bcc: List<ContactBubble>,
        progressListener: (Int) -> Unit,
        successCallback: (BasicApiResponse) -> Unit,
        onError: (AppError) -> Unit
    ) {
        // Unlike the draft paths, recipients go to the use case as ContactBubble lists, and local
        // attachments and encrypted bytes go as the raw list and map.
        val state = viewState.value ?: return
        val subject = subject.get()!!
        val body = bodyText

        val inReplyTo = state.inReplyTo
        val inReplyToFolder = state.inReplyToFolder
        val inReplyToUniqueId = state.inReplyToUniqueId
        val forwardedFolder = state.forwardedFolder
        val forwardedUniqueId = state.forwardedUniqueId
        val attachmentIds = attachments
            .filter { !it.isLocalFile }
            .map { it.storageFile }
            .joinToString(",") { it.id }

        val parameters = SendMailUseCase.Parameters(
            from,
            to,
            cc,
            bcc,
            subject,
            body,
            inReplyTo,
            inReplyToFolder,
            inReplyToUniqueId,
            forwardedFolder,
            forwardedUniqueId,
            attachmentIds,
            attachments,
            encryptedFileMap,
            progressListener
        )

        this.execute(
            composeUseCases.sendMail,
            parameters,
            {},
            { deletesDrafts(deleteAutoSafeDraft = true, deleteOldDraft = true) { successCallback(it) } },
            onError
        )
    }

    fun deletesDrafts(deleteAutoSafeDraft: Boolean, deleteOldDraft: Boolean, callback: () -> Unit) {
        val state = viewState.value ?: return

        // Each deletion key is the Base64 form of the folder name "Drafts", a "|", and the uid.
        // For example, oldUniqueIds "42" gives "<encoded Drafts>|42".
        val folderDrafts = Base64.encodeToString("Drafts".toByteArray(), Base64.NO_WRAP)

        val set = mutableListOf<String>()
        // Only ids that are actually known are added; if neither is present, no request is made
        // and the callback runs at once.
        if (deleteOldDraft && state.oldUniqueIds != null) {
            set.add("$folderDrafts|${state.oldUniqueIds}")
        }
        if (deleteAutoSafeDraft && autoSavedDraft?.autoSavedDraftId != null) {
            set.add("$folderDrafts|${autoSavedDraft!!.autoSavedDraftId}")
        }

        if (set.isNotEmpty()) {
            execute(
                composeUseCases.deleteAutosaveDraft,
                set.toSet(),
                {},
                { callback() },
                { callback() },
            )
        } else {
            callback()
        }
    }

    fun autoSaveDraft(
        from: String,
        bodyText: String,
        to: List<ContactBubble>,
        cc: List<ContactBubble>,
        bcc: List<ContactBubble>,
    ) {
        val state = viewState.value ?: return
        // With the prefix step below, "Hello" becomes "~Hello" and "~Hello" stays as it is, so
        // repeated auto-saves never stack tildes.
        val subj = subject.get()!!
        // auto-saved drafts get a leading "~" in the subject
        val subject = if (!subj.startsWith("~")) {
            "~${subj}"
        } else {
            subj
        }

        val localAttachments = attachments
            .filter { it.isLocalFile }
            .map { Pair(it.name, it.file.readBytes()) }
        val encryptedAttachments = encryptedFileMap
            .map { Pair(it.key + ".gpg", it.value) }
        val finalAttachments = localAttachments + encryptedAttachments

        val toText = to.joinToString(";") { ad -> ad.rawdata }
        val ccText = cc.joinToString(";") { ad -> ad.rawdata }
        val bccText = bcc.joinToString(";") { ad -> ad.rawdata }
        val body = bodyText

        val inReplyTo = state.inReplyTo
        val inReplyToFolder = state.inReplyToFolder
        val inReplyToUniqueId = state.inReplyToUniqueId
        val forwardedFolder = state.forwardedFolder
        val forwardedUniqueId = state.forwardedUniqueId

        val serverAttachments = attachments
            .filter { !it.isLocalFile }
            .map { it.storageFile }
        val attachmentIds = serverAttachments
            .joinToString(",") { it.id }
        // The previous auto-save's uid is passed here, so each auto-save targets the same server
        // draft instead of creating a new one.
        val draft = AutoSaveDraft(
            null,
            from,
            toText,
            ccText,
            bccText,
            subject,
            body,
            null,
            "3",
            inReplyTo,
            inReplyToFolder,
            inReplyToUniqueId,
            forwardedFolder,
            forwardedUniqueId,
            "0",
            attachmentIds,
            autoSavedDraft?.autoSavedDraftId,
            finalAttachments,
            1,
            null
        )
        // If the form is unchanged since the last accepted save, no upload happens, as long as
        // AutoSaveDraft equality treats the two drafts as equal.
        if (autoSavedDraft != null && autoSavedDraft == draft) {
            return
        }
        // Without a network the auto-save is skipped silently and is only tried again on a later
        // call.
        if (!accountUseCases.hasNetwork()) {
            return
        }
        val parameters =
            SaveAsDraftUseCase.Parameters(
                draft,
                {}
            )
        this.execute(
            composeUseCases.saveMailAsDraft,
            parameters,
            {},
            {
                // A draft is remembered only when the server returns a non-empty uid. Errors are
                // ignored, so a failed auto-save leaves the earlier draft and its uid in place.
                if (it.newUid.isNotEmpty()) {
                    draft.autoSavedDraftId = it.newUid
                    autoSavedDraft = draft
                }
            },
            {},
        )
    }
}
