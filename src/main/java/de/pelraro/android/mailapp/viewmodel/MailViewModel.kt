/*
 * Keeps the state of the mail list and of the open mail for the views, and runs every mail
 * operation through injected use cases. Most actions pass a use case, its parameters, a loading
 * callback, a success handler and an error callback to the inherited execute. The success handler
 * then writes into _mailListData or _currentMail, which the screens observe as LiveData; buttons,
 * PGP status and image hints are data-binding fields. Selection, search mode, the folder name and
 * the current mail are shared by all of these paths. List data must be set by a load, a search or
 * clearMailListData before move, delete, flag or paging calls, because those read
 * _mailListData.value with !!.
 */
package de.pelraro.android.mailapp.viewmodel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.text.Html
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.api.AppError
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.UseCaseExecutor
import de.pelraro.android.mailapp.mails.maildetails.PGP
import de.pelraro.android.mailapp.mails.maildetails.PGPListener
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AttachmentInfo
import de.pelraro.android.mailapp.model.MailDetailData
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.model.MailListData
import de.pelraro.android.mailapp.model.PGPDecryptionEvent
import de.pelraro.android.mailapp.nav.PresentationDestination
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.usecases.mail.DeleteMailsUseCase
import de.pelraro.android.mailapp.usecases.mail.DownloadSingleAttachmentUseCase
import de.pelraro.android.mailapp.usecases.mail.EmailDisplaySettingsUseCase
import de.pelraro.android.mailapp.usecases.mail.GetAttachmentPreviewFromCacheUseCase
import de.pelraro.android.mailapp.usecases.mail.GetAttachmentPreviewUseCase
import de.pelraro.android.mailapp.usecases.mail.GetUserClickedOnShowEmbeddedImagesUseCase
import de.pelraro.android.mailapp.usecases.mail.GetUserClickedOnShowExternalImagesUseCase
import de.pelraro.android.mailapp.usecases.mail.GlobalAutoLoadEmbeddedImagesUseCase
import de.pelraro.android.mailapp.usecases.mail.GlobalAutoLoadExternalImagesUseCase
import de.pelraro.android.mailapp.usecases.mail.ListHeadersUseCase
import de.pelraro.android.mailapp.usecases.mail.LoadNextHeadersUseCase
import de.pelraro.android.mailapp.usecases.mail.MoveMailsUseCase
import de.pelraro.android.mailapp.usecases.mail.SaveAttachmentOnlineUseCase
import de.pelraro.android.mailapp.usecases.mail.SearchMailsUseCase
import de.pelraro.android.mailapp.usecases.mail.SetMailFlagUseCase
import de.pelraro.android.mailapp.usecases.mail.SetUserClickedOnShowEmbeddedImagesUseCase
import de.pelraro.android.mailapp.usecases.mail.SetUserClickedOnShowExternalImagesUseCase
import de.pelraro.android.mailapp.usecases.mail.ShowHtmlMailUseCase
import de.pelraro.android.mailapp.usecases.mail.ViewMailUseCase
import de.pelraro.android.mailapp.usecases.mailfolders.EmptyMailFolderUseCase
import de.pelraro.android.mailapp.viewstate.MailViewState
import java.io.File
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The use cases arrive through injection, and useCaseExecutorProvider goes straight to
 * BaseViewModel, which builds the executor used by every execute call here; viewModelScope is used
 * directly only for paging and the image-click actions.
 */
class MailViewModel @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val downloadSingleAttachmentUseCase: DownloadSingleAttachmentUseCase,
    private val saveAttachmentOnlineUseCase: SaveAttachmentOnlineUseCase,
    private val getAttachmentPreviewFromCacheUseCase: GetAttachmentPreviewFromCacheUseCase,
    private val getAttachmentPreviewUseCase: GetAttachmentPreviewUseCase,
    private val setMailFlagUseCase: SetMailFlagUseCase,
    private val getMailBodyUseCase: ViewMailUseCase,

    private val emailDisplaySettingsUseCase: EmailDisplaySettingsUseCase,
    private val emptyMailFolderUseCase: EmptyMailFolderUseCase,

    //mail usecases
    private val moveMailsUseCase: MoveMailsUseCase,
    private val deleteMailsUseCase: DeleteMailsUseCase,
    private val listHeadersUseCase: ListHeadersUseCase,
    private val searchMailUseCase: SearchMailsUseCase,
    private val loadNextHeadersUseCase: LoadNextHeadersUseCase,
    private var showHtmlMailUseCase: ShowHtmlMailUseCase,
    private val globalAutoLoadEmbeddedImagesUseCase: GlobalAutoLoadEmbeddedImagesUseCase,
    private val globalAutoLoadExternalImagesUseCase: GlobalAutoLoadExternalImagesUseCase,
    private val getUserClickedOnShowEmbeddedImagesUseCase: GetUserClickedOnShowEmbeddedImagesUseCase,
    private val getUserClickedOnShowExternalImagesUseCase: GetUserClickedOnShowExternalImagesUseCase,
    private val setUserClickedOnShowExternalImagesUseCase: SetUserClickedOnShowExternalImagesUseCase,
    private val setUserClickedOnShowEmbeddedImagesUseCase: SetUserClickedOnShowEmbeddedImagesUseCase,

    //account usecases
    private val accountUseCases: AccountUseCases,

    useCaseExecutorProvider: (CoroutineScope) -> UseCaseExecutor
) : BaseViewModel<MailViewState, Unit>(useCaseExecutorProvider) {

    // A fresh MailViewState is the starting state; nothing in this class changes it after that.
    override fun initialState() = MailViewState()

    //backing fields========================================================
    private var folderGlobalName = "INBOX"

    // Every list load, search, move and delete whose loading callback is { _isLoading.value = it }
    // writes its busy flag here, so one indicator covers all of them.
    private var _isLoading = MutableLiveData(false)
    // Paging from onScrolled writes its busy flag here instead of to _isLoading, so loading more
    // headers can show its own indicator.
    private var _loadingNextHeaders = MutableLiveData(false)
    // Stays unset until a load, search or clearMailListData runs; the !! reads in move, delete,
    // flag and paging code rely on it being set first.
    private val _mailListData = MutableLiveData<MailListData>()
    // A HashSet, so selecting the same globalUid twice keeps one entry and removing an absent one
    // does nothing.
    private var _selectedGlobalIds: MutableSet<String> = HashSet()
    //=====================================================================

    //states like enums=====================================================
    var isEditing = false
    // refreshMailList and onScrolled read this to choose the search request over the plain folder
    // listing, and move and delete pass it to their use cases.
    var searchActive = false
    // Within this class only exitSearch writes it (back to false); the views set it to true.
    var searchViewExpanded = false
    //=====================================================================

    //getters===========================================================
    val isLoading: LiveData<Boolean> get() = _isLoading
    val loadingNextHeaders: LiveData<Boolean> get() = _loadingNextHeaders
    val mailListData: LiveData<MailListData> get() = _mailListData
    // A read-only view of the same set, so callers see later selection changes without asking
    // again.
    val selectedGlobalIds: Set<String> get() = _selectedGlobalIds
    //==================================================================

    //observed values====================================================
    var moveButtonEnabled = ObservableBoolean(false)
    var markButtonEnabled = ObservableBoolean(false)
    var deleteSelectedButtonVisible = ObservableBoolean(false)
    // Starts visible because the selection starts empty; onMailSelectionChanged keeps it as the
    // opposite of the three selection buttons.
    var deleteAllButtonVisible = ObservableBoolean(true)
    // Keeps the text of the last search for the views, while query holds what refreshMailList
    // sends; exitSearch clears only this one.
    var lastSearch = ""
    var showExternalImagesButtonVisible = ObservableBoolean(false)
    var showEmbeddedImagesButtonVisible = ObservableBoolean(false)
    var showHeaderDetails = ObservableBoolean(false)
    var pgpHeaderVisible = ObservableBoolean(false)
    var pgpLoadingVisible = ObservableBoolean(false)
    var toVisible = ObservableBoolean(false)
    var ccVisible = ObservableBoolean(false)
    var bccVisible = ObservableBoolean(false)
    var pgpStatusSignatureText = ObservableField("")
    var pgpSignatureDrawable = ObservableField<Drawable>()
    var pgpStatusEncryptionText = ObservableField("")
    var pgpEncryptionDrawable = ObservableField<Drawable>()
    // Starts as an empty JsonArray, so bound views never get null.
    var attachments = ObservableField(JsonArray())
    //======================================================================

    //not kotlin optimized yet=====================================================================

    //mails in edit mode
    var editModeListener: ((Boolean) -> Unit)? = null

    //search
    private var query = ""
    internal var globalSearch = false

    //pgp
    internal var isDecryptionSuccessful = false
    private var hasEmbeddedImages = false
    private var hasExternalImages = false
    internal var hasCC = false
    internal var hasBCC = false
    // Holds the armored PGP block cut from the current body by checkEncryption, or "" when the
    // body is neither encrypted nor signed; getEncryptedBody returns it.
    internal var pgpPart = ""
    // Recomputed by each initEncryptionStatus call, so its value reflects the last mail passed to
    // checkEncryption.
    internal var pgpActivated = false

    //==================================================================

    private val _currentMail =
            MutableLiveData(MailDetailData("", null, "")) //store header and body current displayed mail
    // Starts as an empty MailDetailData with uid "" and no header, so observers and the navigation
    // checks never see null before a mail is opened.
    val currentMail: LiveData<MailDetailData> get() = _currentMail

    //mail ops==============================================================

    fun loadMails(folderGlobalName: String, onError: (AppError) -> Unit) {
        // Clearing first lets the list show empty, with a new refresh date, until the folder's
        // headers arrive; the folder name is stored because refreshMailList and onScrolled read it
        // later.
        clearMailListData()
        this.folderGlobalName = folderGlobalName
        refreshMailList(onError)
    }

    fun getEncryptedBody() = pgpPart

    // Keeps the uid and header of the open mail and swaps only the body; when no mail value exists
    // the call does nothing.
    fun setDecryptedBody(decryptedBody: String) { // change body of current mail
        val mailDetailData = _currentMail.value ?: return
        _currentMail.value = MailDetailData(
            mailDetailData.globalUid,
            mailDetailData.header,
            decryptedBody
        )
    }

    fun searchHeaders(
        query: String,
        folder: String,
        isGlobalSearch: Boolean,
        onError: (AppError) -> Unit
    ) {
        // Setting searchActive before refreshMailList makes it take the search branch with the
        // stored query and folder; isGlobalSearch is only stored in globalSearch here.
        clearMailListData()
        globalSearch = isGlobalSearch
        folderGlobalName = folder
        this.query = query
        lastSearch = query
        searchActive = true
        refreshMailList(onError)
    }

    fun refreshMailList(onError: (AppError) -> Unit) {
        // Without a selected account nothing is requested and onError is not called.
        val account = accountUseCases.getSelectedAccount() ?: return
        if (searchActive) {
            val params = SearchMailsUseCase.Parameters(account, query, folderGlobalName)
            execute(searchMailUseCase, params, { _isLoading.value = it }, ::setMailListData, onError)
        } else {
            val params = ListHeadersUseCase.Parameters(account, folderGlobalName)
            execute(listHeadersUseCase, params, { _isLoading.value = it }, ::setMailListData, onError)
        }
    }

    fun onPreviousMailAction(onError: (AppError) -> Unit) {
        val globalUid = currentMail.value?.globalUid ?: ""
        // indexOf gives -1 when the open mail is not in the list and 0 when it is first, so the
        // move happens only from the second entry on, which moveToPreviousHeader needs to stay in
        // range.
        if (getCurrentGlobalUids().indexOf(globalUid) > 0) {
            moveToPreviousHeader(getCurrentGlobalUids(), onError)
            // The new mail opens with the header details collapsed and to, cc and bcc hidden.
            showHeaderDetails.set(false)
            toVisible.set(false)
            ccVisible.set(false)
            bccVisible.set(false)
        }
    }

    fun onNextMailAction(onError: (AppError) -> Unit) {
        var mailCount = getCurrentGlobalUidsSize()
        val globalUid = currentMail.value?.globalUid ?: ""
        // The pre-decrement makes the bound size minus one; for the list [a, b, c] with c open,
        // indexOf is 2, mailCount becomes 2 and 2 < 2 fails, so nothing moves.
        if (getCurrentGlobalUids().indexOf(globalUid) < --mailCount) {
            moveToNextHeader(getCurrentGlobalUids(), onError)
            showHeaderDetails.set(false)
            toVisible.set(false)
            ccVisible.set(false)
            bccVisible.set(false)
        }
    }

    fun checkEncryption(mailDetailData: MailDetailData, listener: PGPListener) {
        // A mail without a body leaves pgpPart and the PGP status fields as they were, since
        // initEncryptionStatus is not reached.
        val body = mailDetailData.body ?: return
        initEncryptionStatus()
        val encrypted = PGP.isEncrypted(body)
        val signed = PGP.isSigned(body)

        // An encrypted body wins over a signed one; the cut runs from the begin marker through the
        // whole end marker, so a body "x -----BEGIN PGP MESSAGE-----Y-----END PGP MESSAGE----- z"
        // gives the block without "x " and " z".
        pgpPart = when {
            encrypted -> body.substring(body.indexOf("-----BEGIN PGP MESSAGE-----"), body.indexOf("-----END PGP MESSAGE-----") + "-----END PGP MESSAGE-----".length)
            signed -> body.substring(body.indexOf("-----BEGIN PGP SIGNED MESSAGE-----"), body.indexOf("-----END PGP SIGNATURE-----") + "-----END PGP SIGNATURE-----".length)
            else -> ""
        }
        // pgpActivated comes from the initEncryptionStatus call above, so decryption is started
        // only when both the "pgp" preference and the checkOpenKeychainInstallation result allow
        // it.
        if ((encrypted or signed) && pgpActivated) {
            pgpLoadingVisible.set(true)
            // The body may be HTML, so it is turned into plain text before PGP sees it; the header
            // must be non-null on this path because its uid is passed with !!.
            val pgpPartNoHtmlTags = Html.fromHtml(pgpPart).toString()
            PGP.decryptAndVerify(Intent(), pgpPartNoHtmlTags, mailDetailData.header!!.uid, listener)
        }
    }

    fun checkImages(mail: MailDetailData) {
        if (mail.header != null && mail.body != null) {
            // Image checks need both header and body; with either missing the button flags keep
            // their previous values.
            checkImages(mail.header!!, mail.body!!)
        }
    }

    // Every change, including one that leaves the set unchanged, refreshes the selection buttons.
    fun setMailSelected(globalUid: String, selected: Boolean) {
        if (selected) {
            _selectedGlobalIds.add(globalUid)
        } else {
            _selectedGlobalIds.remove(globalUid)
        }
        onMailSelectionChanged()
    }

    fun setSelectedMails(mails: List<String>) {
        // Replaces the whole selection instead of merging, so ids left out of mails are
        // deselected.
        _selectedGlobalIds.clear()
        _selectedGlobalIds.addAll(mails)
        onMailSelectionChanged()
    }

    private fun clearSelectedMails() {
        _selectedGlobalIds.clear()
    }

    fun isMailSelected(mail: MailHeader?): Boolean {
        // A null header counts as not selected.
        if (mail == null) return false
        return _selectedGlobalIds.contains(mail.globalUid)
    }

    // The selection is cleared and the buttons refreshed on every call, even when the mode stays
    // the same; editModeListener fires only on a real change, and assigning isEditing directly
    // skips it.
    fun setEdit(edit: Boolean) {
        clearSelectedMails()
        onMailSelectionChanged()

        if (edit != isEditing) {
            isEditing = edit
            editModeListener?.invoke(edit)
        }
    }

    fun onMailSelectionChanged() {
        // The three selection actions are enabled together when at least one mail is selected, and
        // the delete-all button shows only when none is.
        markButtonEnabled.set(!_selectedGlobalIds.isEmpty())
        moveButtonEnabled.set(!_selectedGlobalIds.isEmpty())
        deleteSelectedButtonVisible.set(!_selectedGlobalIds.isEmpty())
        deleteAllButtonVisible.set(_selectedGlobalIds.isEmpty())
    }

    fun exitSearch(onError: (AppError) -> Unit) {
        // Does nothing outside search mode; otherwise loadMails reloads the same folder, and with
        // searchActive now false refreshMailList takes the plain listing branch.
        if (searchActive) {
            searchActive = false
            searchViewExpanded = false
            lastSearch = ""

            loadMails(folderGlobalName, onError)
        }
    }

    fun showMailFromWidgetOrNotification(
        account: Account,
        folder: String,
        globalUid: String,
        onError: (AppError) -> Unit
    ) {

        // Runs after the folder's headers arrive: the list is stored, the requested mail becomes
        // current and its body is loaded.
        fun andThen(updatedHeaders: MailListData) {
            val globalUidList = updatedHeaders.globalUidList.toMutableList()
            // A mail missing from the fetched list is put at position 0, so the uid-based
            // navigation can still find it; its header then stays null because mailHeaders is not
            // changed.
            if (!globalUidList.contains(globalUid)) {
                globalUidList.add(0, globalUid)
            }
            val newData = MailListData(updatedHeaders.refreshDate, globalUidList, updatedHeaders.mailHeaders)

            setMailListData(newData)
            val mailHeader = newData.mailHeaders.firstOrNull { it.globalUid == globalUid }
            // The body starts as "" and is filled when loadMail returns.
            val mail = MailDetailData(globalUid, mailHeader, "")
            _currentMail.value = mail
            loadMail(mail, onError)
        }


        // A blank globalUid does nothing, and the folder is stored only for a real request.
        if (globalUid != "") {
            this.folderGlobalName = folder
            execute(
                listHeadersUseCase,
                ListHeadersUseCase.Parameters(account, folder),
                { _isLoading.value = it },
                { updatedHeaders: MailListData -> andThen(updatedHeaders) },
                onError
            )
        }
    }

    fun moveSelectedMailsToFolder(moveList: Set<String>, sourceFolder: String, targetFolder: String, onError: (AppError) -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        // Needs list data, which the use case gets together with the search flag and the ids to
        // move.
        val params = MoveMailsUseCase.Parameters(account, moveList, sourceFolder, targetFolder, searchActive, _mailListData.value!!)
        execute(
            moveMailsUseCase,
            params,
            { _isLoading.value = it },
            { updatedList ->
                _selectedGlobalIds.clear()
                // setEdit also clears the selection and refreshes the buttons, before the updated
                // list is stored.
                setEdit(false)
                setMailListData(updatedList)
            },
            onError
        )
    }

    fun deleteSelectedMails(
            deleteList: Set<String>,
            sourceFolder: String,
            callback: (() -> Unit)? = null,
            onError: (AppError) -> Unit
    ) {
        val account = accountUseCases.getSelectedAccount() ?: return
        // Same preconditions as moving: a selected account and list data; the ids go to the delete
        // use case with the source folder.
        val params = DeleteMailsUseCase.Parameters(account, deleteList, sourceFolder, searchActive, _mailListData.value!!)
        execute(
            deleteMailsUseCase,
            params,
            { _isLoading.value = it },
            { updatedList ->
                _selectedGlobalIds.clear()
                setEdit(false)
                setMailListData(updatedList)
                // The optional callback runs only after the list has been replaced, so it sees the
                // list without the deleted mails.
                callback?.invoke()
            },
            { onError(it) }
        )
    }

    fun moveCurrentMailToFolder(targetFolder: String, loading: (isLoading: Boolean) -> Unit, goBack: () -> Unit, onError: (AppError) -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val mail = _currentMail.value ?: return
        val header = mail.header ?: return

        val listData = _mailListData.value!!
        // The position is taken before the request so the next mail can be chosen once the updated
        // list arrives; the caller's loading callback is used instead of _isLoading.
        val positionBeforeDelete = listData.globalUidList.indexOf(mail.globalUid)

        val params =
            MoveMailsUseCase.Parameters(account, setOf(mail.globalUid), header.folder, targetFolder, searchActive, _mailListData.value!!)
        execute(
            moveMailsUseCase,
            params,
            loading,
            { updatedList ->
                _selectedGlobalIds.clear()
                setEdit(false)
                setMailListData(updatedList)
                val mailGlobalUids = updatedList.globalUidList
                if (mailGlobalUids.isEmpty()) {
                    // When the folder is left empty, a tablet shows no mail by loading the uid "",
                    // while a phone leaves the detail screen through goBack.
                    if (MailApp.instance.resources.getBoolean(R.bool.isTablet)) {
                        setCurrentGlobalUid("", onError)
                    } else {
                        goBack.invoke()
                    }
                } else {
                    // The mail that moves into the old position becomes current, or the last one
                    // when the removed mail was last; removing c from [a, b, c] gives position 2 ≥
                    // size 2, so b opens, and removing a gives index 0, so b opens as well.
                    val newCurrent = if (positionBeforeDelete >= mailGlobalUids.size) {
                        mailGlobalUids[mailGlobalUids.size - 1]
                    } else {
                        mailGlobalUids[positionBeforeDelete]
                    }
                    setCurrentGlobalUid(newCurrent, onError)
                }
            },
            onError
        )
    }

    fun deleteCurrentMail(loading: (isLoading: Boolean) -> Unit, goBack: () -> Unit, onError: (AppError) -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val mail = _currentMail.value ?: return
        val header = mail.header ?: return

        val listData = _mailListData.value!!
        val positionBeforeDelete = listData.globalUidList.indexOf(mail.globalUid)

        // Shared by both branches below, so a permanent delete and a move to Trash update the list
        // and choose the next mail the same way as moveCurrentMailToFolder.
        val postDeletion: (MailListData) -> Unit = { updatedList ->
            _selectedGlobalIds.clear()
            setEdit(false)
            setMailListData(updatedList)
            val mailGlobalUids = updatedList.globalUidList
            if (mailGlobalUids.isEmpty()) {
                if (MailApp.instance.resources.getBoolean(R.bool.isTablet)) {
                    setCurrentGlobalUid("", onError)
                } else {
                    goBack.invoke()
                }
            } else {
                val newCurrent = if (positionBeforeDelete >= mailGlobalUids.size) {
                    mailGlobalUids[mailGlobalUids.size - 1]
                } else {
                    mailGlobalUids[positionBeforeDelete]
                }
                setCurrentGlobalUid(newCurrent, onError)
            }
        }

        // mails in these folders are deleted for good, all others are moved to the trash
        val permanentlyDeleteFolders = listOf("Trash", "Spam", "Drafts")
        // The folder name is compared exactly with the listed names; every other folder, including
        // one that only differs in case, takes the move-to-Trash branch.
        if (header.folder in permanentlyDeleteFolders) {
            val params = DeleteMailsUseCase.Parameters(account, setOf(mail.globalUid), header.folder, searchActive, _mailListData.value!!)
            execute(
                deleteMailsUseCase,
                params,
                loading,
                postDeletion,
                onError
            )
        } else {
            val params = MoveMailsUseCase.Parameters(account, setOf(mail.globalUid), header.folder, "Trash", searchActive, _mailListData.value!!)
            execute(
                moveMailsUseCase,
                params,
                loading,
                postDeletion,
                onError
            )
        }
    }

    private fun clearMailListData() {
        // An empty list stamped with the current time rather than null, so the !! reads elsewhere
        // still find data.
        _mailListData.value = MailListData(System.currentTimeMillis(), ArrayList(), ArrayList())
    }

    private fun setMailListData(data: MailListData) {
        _mailListData.value = data
    }

    fun clearTrash(callback: () -> Unit, onError: (AppError) -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        // No loading state is shown while the folder is emptied.
        execute(
            emptyMailFolderUseCase,
            EmptyMailFolderUseCase.Parameters(account, "Trash"),
            {},
            {
                // The shown list is emptied locally instead of being reloaded from the server.
                clearMailListData()
                callback.invoke()
            },
            onError
        )
    }

    fun getCurrentGlobalUids(): List<String> {
        // With no list data an empty list is returned, so navigation checks see size 0 and indexOf
        // -1.
        return _mailListData.value?.globalUidList ?: ArrayList()
    }

    fun getCurrentGlobalUidsSize(): Int {
        return getCurrentGlobalUids().size
    }
    //===============================================================================================

    fun downloadAttachment(
            folderName: String,
            uid: String,
            attachment: AttachmentInfo,
            callback: (AttachmentInfo, File) -> Unit,
            onError: (AppError) -> Unit
    ) {
        // This call takes no loading callback; the callback gets the attachment together with the
        // downloaded file.
        execute(
            downloadSingleAttachmentUseCase,
                DownloadSingleAttachmentUseCase.Parameters(folderName, uid, attachment),
                { callback(attachment, it) },
                onError
        )
    }

    fun saveAttachmentOnline(
            folderName: String,
            uid: String,
            section: String,
            targetFolder: String,
            onSuccess: (String) -> Unit,
            onError: (AppError) -> Unit
    ) {
        val account = accountUseCases.getSelectedAccount() ?: return
        execute(
            saveAttachmentOnlineUseCase,
                SaveAttachmentOnlineUseCase.Parameters(account, folderName, uid, section, targetFolder),
                {},
                onSuccess,
                onError
        )
    }

    fun getAttachmentPreview(folder: String, uid: String, section: String, callback: (Bitmap) -> Unit, onError: (AppError) -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        // A cached preview is handed to the callback at once, without a request; only a cache miss
        // goes to the use case and can reach onError.
        val cached = getAttachmentPreviewFromCacheUseCase.invoke(account, folder, uid, section)
        if (cached != null) {
            callback(cached)
        } else {
            execute(
                getAttachmentPreviewUseCase,
                    GetAttachmentPreviewUseCase.Parameters(account, folder, uid, section),
                    {},
                    { callback(it) },
                    onError
            )
        }
    }

    fun setMailFlag(header: MailHeader, flag: String, set: Boolean, onError: (AppError) -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        // The updated headers from the use case replace matching entries in the list and, if it is
        // open, in the detail view.
        execute(
            setMailFlagUseCase,
            SetMailFlagUseCase.Parameters(account, setOf(header.globalUid), flag, set),
            {},
            { updatedHeaders -> updateListAndDetails(updatedHeaders) },
            onError
        )
    }

    fun setFlagForSelectedMails(flag: String, set: Boolean, onError: (AppError) -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        // The selected ids are sent as they are, and the selection is cleared only after success,
        // so a failed request leaves the selection in place.
        execute(
            setMailFlagUseCase,
            SetMailFlagUseCase.Parameters(account, _selectedGlobalIds, flag, set),
            {},
            { updatedHeaders: List<MailHeader> ->
                _selectedGlobalIds.clear()
                // setEdit leaves edit mode, clears the selection and refreshes the buttons before
                // the headers are merged in.
                setEdit(false)
                updateListAndDetails(updatedHeaders)
            },
            onError
        )
    }

    fun updateListAndDetails(updatedHeaders: List<MailHeader>) {
        // update list
        val oldMailListData = _mailListData.value!!
        val newHeaders = oldMailListData.mailHeaders.toMutableList()
        // Maps each globalUid to its list position; with a duplicated uid toMap keeps the last
        // position, so only that entry is replaced, and updated headers not in the list are
        // skipped.
        val headerIndices = newHeaders.mapIndexed { index, header -> header.globalUid to index }.toMap()
        updatedHeaders.forEach { newHeader: MailHeader ->
            val index = headerIndices[newHeader.globalUid]
            if (index != null) {
                newHeaders[index] = newHeader
            }
        }
        // copy keeps the refresh date and uid order and swaps only the headers.
        val newMailListData = mailListData.value!!.copy(mailHeaders = newHeaders)
        _mailListData.value = newMailListData

        // update details view
        val oldMail = _currentMail.value ?: return
        // The open mail is updated only when one of the changed headers has its globalUid; its
        // body stays as it was.
        val currentHeaderUid = oldMail.header?.globalUid
        val newHeader = updatedHeaders.firstOrNull { it.globalUid == currentHeaderUid }
        if (newHeader != null) {
            val newMail = oldMail.copy(header = newHeader)
            _currentMail.value = newMail
        }
    }

    fun setAutoLoadEmbeddedImages(checked: Boolean) {
        val account = accountUseCases.getSelectedAccount() ?: return
        emailDisplaySettingsUseCase.setAutoLoadEmbeddedImages(account,checked)
    }

    fun setAutoLoadExternalImages(checked: Boolean) {
        val account = accountUseCases.getSelectedAccount() ?: return
        emailDisplaySettingsUseCase.setAutoLoadExternalImages(account,checked)
    }

    // These settings accessors need a selected account; without one the setters do nothing and the
    // getters return false, or 0 lines.
    fun globalAutoLoadExternalImages(): Boolean {
        val account = accountUseCases.getSelectedAccount() ?: return false
        return emailDisplaySettingsUseCase.globalAutoLoadExternalImages(account)
    }

    fun globalAutoLoadEmbeddedImages(): Boolean {
        val account = accountUseCases.getSelectedAccount() ?: return false
        return emailDisplaySettingsUseCase.globalAutoLoadEmbeddedImages(account)
    }

    fun getPreviewMaxLines(): Int {
        val account = accountUseCases.getSelectedAccount() ?: return 0
        return emailDisplaySettingsUseCase.getPreviewMaxLines(account)
    }

    fun setPreviewMaxLines(lines: Int) {
        val account = accountUseCases.getSelectedAccount() ?: return
        emailDisplaySettingsUseCase.setPreviewMaxLines(account, lines)
    }

    fun isAdvancedAppearance(): Boolean {
        // Unlike the others, the possibly null account is passed on to the use case, which decides
        // the result.
        return emailDisplaySettingsUseCase.isAdvancedAppearance(accountUseCases.getSelectedAccount())
    }

    fun setAdvancedAppearance(advancedAppearance: Boolean) {
        val account = accountUseCases.getSelectedAccount() ?: return
        emailDisplaySettingsUseCase.setAdvancedAppearance(account, advancedAppearance)
    }

    fun onScrolled(visibleItemCount: Int, totalItemCount: Int, firstVisibleItemPosition: Int, lastVisibleItemPosition: Int, onError: (AppError) -> Unit) {
        // Runs in viewModelScope and hands the current list, the search flag and the scroll
        // positions to the use case, which decides from them what to load.
        viewModelScope.launch {
            val account = accountUseCases.getSelectedAccount() ?: return@launch
            val params = LoadNextHeadersUseCase.Parameters(
                account,
                folderGlobalName,
                _mailListData.value!!,
                searchActive,
                visibleItemCount,
                totalItemCount,
                firstVisibleItemPosition,
                lastVisibleItemPosition
            )
            execute(
                loadNextHeadersUseCase,
                params,
                {
                    _loadingNextHeaders.value = it
                },
                {
                    setMailListData(it)
                    // loadingFinished is called on both the success path and the error path, so no
                    // outcome leaves it uncalled.
                    loadNextHeadersUseCase.loadingFinished()
                },
                {
                    loadNextHeadersUseCase.loadingFinished()
                    onError(it)
                }
            )
        }
    }
    //=================================================================================================

    //mail show management================================================================================
    fun clearCurrentMail() {
        // Returns to the empty starting value, the same one used before any mail is opened.
        _currentMail.value = MailDetailData("", null, "")
    }

    fun moveToPreviousHeader(globalUids: List<String>, onError: (AppError) -> Unit) {
        val currentUid = _currentMail.value?.globalUid
        if (currentUid != null) {
            val index = globalUids.indexOf(currentUid)
            // Callers must make sure the current mail is not first; index 0 would ask for position
            // -1, which is why onPreviousMailAction checks indexOf > 0 first.
            val newUid = globalUids[index - 1]
            setCurrentGlobalUid(newUid, onError)
        }
    }

    fun moveToNextHeader(globalUids: List<String>, onError: (AppError) -> Unit) {
        val currentUid = _currentMail.value?.globalUid
        if (currentUid != null) {
            val index = globalUids.indexOf(currentUid)
            val newUid = globalUids[index + 1]
            setCurrentGlobalUid(newUid, onError)
        }
    }

    // The uid alone is the request; the result replaces the current mail and its header is written
    // back into the list through updateList.
    fun loadMail(mail: MailDetailData, onError: (AppError) -> Unit) {
        execute(
            getMailBodyUseCase,
            mail.globalUid,
            {
                _currentMail.value = it
                updateList(it)
            },
            onError)
    }

    private fun updateList(data: MailDetailData) {
        // The list entry is found by globalUid, not by equality of the whole header. A result of
        // -1, or no list data, leaves the list unchanged.
        val index = _mailListData.value?.mailHeaders?.indexOfFirst { it.globalUid == data.header?.globalUid }
        if (index != null && index >= 0) {
            val oldMailHeaders = _mailListData.value?.mailHeaders?.toMutableList() ?: mutableListOf()
            val header = data.header
            if (header != null) {
                oldMailHeaders[index] = header
                _mailListData.value = MailListData(
                    _mailListData.value?.refreshDate ?: System.currentTimeMillis(), // leave old date if not exist
                    _mailListData.value?.globalUidList ?: emptyList(),
                    oldMailHeaders
                )
            }
        }
    }

    fun setCurrentGlobalUid(globalUid: String, onError: (AppError) -> Unit) {
        // The header comes from the loaded list and is null when the uid is missing, as for "";
        // the body stays "" until loadMail finishes.
        val header = mailListData.value?.mailHeaders?.firstOrNull { header -> header.globalUid == globalUid }
        val mail = MailDetailData(globalUid, header, "")
        _currentMail.value = mail
        loadMail(mail, onError)
    }
    //=====================================================================================================

    //images=================================================================================================
    fun onShowExternalImagesClicked(callback: () -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val header = _currentMail.value?.header ?: return
        // The choice is stored in a coroutine and the callback runs only after that; with no
        // account or no open header neither happens.
        viewModelScope.launch {
            setUserClickedOnShowExternalImagesUseCase(account, header)
            callback()
        }
    }

    fun onShowEmbeddedImagesClicked(callback: () -> Unit) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val header = _currentMail.value?.header ?: return
        viewModelScope.launch {
            setUserClickedOnShowEmbeddedImagesUseCase(account, header)
            callback()
        }
    }

    fun onDetailsButtonClicked() {
        // Toggles the details; to follows the new state, while cc and bcc show only when the
        // details are open and hasCC or hasBCC is set.
        showHeaderDetails.set(!showHeaderDetails.get())
        toVisible.set(showHeaderDetails.get())
        ccVisible.set(showHeaderDetails.get() && hasCC)
        bccVisible.set(showHeaderDetails.get() && hasBCC)
    }

    // Without a selected account images are not forced.
    fun getForceLoadImages(header: MailHeader): Boolean {
        val account = accountUseCases.getSelectedAccount() ?: return false
        return emailDisplaySettingsUseCase.getForceLoadImages(account, header)
    }

    internal fun checkImages(header: MailHeader, mailText: String?) {
        val account = accountUseCases.getSelectedAccount() ?: return
        val forceInlineImages = getForceLoadImages(header)

        // Both flags are reset first, so a mail without img tags clears the results left by the
        // previous mail.
        hasEmbeddedImages = false
        hasExternalImages = false
        val inlineSources = ArrayList<String>()

        if (mailText != null) {
            // Group 2 captures the src value of each img tag, whether single or double quoted; a
            // null mailText leaves the list empty.
            val m = Pattern.compile("(<img\\s[\\s\\S]*?src\\s*?=\\s*?['\"](.*?)['\"][\\s\\S]*?>)+?").matcher(mailText)

            while (m.find()) {
                val imgString = m.group(2)!!
                inlineSources.add(imgString)
            }
        }

        // Each src counts as embedded, external or neither; embedded sources skip the external
        // test through continue.
        for (s in inlineSources) {
            val uri = Uri.parse(s)
            val authority = uri.authority
            val app_name = MailApp.get(R.string.app_name)

            if (authority != null) {
                // A host ending in "." plus the app_name string, or in cdn.example, marks the
                // image as embedded.
                if (authority.endsWith("." + app_name) || authority.endsWith("cdn.example")) {
                    hasEmbeddedImages = true
                    continue
                }
            } else if (uri.path != null && uri.path!!.contains("mail/getinlineimage/uniqueId")) {
                hasEmbeddedImages = true
                continue
            }

            // Inline data:image URIs count as neither kind, so they never make a button appear.
            if (!s.startsWith("data:image")) {
                hasExternalImages = true
            }
        }

        val globalAutoLoadEmbeddedImages = globalAutoLoadEmbeddedImagesUseCase(account)
        val globalAutoLoadExternalImages = globalAutoLoadExternalImagesUseCase(account)

        // An image kind loads automatically when the account's global setting allows it or when
        // the user already clicked show for this header.
        val autoLoadEmbeddedImages = globalAutoLoadEmbeddedImages || getUserClickedOnShowEmbeddedImagesUseCase(account, header)
        val autoLoadExternalImages = globalAutoLoadExternalImages || getUserClickedOnShowExternalImagesUseCase(account, header)

        // Forced loading hides both buttons; otherwise a button shows only when its kind of image
        // is present and would not load automatically.
        if (forceInlineImages) {
            showExternalImagesButtonVisible.set(false)
            showEmbeddedImagesButtonVisible.set(false)
        } else {
            showExternalImagesButtonVisible.set(hasExternalImages && !autoLoadExternalImages)
            showEmbeddedImagesButtonVisible.set(hasEmbeddedImages && !autoLoadEmbeddedImages)
        }
    }
    //===========================================================================================================

    //pgp========================================================================================================
    fun initEncryptionStatus() {
        val prefs = MailApp.instance.prefs
        val pgpPref = prefs.getBoolean("pgp", false)
        // PGP handling needs both the "pgp" preference, false by default, and a true
        // checkOpenKeychainInstallation result; the status then starts as not encrypted and not
        // signed until a decryption result arrives.
        pgpActivated = MailApp.checkOpenKeychainInstallation() && pgpPref
        pgpHeaderVisible.set(pgpActivated)
        pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_not_encrypted))
        pgpEncryptionDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_encrypted))
        pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_not_signed))
        pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_signed))
    }

    // Hides the progress and shows signature and encryption as failed, with both drawables in
    // their negative form.
    fun onDecryptionFailedOrCanceled() {
        pgpLoadingVisible.set(false)
        pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_no_verification))
        pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_signed))
        pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_failed))
        pgpEncryptionDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_encrypted))
    }

    fun setEncyptionButtons(event: PGPDecryptionEvent) {
       // A decryption result outside the listed codes, or a null one, leaves the encryption text
       // and drawable as they were.
       when(event.decryptionResult?.result) {
            // encrypted
            1 -> {
                pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_encrypted))
                pgpEncryptionDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_encrypted))
            }

            // insecure or not encrypted
            0, -1 -> {
                pgpStatusEncryptionText.set(MailApp.get(R.string.pgp_encryption_not_encrypted))
                pgpEncryptionDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_encrypted))
            }
        }

        // Unlike the encryption switch, any unlisted signature code, or a null result, falls to
        // the error branch, so the signature status is always overwritten.
        when(event.signatureResult?.result) {
            // valid result codes
            1, 3 -> {
                pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_valid))
                pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_signed))
            }
            // NO SIGNATURE
            -1 -> {
                pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_not_signed))
                pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_signed))
            }
            // KEY MISSING, REVOKED OR EXPIRED
            2 -> {
                pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_missing_key))
                pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_signed))
            }
            4 -> {
                pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_revoked_key))
                pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_signed))
            }
            5 -> {
                pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_expired_key))
                pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_signed))
            }
            // ERROR
            else -> {
                pgpStatusSignatureText.set(MailApp.get(R.string.pgp_signature_error))
                pgpSignatureDrawable.set(ContextCompat.getDrawable(MailApp.instance, R.drawable.ic_not_signed))
            }
        }
    }
    //===========================================================================================================

    //mail text=========================================================================================================
    fun getHtmlMailBody(currentBody: String) = showHtmlMailUseCase(currentBody)

    // Without a selected account this reports that the user has not clicked show.
    fun getUserClickedOnShowEmbeddedImages(header: MailHeader): Boolean {
        val account = accountUseCases.getSelectedAccount() ?: return false
        return getUserClickedOnShowEmbeddedImagesUseCase(account, header)
    }

    fun getUserClickedOnShowExternalImages(header: MailHeader): Boolean {
        val account = accountUseCases.getSelectedAccount() ?: return false
        return getUserClickedOnShowExternalImagesUseCase(account, header)
    }

    fun setCookie(context: Context) {
        // The cookie holds the selected account's access token; without an account no cookie is
        // set.
        val account = accountUseCases.getSelectedAccount() ?: return
        val cookie = "access_token=" + account.accessToken
        val cookieSyncManager = CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Session cookies are removed before the token cookie is set, so the set below is not
        // undone by this removal.
        cookieManager.removeSessionCookie()
        SystemClock.sleep(100)

        // The cookie is set for the api_location address and then synced through
        // CookieSyncManager.
        cookieManager.setCookie(MailApp.get(R.string.api_location), cookie)
        cookieSyncManager.sync()

        cookieManager.getCookie(MailApp.get(R.string.api_location))
    }
    //=====================================================================================================

    fun gotoMailList() {
        // Without a selected account no navigation happens; otherwise the list opens on INBOX with
        // the stored query.
        if (accountUseCases.getSelectedAccount() == null) return
        navigateTo(PresentationDestination.ListMails("", "INBOX", query))
    }
}
