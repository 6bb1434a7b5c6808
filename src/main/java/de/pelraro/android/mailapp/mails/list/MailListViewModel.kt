/*
 * Holds the mail list screen's UI state and forwards list, paging and message work to
 * collaborators. That state covers selection, edit mode and search flags. Paging, search and list
 * LiveData come from MailHeaderPagingSource. Attachments, flags, bodies and display settings go
 * through use cases. Async work runs in the injected CoroutineScope, and results come back through
 * caller-supplied callbacks. The selection is a set of globalUid strings: setEdit empties it, and
 * move and delete remove the affected ids once the repository and paging source have been updated.
 */
package de.pelraro.android.mailapp.mails.list

import android.graphics.Bitmap
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.app.MyLog
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo
import de.pelraro.android.mailapp.mails.list.model.MailHeader
import de.pelraro.android.mailapp.mails.list.model.MailObject
import de.pelraro.android.mailapp.mails.maildetails.Attachment
import de.pelraro.android.mailapp.mails.usecase.DownloadAllAttachmentsUseCase
import de.pelraro.android.mailapp.mails.usecase.DownloadAttachmentUseCase
import de.pelraro.android.mailapp.mails.usecase.EmailDisplaySettingsUseCase
import de.pelraro.android.mailapp.mails.usecase.GetAttachmentPreviewUseCase
import de.pelraro.android.mailapp.mails.usecase.SaveAttachmentOnlineUseCase
import de.pelraro.android.mailapp.mails.usecase.SetMailFlagUseCase
import de.pelraro.android.mailapp.mails.usecase.ViewMailUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Receives its coroutine scope through injection rather than using the androidx viewModelScope
 * extension, so every launch below runs in whatever scope the injector provides.
 */
class MailListViewModel @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val downloadAttachmentUseCase: DownloadAttachmentUseCase,
    private val saveAttachmentOnlineUseCase: SaveAttachmentOnlineUseCase,
    private val getAttachmentPreviewUseCase: GetAttachmentPreviewUseCase,
    private val setMailFlagUseCase: SetMailFlagUseCase,
    private val getMailBodyUseCase: ViewMailUseCase,
    private val emailDisplaySettingsUseCase: EmailDisplaySettingsUseCase,
    private val downloadAllAttachmentsUseCase: DownloadAllAttachmentsUseCase,
    private val mailHeaderPagingSource: MailHeaderPagingSource
) : ViewModel() {

    internal var globalSearch: Boolean = false
    /**
     * Keyed by MailHeader.globalUid. Being a set, selecting the same mail twice keeps one entry.
     */
    var selectedGlobalIds: MutableSet<String> = HashSet()
    var isEditing = false
    /**
     * Receives the new isEditing value each time setEdit runs.
     */
    var editModeListener: ((Boolean) -> Unit)? = null
    var lastSearch = ""

    var searchViewExpanded = false
    var searchActive = false
    var markButtonEnabled = ObservableBoolean(false)
    var moveButtonEnabled = ObservableBoolean(false)
    /**
     * Fired only by setEdit after the selection is cleared. setMailSelected does not call it, so
     * callers that change selection one mail at a time must notify themselves.
     */
    var onSelectionChanged: (() -> Unit)? = null

    init {
        // Logs the class name plus the identity hash in hex, such as "MailListViewModel@1a2b3c",
        // so separate instances can be told apart in the log.
        MyLog.d(null, "${getIdentity()}::init")
    }

    fun loadMails(folderGlobalName: String) {
        mailHeaderPagingSource.loadMails(viewModelScope, folderGlobalName)
    }

    fun searchHeaders(query: String, folder: String): LiveData<List<MailHeader>> {
        return mailHeaderPagingSource.searchHeaders(viewModelScope, query, folder)
    }

    /**
     * A getter, so each access asks the paging source again rather than caching a LiveData here.
     */
    val mails: LiveData<List<MailHeader>> get() {
        return mailHeaderPagingSource.getMailHeaders()
    }

    fun refreshMailList() {
        mailHeaderPagingSource.refresh(viewModelScope)
    }

    /**
     * Removing an id that is not selected is a no-op, and adding one twice changes nothing.
     */
    fun setMailSelected(globalUid: String, selected: Boolean) {
        if (selected)
            selectedGlobalIds.add(globalUid)
        else
            selectedGlobalIds.remove(globalUid)
    }

    private fun clearSelectedMails() {
        selectedGlobalIds.clear()
    }

    fun isMailSelected(mail: MailHeader?): Boolean {
        // A null header counts as not selected.
        return mail?.let { selectedGlobalIds.contains(it.globalUid) } ?: false
    }
    
    /**
     * Clears the selection and notifies before changing the mode, so both entering and leaving
     * edit mode start with an empty selection.
     */
    fun setEdit(edit: Boolean) {
        clearSelectedMails()
        onSelectionChanged?.invoke()
        isEditing = edit
        editModeListener?.invoke(isEditing)
    }

    /**
     * Resets all three local search fields before the paging source restores the normal list.
     */
    fun exitSearch() {
        searchActive = false
        searchViewExpanded = false
        lastSearch = ""
        mailHeaderPagingSource.exitSearch(viewModelScope)
    }

    fun moveSelectedMailsToFolder(
        moveList: Set<String>,
        sourceFolder: String,
        targetFolder: String,
        continuation: () -> Unit
    ) {
        // Tells the repository to move the ids (spread from the set into varargs), then updates
        // the paging source's list. It then unselects the ids and calls continuation, all in this
        // one coroutine.
        viewModelScope.launch {
            MailApp.getInstance().mailListRepository.apply {
                moveMails(*moveList.toTypedArray(), targetFolder = targetFolder)
            }
            mailHeaderPagingSource.moveHeaders(viewModelScope, moveList, sourceFolder, targetFolder)
            //un-select
            selectedGlobalIds.removeAll(moveList)
            continuation()
        }
    }

    val globalUidsLive: LiveData<GlobalUidList> get() {
        return mailHeaderPagingSource.getGlobalUids()
    }

    val refreshLive: LiveData<Long> get() {
        return mailHeaderPagingSource.getRefreshTimestamp()
    }

    fun deleteSelectedMails(
        deleteList: Set<String>,
        sourceFolder: String,
        continuation: () -> Unit
    ) {
        // Same order as moving: repository delete, paging source update, unselect, then
        // continuation.
        viewModelScope.launch {
            MailApp.getInstance().mailListRepository.apply {
                deleteMails(*deleteList.toTypedArray())
            }
            mailHeaderPagingSource.deleteHeaders(
                viewModelScope,
                deleteList,
                sourceFolder
            )
            //un-select
            selectedGlobalIds.removeAll(deleteList)
            continuation()
        }
    }

    val currentGlobalUids: List<String> get() {
        // Reads the LiveData's current value synchronously. Before any list has been published it
        // returns a new empty list.
        return mailHeaderPagingSource.getGlobalUids().value?.items ?: mutableListOf()
    }

    val loading: LiveData<Boolean> get() {
        return mailHeaderPagingSource.getLoading()
    }

    val currentGlobalUidsSize: Int get() {
        // Returns 0 while the global uid LiveData has no value yet.
        return mailHeaderPagingSource.getGlobalUids().value?.items?.size ?: 0
    }

    private fun getIdentity(): String {
        return javaClass.simpleName + "@" + Integer.toHexString(
            System.identityHashCode(
                this
            )
        )
    }

    fun downloadAttachment(
        folderName: String, uid: String, attachment: AttachmentInfo,
        callback: (File?) -> Unit
    ) {
        viewModelScope.launch {
            // A failed download reaches the callback as null, so the error itself is not passed
            // on.
            val res = downloadAttachmentUseCase(folderName, uid, attachment)
            callback(res.getOrNull())
        }
    }

    fun saveAttachmentOnline(
        folderName: String,
        uid: String,
        section: String,
        targetFolder: String,
        callback: (Result<String>) -> Unit
    ) {
        viewModelScope.launch {
            val res =
                saveAttachmentOnlineUseCase(folderName, uid, section, targetFolder)
            // Passes the Result through unchanged, so the caller sees the failure cause.
            callback(res)
        }
    }

    fun getAttachmentPreview(
        folder: String,
        uid: String,
        section: String,
        callback: (Bitmap?) -> Unit
    ) {
        viewModelScope.launch {
            val res = getAttachmentPreviewUseCase(folder, uid, section)
            // Returns null on failure, which the caller cannot tell apart from an empty preview.
            callback(res.getOrNull())
        }
    }

    fun setMailFlag(
        folder: String?,
        uniqueIds: String?,
        ids: Collection<String>,
        flag: String,
        set: Boolean,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            // The nullable folder and uniqueIds go straight to the use case. The callback gets no
            // result and runs only once the use case call has returned.
            setMailFlagUseCase(folder, uniqueIds, ids, flag, set)
            callback()
        }
    }

    fun getMailBody(
        header: MailHeader,
        callback: (Result<MailObject>) -> Unit
    ) {
        viewModelScope.launch {
            // Hands the use case's Result to the callback unchanged.
            getMailBodyUseCase(header.globalUid).let {
                callback(it)
            }
        }
    }

    /**
     * The getter reads the global setting through globalAutoLoadEmbeddedImages while the setter
     * writes through a different use-case method, so what reads back depends on the use case.
     */
    var autoLoadEmbeddedImages: Boolean
        get() = globalAutoLoadEmbeddedImages()
        set(checked) {
            emailDisplaySettingsUseCase.setAutoLoadEmbeddedImages(checked)
        }

    /**
     * Same read/write split as autoLoadEmbeddedImages, for external images.
     */
    var autoLoadExternalImages: Boolean
        get() = globalAutoLoadExternalImages()
        set(checked) {
            emailDisplaySettingsUseCase.setAutoLoadExternalImages(checked)
        }

    fun globalAutoLoadExternalImages(): Boolean {
        return emailDisplaySettingsUseCase.globalAutoLoadExternalImages()
    }

    fun globalAutoLoadEmbeddedImages(): Boolean {
        return emailDisplaySettingsUseCase.globalAutoLoadEmbeddedImages()
    }

    var previewMaxLines: Int
        get() = emailDisplaySettingsUseCase.getPreviewMaxLines()
        set(lines) {
            emailDisplaySettingsUseCase.setPreviewMaxLines(lines)
        }

    /**
     * Looks up a per-message choice, keyed by folder and uid, separately from the global image
     * settings.
     */
    fun getForceLoadImages(currentFolder: String, currentUid: String): Boolean {
        return emailDisplaySettingsUseCase.getForceLoadImages(currentFolder, currentUid)
    }

    fun update(header: MailHeader) {
        // Fire-and-forget: nothing reports when the repository update finishes.
        viewModelScope.launch {
            MailApp.getInstance().mailListRepository.update(header)
        }
    }

    fun updateWidget() {
        // Runs synchronously on the calling thread, not inside the scope.
        MailApp.getInstance().mailListRepository.updateWidget()
    }

    fun readMailBodyFromCache(globalUid: String): String? {
        // Synchronous cache read on the calling thread, returning whatever string or null the
        // repository gives.
        return MailApp.getInstance().mailListRepository.readMailBodyFromCache(globalUid)
    }

    fun downloadAllAttachments(
        header: MailHeader,
        beforeDownload: () -> Unit,
        afterDownload: (ArrayList<Attachment>) -> Unit
    ) {
        viewModelScope.launch {
            // beforeDownload is passed into the use case, which decides when to call it.
            // afterDownload receives the resulting list once the use case returns.
            val attachments =
                downloadAllAttachmentsUseCase.invoke(header, beforeDownload)
            afterDownload(attachments)
        }
    }
    ////////////////////////////
    //paging

    fun onScrolled(
        visibleItemCount: Int,
        totalItemCount: Int,
        firstVisibleItemPosition: Int,
        lastVisibleItemPosition: Int
    ) {
        // Forwards the RecyclerView scroll metrics with the scope, so the paging source can launch
        // loading of further pages itself.
        mailHeaderPagingSource.onScrolled(
            viewModelScope,
            visibleItemCount,
            totalItemCount,
            firstVisibleItemPosition,
            lastVisibleItemPosition
        )
    }

    fun showMailFromWidgetOrNotification(folder: String, globalUid: String) {
        // Asks the paging source to bring the given message into the list, using folder and
        // globalUid as passed.
        mailHeaderPagingSource.showMailFromWidgetOrNotification(
            viewModelScope,
            folder,
            globalUid
        )
    }

    fun loadingFinished() {
        // Signals the paging source that the UI has finished handling a load.
        mailHeaderPagingSource.loadingFinished()
    }

    val loadingNext: LiveData<Boolean> get() {
        // Separate from loading, this LiveData comes from the paging source's next-page state.
        return mailHeaderPagingSource.getLoadingNext()
    }
}
